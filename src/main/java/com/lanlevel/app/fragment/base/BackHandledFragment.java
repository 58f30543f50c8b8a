package com.lanlevel.app.fragment.base;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.tframework.tinterface.BackHandledInterface;

/**
 * Base of every screen: tells its host activity it is selected, so back presses reach it first,
 * and opens other screens in PopActivity. The static title fields are read by PopActivity's bar.
 */
public abstract class BackHandledFragment extends Fragment implements View.OnClickListener {
    public static String title;
    public static int titleResId;
    public static String topRightText;
    public static int topRightTextResId;

    protected View myView;

    /**
     * @return true if the fragment consumed the back press
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void startActivityWithFragment(BackHandledFragment f) {
        PopActivity.gCurrentFragment = f;
        startActivity(new Intent(getActivity(), PopActivity.class));
    }

    public void startActivityWithFragmentFinish(BackHandledFragment f) {
        startActivityWithFragment(f);
        getActivity().finish();
    }
}
