/*
 * Robolectric tests of the app's launch screens: each drives a splash activity through its
 * first-open agreement buttons or straight through its timer, then checks which activity it
 * started next and whether the first-open flag in Constant was cleared. runSplash sets the flag,
 * builds SplashActivity, clicks agree or refuse when first open is set, and polls until the
 * activity finishes. The ad splash test instead advances the main looper's clock, so its delay is
 * driven by looper time alone. Agreeing without a login leads to LoginActivity, a stored login and
 * token to CoinMainActivity, and refusing starts nothing and keeps the first-open flag.
 */
package com.example.auxiliarytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.main.MainActivity;
import com.example.auxiliarytools.splash.CSJSplashActivity;
import com.example.auxiliarytools.splash.SplashActivity;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.yingbi.CoinMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * firstOpen decides whether a button is clicked at all, and agree picks tv_agreement or
     * tv_refuse. Returns the intent of the next started activity, which the refuse test expects to
     * be null.
     */
    private Intent runSplash(boolean firstOpen, boolean agree) throws Exception {
        Constant.setFirstOpen(firstOpen);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        if (firstOpen) {
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View button = activity.getWindow().getDecorView().findViewById(agree ? R.id.tv_agreement : R.id.tv_refuse);
            button.performClick();
        }
        // The bar runs on a real background timer (about 1.3 s): give it up to 5 s of real time.
        long deadline = System.currentTimeMillis() + 5000;
        // Sleeping lets the background timer advance in real time, and idling 50 ms of looper time
        // runs whatever it posted to the main thread. The loop ends once the activity finishes or
        // after 5 s, in which case the assertion below fails.
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(activity.isFinishing());
        return Host.nextStarted(activity);
    }

    @Test
    public void adSplashAgreementThenAdLeadToTheRightScreen() throws Exception {
        Host.phoneSensors();
        backend.BackendServer backend = Host.backend();
        CSJSplashActivity first = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        first.getWindow().getDecorView().findViewById(R.id.tv_agreement).performClick();
        // 1500 ms of looper time is enough for CSJSplashActivity to finish, so unlike
        // SplashActivity's bar its delay runs on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertTrue(first.isFinishing());
        assertEquals(LoginActivity.class.getName(), Host.nextStarted(first).getComponent().getClassName());
        assertEquals(false, Constant.isFirstOpen());

        // Second launch: first open was cleared by the agreement above, so no button is clicked,
        // and with login set this splash goes to MainActivity instead of LoginActivity.
        Constant.setLogin(true);
        CSJSplashActivity again = Robolectric.buildActivity(CSJSplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), Host.nextStarted(again).getComponent().getClassName());
        backend.stop();
    }

    @Test
    public void agreeingWithoutTokenOpensLogin() throws Exception {
        Intent next = runSplash(true, true);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(false, Constant.isFirstOpen());
    }

    @Test
    public void signedInUserGoesToCoinGame() throws Exception {
        // With both login and token stored and first open off, runSplash clicks nothing and only
        // waits for the timer.
        Constant.setLogin(true);
        Constant.setToken("t");
        Intent next = runSplash(false, true);
        assertEquals(CoinMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusingClosesAndKeepsFirstOpen() throws Exception {
        Intent next = runSplash(true, false);
        // Refusing finishes the splash without starting any activity and leaves first open set.
        assertEquals(null, next);
        assertTrue(Constant.isFirstOpen());
    }
}
