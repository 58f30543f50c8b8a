/*
 * Opens RedTitleWebViewFragment inside PopActivity through AccountTest's helpers and checks its
 * title bar, the URL and token header its WebView loads, and what the back button does for each
 * value of the third argument.
 */
package com.lanlevel.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.app.fragment.userinfo.AccountTest;
import com.lanlevel.testsupport.StubServerRule;

import my.goodnovel.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedTitleWebViewFragmentTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void loadsTheUrlWithTheTokenUnderItsTitle() throws Exception {
        // The token from signing in is expected as the "token" header of the page load, next to
        // the exact URL given.
        String token = AccountTest.signIn(server);
        String url = server.url + "/h5/sign.php";
        PopActivity a = AccountTest.open(RedTitleWebViewFragment.newInstance("签到规则", url, "1"));
        assertEquals("签到规则", ((TextView) a.findViewById(R.id.top_menu_text_title)).getText().toString());
        WebView web = (WebView) a.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(token, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));

        AccountTest.click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backFromAPushedPageRestartsTheApp() {
        // With "-1", as for a page opened from a push, back starts StartActivity again and
        // finishes, where "1" above only finishes.
        PopActivity a = AccountTest.open(RedTitleWebViewFragment.newInstance("活动", server.url + "/h5/a.php", "-1"));
        AccountTest.click(a, R.id.iv_back);
        assertEquals(StartActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
