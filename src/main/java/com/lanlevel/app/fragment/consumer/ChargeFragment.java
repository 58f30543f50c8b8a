/*
 * The recharge-history screen in PopActivity. newInstance sets the shared bar fields for a titled
 * bar with no right button. onCreateView shows the progress dialog and asks the API for page 1 of
 * 20 items. callback appends the reply's list to the list the adapter holds, refreshes the adapter
 * and toggles the empty message. onDestroy cancels outstanding requests.
 */
package com.lanlevel.app.fragment.consumer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import butterknife.InjectView;
import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.UserRecharge_listRequest;
import com.quanenor.api.response.UserCoins_listResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.ReChargeAdapter;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import java.util.ArrayList;
import my.goodnovel.app.R;
import org.json.JSONObject;

/**
 * 充值记录: the user's recharges from /user/recharge_list, newest first, one page of 20.
 * The reply has the coin-log shape (list of CoinTable, pageInfo).
 */
public class ChargeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {

    @InjectView(R.id.rv_charge)
    RecyclerView rvCharge;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    ArrayList chargeList;

    public static ChargeFragment newInstance(String param1, String param2) {
        // These statics are read by PopActivity.onCreate, so they are set here, before the
        // activity starts.
        PopActivity.gShowNavigationBar = Boolean.TRUE;
        BackHandledFragment.titleResId = R.string.charge_history;
        // An empty text makes PopActivity hide the right-hand button.
        BackHandledFragment.topRightText = "";
        return new ChargeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_charge_history, container, false);
        ButterKnife.inject(this, view);
        // The list is recreated with each view, and the adapter keeps this same instance, so later
        // addAll calls show after a refresh.
        chargeList = new ArrayList();
        rvCharge.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvCharge.setAdapter(new ReChargeAdapter(chargeList, getContext()));
        myProgressDialog = new MyProgressDialog2(getActivity(), getString(R.string.text_load));
        // apiClient and myProgressDialog are inherited fields; the dialog is dismissed in
        // callback.
        myProgressDialog.show();
        UserRecharge_listRequest request = new UserRecharge_listRequest();
        request.pageParams = new PageParamsData();
        request.pageParams.page = "1";
        // Only the first page is requested, so at most 20 recharges appear.
        request.pageParams.perPage = "20";
        // This fragment is itself the success listener; failures do not reach callback.
        apiClient.doUserRecharge_list(request, this);
        return view;
    }

    @Override
    public void callback(JSONObject result) {
        // The reply can arrive after the activity closes or the view is reset, when rvCharge is
        // null; nothing is touched in that case.
        if (getActivity() == null || getActivity().isFinishing() || rvCharge == null) {
            return;
        }
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        UserCoins_listResponse response = new UserCoins_listResponse(result);
        // Items are appended, not replaced, so the list holds every page received for this view.
        chargeList.addAll(response.data.list);
        rvCharge.getAdapter().notifyDataSetChanged();
        // The empty message shows only when the list is still empty after the reply, for example
        // when a reply has zero items.
        tvEmpty.setVisibility(chargeList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            // Cancelling here covers replies still pending; any reply that arrives after the view
            // is gone is dropped by the guard in callback.
            apiClient.cancelRequests();
        }
    }
}
