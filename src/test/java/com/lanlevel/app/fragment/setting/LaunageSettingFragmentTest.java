/*
 * Checks the language screen. With the stored language type set to "0", choosing the rl_fanti_pwd
 * row and pressing the top-right button sends "zh-tw" to the server, stores type "1" locally and
 * posts a LanguageEvent on the default EventBus. The test instance subscribes to catch the event.
 * It registers before the screen opens and unregisters once the activity is finishing.
 */
package com.lanlevel.app.fragment.setting;

import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.robolectric.RuntimeEnvironment;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.event.LanguageEvent;
import com.lanlevel.app.fragment.userinfo.AccountTest;
import com.lanlevel.testsupport.StubServerRule;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import my.goodnovel.app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunageSettingFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by onEvent when a LanguageEvent is posted; it stays null if none arrives.
     */
    LanguageEvent posted;

    @Subscribe
    public void onEvent(LanguageEvent event) {
        posted = event;
    }

    @Test
    public void traditionalChineseIsSentStoredAndAnnounced() throws Exception {
        String token = AccountTest.signIn(server);
        // Starting from "0" means the later "1" can only come from this screen's choice.
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setLanuageType("0");
        EventBus.getDefault().register(this);
        PopActivity a = AccountTest.open(LaunageSettingFragment.newInstance("", ""));
        AccountTest.click(a, R.id.rl_fanti_pwd);
        AccountTest.click(a, R.id.toprightbtn);
        waitFor(a::isFinishing);
        // Unregistering before the assertions means a failing check cannot leave this instance
        // subscribed on the shared default bus.
        EventBus.getDefault().unregister(this);
        assertEquals("zh-tw", server.user(token).getString("lang"));
        assertEquals("1", SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).getLanuageType());
        assertNotNull(posted);
    }
}
