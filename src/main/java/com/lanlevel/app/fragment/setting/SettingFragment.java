/*
 * Shows the app settings: the app version, and rows that open password change, feedback, an about
 * page, sign-out and cache clearing. onCreateView binds the views through the injector and fills
 * the version label, and each row's click arrives in one of the public handlers. Password change
 * and feedback need a ready user and otherwise send the user to login through signin. Sign-out
 * clears the user, posts refresh events and replaces settings with the login screen.
 */
package com.lanlevel.app.fragment.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.ReFreshAvatarEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.SignEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.RedTitleWebViewFragment;
import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.lanlevel.app.fragment.userinfo.FacebookLoginActivity;
import com.lanlevel.app.fragment.userinfo.PwdUpdateFragment;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.Utils;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    TextView mVersion;
    TextView mCacheTv;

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
        View v = inflater.inflate(R.layout.layout_setting, container, false);
        ButterKnife.inject(this, v);
        mVersion.setText("V"+ Utils.getAppVersionName(getActivity()));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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

    public void onModifyPwd() {
        // Without a ready user the settings screen stays open under the login screen, since signin
        // does not finish it.
        if (UserController.getInstance().isUserReady()) {
            startActivityWithFragment(PwdUpdateFragment.newInstance("", ""));
        } else {
            signin();
        }
    }

    public void onFeedback() {
        if (UserController.getInstance().isUserReady()) {
            startActivityWithFragment(FeedbackFragment.newInstance("", ""));
        } else {
            signin();
        }
    }

    public void onAboutBaili() {
        // The title comes from resources and the page address is fixed; the third argument is
        // passed through as it is.
        startActivityWithFragment(RedTitleWebViewFragment.newInstance(getContext().getResources().getString(R.string.label_for_about),"https://app.example/data/h5/about_miyue.php","1"));
    }

    /**
     * Sign out first, so the shelf, avatar and check-in refreshes that the events trigger see the
     * signed-out state, as the profile's sign-out does. Then open login with the same "from" extra
     * as signin(), closing settings under it.
     */
    public void onSignout() {
        UserController.getInstance().signout();
        EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
        EventBus.getDefault().post(new ReFreshAvatarEvent("OK"));
        EventBus.getDefault().post(new SignEvent("out"));
        Intent it=new Intent(getActivity(), FacebookLoginActivity.class);
        it.putExtra("from","other");
        startActivity(it);
        getActivity().finish();
    }
    /**
     * Leaves this activity running, unlike onSignout, so going back from login returns to
     * settings.
     */
    public void signin() {
        Intent it = new Intent(getActivity(), FacebookLoginActivity.class);
        it.putExtra("from", "other");
        startActivity(it);
    }

    public void onClearCache() {
        // The dialog is built only while the host activity is not finishing; otherwise the click
        // does nothing.
        if (!getActivity().isFinishing()) {
            new AlertDialog.Builder(getContext()).setTitle("清除缓存")
                    .setCancelable(true)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // All entries of this preference store are cleared at once on the UI
                            // thread, while the cache clear runs on a new thread that nothing
                            // waits for, so the dialog closes before that work ends.
                            SharedPreferencesUtil.getInstance().removeAll();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    CacheManager.getInstance().clearCache();
                                }
                            }).start();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Cancelling only closes the dialog; setCancelable(true) lets the back
                            // key do the same.
                            dialogInterface.dismiss();
                        }
                    })
                    .create().show();
        }
    }

    @Override
    public boolean onBackPressed(){
        return false;
    }
    public interface OnFragmentInteractionListener {
    }

}
