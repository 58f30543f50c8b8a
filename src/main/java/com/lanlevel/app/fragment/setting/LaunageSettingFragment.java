/*
 * Lets the user choose between a simplified and a traditional option for the app language and
 * submits the choice to the server. onCreateView inflates the layout, injects the views, sets the
 * header texts, then checks one of the two boxes from the stored language type before attaching
 * listeners that keep at most one box checked. The rows and the submit button go through the two
 * onClick overloads. Submit sends a user update and, on success, stores the server's lang as "0"
 * or "1", posts a LanguageEvent and finishes the host activity. The view fields are valid only
 * between inject and the reset in onDestroyView.
 */
package com.lanlevel.app.fragment.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.response.UserUpdateResponse;
import com.quanenor.api.table.UserTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.LanguageEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LaunageSettingFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    RelativeLayout rlModifyPwd;
    RelativeLayout rlYjfk;
    RelativeLayout rlFanti;
    TextView signout;
    TextView topMenuTitle;
    ImageView ivback;
    TextView toprightbtn;
    CheckBox cbSimpleNotice;
    CheckBox cbTrandictonalNotice;
    public static LaunageSettingFragment newInstance(String param1, String param2) {
        // This writes shared static state when an instance is requested, not when the fragment is
        // shown.
        PopActivity.gShowNavigationBar = false;
        LaunageSettingFragment fragment = new LaunageSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_language_setting_fragment, container, false);
        // Binding must come before init and the setChecked calls below, since they use the
        // injected fields.
        ButterKnife.inject(this, v);
        init();
        // Only a stored "0" selects the simplified box; null, "1" or any other value selects the
        // traditional one. The submit callback writes these same values.
        if(SharedPrefsUtil.getInstance(getContext()).getLanuageType()!=null
                &&SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")){
            cbSimpleNotice.setChecked(true);
            cbTrandictonalNotice.setChecked(false);
        }else {
            cbSimpleNotice.setChecked(false);
            cbTrandictonalNotice.setChecked(true);
        }
        // The listeners are attached after the initial setChecked calls, so restoring saved state
        // does not fire them. They react only to checking. Unchecking the checked box leaves both
        // boxes unchecked, which is why onClick() checks for that case.
        // Clearing the other box fires its listener with false, which is ignored, so the two
        // listeners never loop.
        cbSimpleNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbTrandictonalNotice.setChecked(false);
                }
            }
        });
        cbTrandictonalNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbSimpleNotice.setChecked(false);
                }
            }
        });
        return v;
    }

    private void init() {
        topMenuTitle.setText(getResources().getString(R.string.text_language_setting));
        toprightbtn.setText(getResources().getString(R.string.text_language_finish));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields set by inject, so they must not be used after this point.
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shared handler for the three rows, dispatched by view id; rl_yjfk changes nothing. On
     * submit, lang follows whichever box is checked.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_modify_pwd:
                // Checking the simplified box fires its listener, which already clears the other
                // box, so the next line changes nothing.
                cbSimpleNotice.setChecked(true);
                cbTrandictonalNotice.setChecked(false);
                break;
            case R.id.rl_fanti_pwd:
                cbSimpleNotice.setChecked(false);
                cbTrandictonalNotice.setChecked(true);
                break;
        }
    }
    public void onBackClick() {
        // Finishes the host activity instead of popping a fragment, so this screen closes with it.
        getActivity().finish();
    }
    public void onClick() {
        // The submit is refused with a toast and no request when neither box is checked, so lang
        // below is always set.
        if(!cbSimpleNotice.isChecked()&&!cbTrandictonalNotice.isChecked()){
            ToastView.showMessage(getContext(),"请选择字体样式");
            return;
        }
        // myProgressDialog and apiClient are inherited from BaseFrameFragment; the dialog is
        // dismissed only in the success callback.
        myProgressDialog=new MyProgressDialog2(getContext(),
                getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        UserUpdateRequest request = new UserUpdateRequest();
        request.user = new UserTable();
        // Simplified wins if both are checked, although the listeners keep that from happening
        // through the UI.
        if (cbSimpleNotice.isChecked()) {
            request.user.lang = "zh-cn";
        } else if (cbTrandictonalNotice.isChecked()) {
            request.user.lang = "zh-tw";
        }

        apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // If the host activity is gone or finishing, the callback returns before touching
                // the dialog or storing anything, so the stored language stays as it was.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                // The server's echoed lang, not the box that was checked, decides what is stored:
                // "zh-cn" gives "0", and any other value, for example "zh-tw", gives "1".
                // response.data and its lang must be non-null, or the equals call throws.
                UserUpdateResponse response = new UserUpdateResponse(jsonObject);
                UserController.getInstance().setUserTable(response.data);
                if (response.data.lang.equals("zh-cn")) {
                    SharedPrefsUtil.getInstance(getContext()).setLanuageType("0");
                    // The event is posted after the preference is written and carries the same
                    // code.
                    EventBus.getDefault().post(new LanguageEvent("0"));
                    getActivity().finish();
                } else {
                    SharedPrefsUtil.getInstance(getContext()).setLanuageType("1");
                    EventBus.getDefault().post(new LanguageEvent("1"));
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public boolean onBackPressed(){
        return false;
    }
    public interface OnFragmentInteractionListener {
    }

}
