/*
 * Robolectric tests of the JavaScript bridge that WebViewActivity registers on its WebView under
 * the name "android". Each test starts a backend, signs in, opens the activity on the
 * daily-welfare URL, calls a bridge method directly and checks the script the activity evaluates
 * back into the page or the screen it opens. The WebView is taken as the first child of ll_content
 * and the bridge is fetched from its shadow, so no page script runs. The backend is stopped after
 * every test.
 */
package com.example.auxiliarytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.webview.AndroidInterface;
import com.example.auxiliarytools.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private BackendServer backend;
    private WebViewActivity activity;
    /**
     * The first child of ll_content; its shadow records the last loaded URL and the last evaluated
     * script.
     */
    private WebView page;

    @Before
    public void openPage() throws Exception {
        backend = Host.backend();
        // Signing in comes before the activity is built, so it opens with the signed-in state
        // already stored.
        Host.signIn("web-reader");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "每日任务").putExtra("url", "http://web.idiom-app.example/#/dailyWelfare/");
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        page = (WebView) ((ViewGroup) activity.findViewById(R.id.ll_content)).getChildAt(0);
    }

    @After
    public void close() {
        backend.stop();
    }

    private AndroidInterface bridge() {
        return (AndroidInterface) shadowOf(page).getJavascriptInterface("android");
    }

    @Test
    public void motivationalVideoResultGoesBackToThePage() throws Exception {
        assertEquals("http://web.idiom-app.example/#/dailyWelfare/", shadowOf(page).getLastLoadedUrl());
        // Called as the page's script would; settling 1500 ms lets the ad flow and its callback
        // finish before the evaluated script is read, which must name the same ad id.
        bridge().showMotivationalVideo("ad-1", 1, false);
        Host.settle(1500);
        assertEquals("watchedMotivationalVideo('ad-1')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void failedAdRequestTellsThePageThereIsNoAd() throws Exception {
        // Every request through OkGo's client now fails with an IOException, so the ad request
        // errors and the page must receive noAdvertising for the same id.
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            throw new java.io.IOException("offline");
        }).build());
        bridge().showMotivationalVideo("ad-2", 1, false);
        Host.settle(500);
        assertEquals("noAdvertising('ad-2')", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void exitLoginFromThePageSignsOut() throws Exception {
        // One call must do three things, all checked after 300 ms: start LoginActivity, clear the
        // login flag and finish this activity.
        bridge().exitLogin();
        Host.settle(300);
        assertEquals(LoginActivity.class.getName(), Host.nextStarted(activity).getComponent().getClassName());
        assertFalse(Constant.isLogin());
        assertTrue(activity.isFinishing());
    }
}
