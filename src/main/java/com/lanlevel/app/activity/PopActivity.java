/*
 * Hosts one screen handed over through the static gCurrentFragment, which a caller sets just
 * before starting this activity. onCreate takes that fragment, clears the slot and adds the
 * fragment to the container. If gShowNavigationBar is set, it fills its own bar from
 * BackHandledFragment's static title and right-button fields. Back presses go first to the
 * fragment that registered through setSelectedFragment.
 */
package com.lanlevel.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.tframework.tinterface.BackHandledInterface;

import my.goodnovel.app.R;

/**
 * Hosts one screen (gCurrentFragment) opened by startActivityWithFragment. With gShowNavigationBar
 * it shows its own bar: back, the title and a right-hand button.
 */
public class PopActivity extends FragmentActivity implements BackHandledInterface {
    /**
     * Hand-off slot: it is written just before startActivity and consumed in onCreate, so only one
     * launch can be pending at a time.
     */
    public static BackHandledFragment gCurrentFragment;
    /**
     * Read once in onCreate, so the screen's factory must set it before this activity is created.
     */
    public static boolean gShowNavigationBar;
    /**
     * Static, so the top-right tap goes to whichever listener was assigned last; a null listener
     * makes the tap do nothing.
     */
    public static PopActivityListener gPopActivityListener;

    /**
     * Set by BackHandledFragment.onStart on the fragment shown here; it stays null until a
     * fragment starts.
     */
    private BackHandledFragment selectedFragment;

    public interface PopActivityListener {
        void onTopRightClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);
        BackHandledFragment currentFragment = gCurrentFragment;
        // Cleared at once so that a later PopActivity, or a recreation of this one, cannot add the
        // same fragment instance again.
        gCurrentFragment = null;
        if (savedInstanceState == null) {
            // The process was restarted: the screen to show is gone.
            if (currentFragment == null) {
                finish();
                return;
            }
            // When savedInstanceState is not null, this add is skipped because the fragment
            // manager restores the earlier fragment itself.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.pop_container, currentFragment).commitAllowingStateLoss();
        }
        // The early return also leaves the back and right buttons without listeners, because the
        // bar is not shown.
        if (!gShowNavigationBar) {
            findViewById(R.id.pop_nav_bar).setVisibility(View.GONE);
            return;
        }
        TextView titleView = (TextView) findViewById(R.id.pop_title);
        // A nonzero resource id wins over the string. For example, titleResId =
        // R.string.charge_history shows that string even if title still holds a value set for
        // another screen.
        titleView.setText(BackHandledFragment.titleResId != 0
                ? getString(BackHandledFragment.titleResId) : BackHandledFragment.title);
        TextView rightView = (TextView) findViewById(R.id.pop_right);
        rightView.setText(BackHandledFragment.topRightTextResId != 0
                ? getString(BackHandledFragment.topRightTextResId) : BackHandledFragment.topRightText);
        // An empty right-hand text hides the button, so a screen that sets topRightText to ""
        // shows no right action.
        rightView.setVisibility(TextUtils.isEmpty(rightView.getText()) ? View.GONE : View.VISIBLE);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gPopActivityListener != null) {
                    gPopActivityListener.onTopRightClick();
                }
            }
        });
        findViewById(R.id.pop_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void setSelectedFragment(BackHandledFragment f) {
        selectedFragment = f;
    }

    @Override
    public void onBackPressed() {
        // The fragment may consume the press, for example to step back inside itself. The activity
        // finishes only when the fragment returns false or none has registered.
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            finish();
        }
    }
}
