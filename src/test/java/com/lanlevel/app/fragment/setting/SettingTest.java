package com.lanlevel.app.fragment.setting;

import static com.lanlevel.testsupport.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.userinfo.AccountTest;
import com.lanlevel.testsupport.StubServerRule;

import my.goodnovel.app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void feedbackIsSentUnderPopActivitysBar() throws Exception {
        AccountTest.signIn(server);
        PopActivity a = AccountTest.open(FeedbackFragment.newInstance("", ""));
        assertEquals("意见反馈", ((TextView) a.findViewById(R.id.pop_title)).getText().toString());
        AccountTest.click(a, R.id.sure_btn);
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());

        AccountTest.type(a, R.id.feedback_info, "字体太小");
        AccountTest.click(a, R.id.sure_btn);
        waitFor(a::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }
}
