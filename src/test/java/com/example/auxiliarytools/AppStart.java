/*
 * Drives the app in one long method through small helpers that keep no state of their own. tap
 * clicks a view by id and settles, show settles and prints a screen's visible texts, follow builds
 * whichever activity the last screen started, and page opens a web screen and closes it with its
 * back button. Each follow and page reads the intent started by the step just before it, so the
 * steps must keep the order in which the app moves between screens.
 */
package com.example.auxiliarytools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.auxiliarytools.main.MainActivity;
import com.example.auxiliarytools.splash.CSJSplashActivity;
import com.example.auxiliarytools.splash.SplashActivity;
import com.example.auxiliarytools.util.ContactUtil;
import com.example.auxiliarytools.yingbi.CoinMainActivity;
import com.example.auxiliarytools.yingbi.view.CoinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, against a backend stand-in that it starts on a free port,
 * or against the one that the README's command started (-Dbackend=its address). It opens the
 * manifest's launcher screen and goes through each job, printing the screens' texts and where the
 * app goes: agreement and its link, WeChat sign-in, the coin game (deal, merge, unlock, reopen,
 * log out), the ad splash and two idiom levels with a web link, then adds two phone contacts and
 * deletes one. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Coin slot ids in board order; board numbers them from 1, so slot 9 in its output is
     * R.id.coin_9, the slot tapped after the merge.
     */
    private static final int[] SLOTS = {R.id.coin_1, R.id.coin_2, R.id.coin_3, R.id.coin_4, R.id.coin_5, R.id.coin_6,
            R.id.coin_7, R.id.coin_8, R.id.coin_9, R.id.coin_10, R.id.coin_11, R.id.coin_12};

    @Test
    public void start() throws Exception {
        // With -Dbackend set, Host is pointed at that address; otherwise the base URL of
        // Host.backend() is printed.
        String backend = System.getProperty("backend");
        if (backend != null) Host.pointAt(backend);
        else System.out.println("backend stand-in on " + Host.backend().baseUrl());
        Host.phoneSensors();

        // setup() takes the splash screen through create, start and resume before show waits half
        // a second and prints it.
        Activity splash = show(Robolectric.buildActivity(SplashActivity.class).setup().get(), 500);
        tap(splash, R.id.tv_yonghu);
        // The tap on tv_yonghu is expected to start a screen holding an ll_content WebView, which
        // page builds from that intent and then closes.
        page(Host.nextStarted(splash));
        tap(splash, R.id.tv_agreement);
        Host.settle(4000);

        Activity login = follow(splash);
        tap(login, R.id.ll_agreement);
        tap(login, R.id.ll_login);
        System.out.println("-> WeChat answers the sign-in request");
        // The time suffix makes this code differ between runs and from the code used by the second
        // sign-in below.
        Host.weChatAnswers("start-" + System.currentTimeMillis());
        Host.settle(2500);

        // The screen that login starts is taken to be the coin game, and building it from that
        // same intent keeps any extras login passed.
        Intent next = Host.nextStarted(login);
        System.out.println("-> " + next.getComponent().getClassName());
        ActivityController<CoinMainActivity> coin = Robolectric.buildActivity(CoinMainActivity.class, next).setup();
        show(coin.get(), 2000);
        // Does nothing unless the screen shows the et_user form.
        realName(coin.get());
        for (int deal = 0; deal < 3; deal++) {
            tap(coin.get(), R.id.iv_fapai);
            Host.settle(1500);
            board(coin.get());
        }
        merge(coin.get());
        board(coin.get());
        tap(coin.get(), R.id.coin_9);
        Host.settle(1000);
        board(coin.get());
        System.out.println("-> leave the coin game and open it again");
        // The second instance is built without the login's intent, so the board printed next shows
        // what a fresh launch loads.
        coin.pause().stop().destroy();
        Host.settle(1000);
        coin = Robolectric.buildActivity(CoinMainActivity.class).setup();
        show(coin.get(), 2000);
        board(coin.get());
        tap(coin.get(), R.id.iv_setting);
        tap(coin.get(), R.id.tv_exit_login);
        Host.settle(500);
        Activity signedOut = follow(coin.get());

        tap(signedOut, R.id.ll_agreement);
        tap(signedOut, R.id.ll_login);
        System.out.println("-> WeChat answers the sign-in request");
        Host.weChatAnswers("start-again-" + System.currentTimeMillis());
        Host.settle(2500);
        Activity adSplash = show(Robolectric.buildActivity(CSJSplashActivity.class).setup().get(), 2000);
        Activity idiom = follow(adSplash);
        realName(idiom);
        // Level 1 moves on with ll_next; level 2 first taps ll_reward, waits three seconds in
        // show, and then taps ll_next.
        for (int level = 1; level <= 2; level++) {
            System.out.println("-> fill the blanks of level " + level);
            Host.fillBlanks(idiom, level, true);
            show(idiom, 2000);
            tap(idiom, level == 1 ? R.id.ll_next : R.id.ll_reward);
            show(idiom, 3000);
            if (level == 2) tap(idiom, R.id.ll_next);
        }
        tap(idiom, R.id.iv_head);
        page(Host.nextStarted(idiom));

        // Called before the ContactUtil calls so they have a contacts provider to write to and
        // delete from.
        Host.contactsProvider();
        System.out.println("-> add contacts 赵六 and 钱七, then delete 赵六");
        ContactUtil.addContactPhoneNumber(idiom, "赵六", "13800000001");
        toast();
        ContactUtil.addContactPhoneNumber(idiom, "钱七", "13800000002");
        toast();
        ContactUtil.deleteContactPhoneNumber(idiom, "赵六");
        toast();
        System.out.println("   contacts left: " + Host.contacts());
    }

    /**
     * Settles briefly first so the toast from the contact call just made is the one printed.
     */
    private static void toast() throws InterruptedException {
        Host.settle(100);
        System.out.println("   toast: " + Host.lastToast());
    }

    /**
     * Settles before reading, so the texts show the screen after loading rather than right after
     * creation; the activity is returned so calls can nest, as follow does.
     */
    private static Activity show(Activity activity, long settle) throws InterruptedException {
        Host.settle(settle);
        System.out.println("== " + activity.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("   " + String.join(" | ", texts));
        return activity;
    }

    private static void tap(Activity activity, int id) throws InterruptedException {
        // The lookup covers the whole window; a missing id leaves view null, and performClick then
        // throws and stops the run at that step.
        View view = activity.getWindow().getDecorView().findViewById(id);
        // R.id.ll_login prints as ll_login, followed by its text in parentheses when the view is a
        // TextView.
        System.out.println("-> tap " + activity.getResources().getResourceEntryName(id)
                + (view instanceof TextView ? " (" + ((TextView) view).getText() + ")" : ""));
        view.performClick();
        Host.settle(700);
    }

    private static Activity follow(Activity from) throws Exception {
        Intent next = Host.nextStarted(from);
        System.out.println("-> " + next.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The started intent is passed on so its extras reach the new screen.
        return show(Robolectric.buildActivity(type, next).setup().get(), 2000);
    }

    private static void page(Intent intent) throws Exception {
        Activity web = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Relies on the web screen placing its WebView as the first child of ll_content;
        // getLastLoadedUrl gives the address that WebView was asked to load.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.ll_content)).getChildAt(0);
        System.out.println("== " + web.getClass().getSimpleName() + " \"" + intent.getStringExtra("title") + "\" loads " + shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.iv_back).performClick();
        System.out.println("-> back: page closed " + web.isFinishing());
    }

    private static void realName(Activity activity) throws InterruptedException {
        View form = activity.getWindow().getDecorView().findViewById(R.id.et_user);
        if (form == null) return;
        System.out.println("-> fill the real-name form");
        ((EditText) form).setText("张三");
        ((EditText) activity.getWindow().getDecorView().findViewById(R.id.et_idcard)).setText("11010119900307001X");
        tap(activity, R.id.tv_submit);
        Host.settle(1000);
    }

    private static void board(Activity activity) {
        StringBuilder line = new StringBuilder("   board:");
        for (int i = 0; i < SLOTS.length; i++) {
            CoinView slot = activity.findViewById(SLOTS[i]);
            // A slot prints - when it holds no coin, locked when locked, and otherwise its number
            // list, e.g. 3=[2, 2].
            line.append(' ').append(i + 1).append('=').append(slot.getCoinBean() == null ? "-"
                    : slot.getCoinBean().isUnlocked() ? String.valueOf(slot.getCoinBean().getNumber()) : "locked");
        }
        System.out.println(line);
    }

    /** Moves coins between two open slots whose top coins are equal, the game's own move. */
    private static void merge(Activity activity) throws InterruptedException {
        // Only the first eight slots are scanned, pairs in a-then-b order. The first pair whose
        // lists end in the same number is merged by tapping a and then b, and the method returns
        // after one merge.
        for (int a = 0; a < 8; a++) {
            for (int b = 0; b < 8; b++) {
                List<Integer> from = ((CoinView) activity.findViewById(SLOTS[a])).getCoinBean().getNumber();
                List<Integer> to = ((CoinView) activity.findViewById(SLOTS[b])).getCoinBean().getNumber();
                // The last elements are compared with equals because boxed Integers outside the
                // small cache are separate objects: [2, 256] and [256] match on 256 only through
                // equals.
                if (a != b && from != null && to != null && !from.isEmpty() && !to.isEmpty()
                        && from.get(from.size() - 1).equals(to.get(to.size() - 1))) {
                    tap(activity, SLOTS[a]);
                    tap(activity, SLOTS[b]);
                    Host.settle(2500);
                    return;
                }
            }
        }
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view and everything under it are skipped, so only texts actually on screen are
        // printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
