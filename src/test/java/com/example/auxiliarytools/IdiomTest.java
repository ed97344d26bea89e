/*
 * Robolectric tests of the idiom level screen against a backend started fresh for each test. Each
 * test signs in, may register real-name data, opens MainActivity and drives it through clicks
 * while Host.settle lets requests and animations finish. Answers are looked up at the backend by
 * Host.fillBlanks, so the tests do not hard-code words. Version settings changed by a test are
 * reset afterwards.
 */
package com.example.auxiliarytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.auxiliarytools.main.MainActivity;
import com.example.auxiliarytools.main.bean.IdiomItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class IdiomTest {
    private BackendServer backend;
    private MainActivity activity;

    @Before
    public void signIn() throws Exception {
        backend = Host.backend();
        Host.signIn("idiom-player");
    }

    @After
    public void close() {
        // versions() changes the static channel and a system property, which would otherwise carry
        // over into later tests.
        Host.defaultVersions();
        backend.stop();
    }

    @Test
    public void newerServerVersionForcesTheUpdate() throws Exception {
        // Compared part by part, 10 > 9 makes the server newer. Compared as text, "1.10.0" would
        // sort before "1.9.0" and no prompt would appear.
        Host.versions("1.9.0", "1.10.0");
        open(true);
        assertEquals("优化用户体验，为您提供优质的内容。", Host.updatePrompt());
    }

    @Test
    public void failedLevelRequestIsSentAgainOnlyAfterAPause() throws Exception {
        java.util.concurrent.atomic.AtomicInteger sent = new java.util.concurrent.atomic.AtomicInteger();
        // Replaces the client with one that counts attempts and fails each one, so no request
        // reaches the backend.
        com.lzy.okgo.OkGo.getInstance().setOkHttpClient(new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            sent.incrementAndGet();
            throw new java.io.IOException("offline");
        }).build());
        // With no pause in between, a failed request must not be retried; one second later exactly
        // one attempt is counted.
        new com.example.auxiliarytools.main.viewmodel.MainViewModel().requestIdiom(1, false);
        Host.settle(1000);
        assertEquals(1, sent.get());
    }

    /**
     * Opening without verification leaves the real-name form on screen, which the last test fills
     * in.
     */
    private void open(boolean verified) throws Exception {
        if (verified) Host.call("api/user/verify", "{\"name\":\"张三\",\"id_no\":\"11010119900307001X\"}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(1500);
    }

    private String text(int id) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    /**
     * Looks up ids inside the DialogPlus container, so the view it finds is the dialog's own and
     * not one of the same id elsewhere on screen.
     */
    private String dialogText(int id) {
        View dialog = activity.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_outmost_container);
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswerPassesTheLevelAndPaysItsReward() throws Exception {
        open(true);
        assertEquals("第1关", text(R.id.tv_guan_num));
        // Fills every open blank with its right word; the pass dialog should then name level 1.
        Host.fillBlanks(activity, 1, true);
        Host.settle(1500);
        assertEquals("第1关", dialogText(R.id.tv_guan));
        activity.getWindow().getDecorView().findViewById(R.id.ll_reward).performClick();
        // Three seconds covers the reward request and the dialog that follows it.
        Host.settle(3000);
        assertEquals("通关成功", dialogText(R.id.tv_title));
        assertEquals("奖励20体力", dialogText(R.id.tv_number));
        assertEquals("第2关", text(R.id.tv_guan_num));
        // The balance starts at zero here, so after one reward it reads 20, the level's reward.
        assertEquals("20", text(R.id.tv_balance));
    }

    @Test
    public void wrongWordIsMarked() throws Exception {
        open(true);
        // With right false, fillBlanks stops after the first blank and returns its cell, which
        // must be marked as an error while the level stays at 1.
        IdiomItemBean cell = Host.fillBlanks(activity, 1, false);
        assertTrue(cell.isError());
        assertEquals("第1关", text(R.id.tv_guan_num));
    }

    @Test
    public void realNameFormRefusesEmptyFields() throws Exception {
        open(false);
        View submit = activity.getWindow().getDecorView().findViewById(R.id.tv_submit);
        // Each click with a field still empty shows a toast naming that field, first the name,
        // then the ID number.
        submit.performClick();
        Host.settle(200);
        assertEquals("请输入真实姓名", Host.lastToast());
        ((EditText) activity.getWindow().getDecorView().findViewById(R.id.et_user)).setText("张三");
        submit.performClick();
        Host.settle(200);
        assertEquals("请输入身份证号", Host.lastToast());
        ((EditText) activity.getWindow().getDecorView().findViewById(R.id.et_idcard)).setText("11010119900307001X");
        submit.performClick();
        Host.settle(1500);
        // After a valid submit the form is gone, so its submit view is no longer found.
        assertEquals(null, activity.getWindow().getDecorView().findViewById(R.id.tv_submit));
    }
}
