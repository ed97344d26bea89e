package com.example.auxiliarytools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.auxiliarytools.main.MainActivity;
import com.example.auxiliarytools.main.adapter.IdiomAdapter;
import com.example.auxiliarytools.main.bean.IdiomItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
        backend.stop();
    }

    private void open(boolean verified) throws Exception {
        if (verified) Host.call("api/user/verify", "{\"name\":\"张三\",\"id_no\":\"11010119900307001X\"}");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle(1500);
    }

    private void click(int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Fills each blank of the shown level: with its answer, or with a word that is not it. */
    private IdiomItemBean fillBlanks(int level, boolean right) throws Exception {
        JSONArray issues = JSON.parseObject(Host.call("api/words/ways", "{\"ways\":" + level + "}"))
                .getJSONObject("data").getJSONArray("issue");
        List<IdiomItemBean> cells = ((IdiomAdapter) ((RecyclerView) activity.findViewById(R.id.rv_idiom)).getAdapter()).getData();
        RecyclerView words = activity.findViewById(R.id.rv_rand_word);
        @SuppressWarnings("unchecked")
        List<String> candidates = ((com.chad.library.adapter.base.BaseQuickAdapter<String, ?>) words.getAdapter()).getData();
        IdiomItemBean last = null;
        for (int i = 0; i < cells.size(); i++) {
            IdiomItemBean cell = cells.get(i);
            if (!cell.isSelect()) continue;
            JSONObject issue = issues.getJSONObject(cell.getId() - 1);
            String answer = issue.getString("answer").substring(issue.getIntValue("lack_index"), issue.getIntValue("lack_index") + 1);
            int word = 0;
            while (candidates.get(word).equals(answer) != right) word++;
            click(R.id.rv_idiom, i);
            click(R.id.rv_rand_word, word);
            last = cell;
            if (!right) break;
        }
        Host.settle(300);
        return last;
    }

    private String text(int id) {
        return ((TextView) activity.getWindow().getDecorView().findViewById(id)).getText().toString();
    }

    private String dialogText(int id) {
        View dialog = activity.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_outmost_container);
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rightAnswerPassesTheLevelAndPaysItsReward() throws Exception {
        open(true);
        assertEquals("第1关", text(R.id.tv_guan_num));
        fillBlanks(1, true);
        Host.settle(1500);
        assertEquals("第1关", dialogText(R.id.tv_guan));
        activity.getWindow().getDecorView().findViewById(R.id.ll_reward).performClick();
        Host.settle(3000);
        assertEquals("通关成功", dialogText(R.id.tv_title));
        assertEquals("奖励20体力", dialogText(R.id.tv_number));
        assertEquals("第2关", text(R.id.tv_guan_num));
        assertEquals("20", text(R.id.tv_balance));
    }

    @Test
    public void wrongWordIsMarked() throws Exception {
        open(true);
        IdiomItemBean cell = fillBlanks(1, false);
        assertTrue(cell.isError());
        assertEquals("第1关", text(R.id.tv_guan_num));
    }

    @Test
    public void realNameFormRefusesEmptyFields() throws Exception {
        open(false);
        View submit = activity.getWindow().getDecorView().findViewById(R.id.tv_submit);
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
        assertEquals(null, activity.getWindow().getDecorView().findViewById(R.id.tv_submit));
    }
}
