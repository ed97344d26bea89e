/*
 * Robolectric tests of the sign-in screen with a fresh backend and a new LoginActivity for each
 * test. The sign-in path runs from the agreement and login clicks, through Host.weChatAnswers, to
 * the stored token and the coin game being started. A refused sign-in, a missing agreement and a
 * forced update are also checked.
 */
package com.example.auxiliarytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.login.WxInfo;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.yingbi.CoinMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private BackendServer backend;
    private LoginActivity activity;

    @Before
    public void open() throws Exception {
        backend = Host.backend();
        // Built after the backend so the activity's first requests already go to it.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void close() {
        Host.defaultVersions();
        backend.stop();
    }

    @Test
    public void newerServerVersionForcesTheUpdate() throws Exception {
        Host.versions("1.9.0", "1.10.0");
        // A second LoginActivity is built after versions() because the version check only runs
        // while an activity starts up.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Host.settle(500);
        assertEquals("优化用户体验，为您提供优质的内容。", Host.updatePrompt());
    }

    @Test
    public void weChatSignInStoresTokenAndOpensCoinGame() throws Exception {
        // The agreement must be ticked first; without it, the login click only shows a hint, as
        // the last test checks.
        activity.findViewById(R.id.ll_agreement).performClick();
        activity.findViewById(R.id.ll_login).performClick();
        // Delivers the auth code as the sign-in answer to the app's entry activity, which then
        // signs in at the backend.
        Host.weChatAnswers("code-a");
        Host.settle(2500);
        Intent next = Host.nextStarted(activity);
        assertEquals(CoinMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Constant.isLogin());
        // The test expects a 32-character token.
        assertEquals(32, Constant.getToken().length());
        // The greedy pattern drops everything between the first and last bar, so a|b|c becomes
        // a|c; only the first and last fields are compared.
        assertEquals("com.hzxk.klcyb|1.0.0", Constant.getHttpHeadParams().headersMap.get("h-bundle").replaceAll("\\|.*\\|", "|"));
    }

    @Test
    public void refusedSignInShowsServerMessage() throws Exception {
        WxInfo info = new WxInfo();
        info.setOpenid("o1");
        // A WxInfo carrying only an openid is posted on the default EventBus. The activity must
        // show the backend's refusal in tv_tip and stay signed out.
        EventBus.getDefault().post(info);
        Host.settle(1500);
        TextView tip = activity.getWindow().getDecorView().findViewById(R.id.tv_tip);
        assertEquals("微信授权失败，请重试", tip.getText().toString());
        assertFalse(Constant.isLogin());
    }

    @Test
    public void signInWithoutAgreementOnlyHints() throws Exception {
        activity.findViewById(R.id.ll_login).performClick();
        Host.settle(300);
        assertEquals("请同意服务协议和隐私政策", Host.lastToast());
        // Nothing may be started, neither by the activity nor by the application.
        assertNull(Host.nextStarted(activity));
    }
}
