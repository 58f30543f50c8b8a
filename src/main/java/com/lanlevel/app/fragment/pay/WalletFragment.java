/*
 * Loads the wallet in two chained requests. First, doUserGet fetches the user, caches it in
 * UserController and sets a WalletAdapter built from the still empty coinList and the user's
 * score. That callback then starts loadCoinLogs, which fetches page 1 of 20 coin entries, appends
 * them to coinList and notifies the adapter. The progress dialog opened in onCreateView is
 * dismissed only in the second callback. Each callback returns early when the activity is gone or
 * the view was unbound, and onDestroy cancels requests still pending.
 */
package com.lanlevel.app.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import butterknife.ButterKnife;
import butterknife.InjectView;
import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.UserCoins_listRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserCoins_listResponse;
import com.quanenor.api.response.UserGetResponse;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.WalletAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import java.util.ArrayList;
import my.goodnovel.app.R;
import org.json.JSONObject;

/**
 * 我的钱包: the coin balance from /user/get as the list header (with the recharge entry), then the
 * coin ledger from /user/coin_logs, one page of 20.
 */
public class WalletFragment extends BaseFrameFragment {

    @InjectView(R.id.lv_wallet)
    ListView lvWallet;
    /**
     * Shared by reference with the WalletAdapter, so adding to this list and calling
     * notifyDataSetChanged updates the rows without building a new adapter.
     */
    ArrayList coinList;

    public static WalletFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = Boolean.TRUE;
        BackHandledFragment.titleResId = R.string.text_my_wallet;
        BackHandledFragment.topRightText = "";
        return new WalletFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_wallet, container, false);
        ButterKnife.inject(this, view);
        coinList = new ArrayList();
        // The dialog stays up across both requests and is closed only in loadCoinLogs' callback.
        myProgressDialog = new MyProgressDialog2(getActivity(), getString(R.string.text_load));
        myProgressDialog.show();
        apiClient.doUserGet(new UserGetRequest(), new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null || getActivity().isFinishing() || lvWallet == null) {
                    return;
                }
                UserGetResponse response = new UserGetResponse(jsonObject);
                UserController.getInstance().setUserTable(response.data);
                // The adapter is set before loadCoinLogs starts, so the cast to WalletAdapter in
                // that callback finds this adapter.
                lvWallet.setAdapter(new WalletAdapter(getActivity(), coinList, response.data.score));
                loadCoinLogs();
            }
        });
        return view;
    }

    private void loadCoinLogs() {
        UserCoins_listRequest request = new UserCoins_listRequest();
        request.pageParams = new PageParamsData();
        // Only the first page is requested, so at most 20 ledger entries are shown.
        request.pageParams.page = "1";
        request.pageParams.perPage = "20";
        apiClient.doUserCoin_list(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null || getActivity().isFinishing() || lvWallet == null) {
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // addAll appends, so each successful loadCoinLogs call adds its entries after
                // those already in the list.
                coinList.addAll(new UserCoins_listResponse(jsonObject).data.list);
                ((WalletAdapter) lvWallet.getAdapter()).notifyDataSetChanged();
            }
        });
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
            apiClient.cancelRequests();
        }
    }
}
