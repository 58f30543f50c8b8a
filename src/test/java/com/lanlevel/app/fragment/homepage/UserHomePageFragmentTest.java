/*
 * Robolectric test of the user home page and the three lists it opens, without a stub server rule,
 * so the counts are whatever the fragments load on their own. Each screen is hosted by setting
 * PopActivity's static gCurrentFragment before building the activity.
 */
package com.lanlevel.app.fragment.homepage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import my.goodnovel.app.R;

@RunWith(RobolectricTestRunner.class)
public class UserHomePageFragmentTest {

    /** The home page lists its trends under the profile header; fans, attention and trends open their lists. */
    @Test
    public void homePageOpensItsFansAttentionAndTrendLists() {
        PopActivity.gCurrentFragment = UserHomePageFragment.newInstance("", "");
        PopActivity home = Robolectric.buildActivity(PopActivity.class).setup().get();
        // Asserted right after setup without waiting, so the six trends must be there once setup
        // returns.
        assertEquals(6, ((ListView) home.findViewById(R.id.lv_trends)).getAdapter().getCount());

        home.findViewById(R.id.rl_fans).performClick();
        // The fans list opens as a new PopActivity, followed through the intent the click started.
        PopActivity fans = Robolectric.buildActivity(PopActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(home.getString(R.string.text_fans), ((TextView) fans.findViewById(R.id.pop_title)).getText().toString());
        assertEquals(5, ((ListView) fans.findViewById(R.id.lv_homepage_list)).getAdapter().getCount());

        home.findViewById(R.id.rl_attention).performClick();
        // For attention and trends the test checks only that the click set the static fragment to
        // the matching list type, without building the activity it opens.
        assertEquals(AttentionListFragment.class, PopActivity.gCurrentFragment.getClass());
        home.findViewById(R.id.rl_trend).performClick();
        assertEquals(TrendListFragment.class, PopActivity.gCurrentFragment.getClass());
    }
}
