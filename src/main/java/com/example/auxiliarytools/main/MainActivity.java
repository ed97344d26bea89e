/*
 * Runs the main idiom-filling game screen. It loads the user's profile through MainViewModel,
 * fetches the puzzle for the user's current level, and lays the idioms out either as plain rows or
 * as a crossword. The player drops letters from a palette into blank cells, and each placed letter
 * rechecks every idiom; when all match, the screen reports the pass and moves on to ad and reward
 * dialogs, whose results come back as LiveData and refresh the profile. The initIdiom flag decides
 * whether a profile refresh also reloads the puzzle, and several paths set it just before
 * refreshing. Constant.userInfo holds the latest profile and is read by click handlers, dialogs
 * and the answer check.
 */
package com.example.auxiliarytools.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chenzhou.qx.library.DeviceIdUtil;
import com.example.auxiliarytools.R;
import com.example.auxiliarytools.databinding.ActivityMainBinding;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.main.adapter.IdiomAdapter;
import com.example.auxiliarytools.main.bean.IdiomBean;
import com.example.auxiliarytools.main.bean.IdiomItemBean;
import com.example.auxiliarytools.main.bean.IssueBean;
import com.example.auxiliarytools.main.bean.IssueSubscriptBean;
import com.example.auxiliarytools.main.bean.NewerRewardBean;
import com.example.auxiliarytools.main.viewmodel.MainViewModel;
import com.example.auxiliarytools.tobit.RewardVideoHelper;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.utils.RewardVideoListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.UpdateConfig;

import update.UpdateAppUtils;

/**
 * Puzzle state lives in three places: idiomBean holds the puzzle as received, adapter holds the
 * cells built from it, and adapterRandWord holds the letters the player can place.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * 成语排列方向：水平
     */
    private static final int HORIZONTAL = 0;
    /**
     * 成语排列方向：垂直
     */
    private static final int VERTICAL = 1;

    /**
     * Binding for the activity_main layout, set once in onCreate; every view below is reached
     * through it.
     */
    private ActivityMainBinding viewDataBinding;
    /**
     * Created in initData; every observer and request on this screen goes through it.
     */
    private MainViewModel mainViewModel;
    /**
     * 奖励视频激励弹窗
     */
    private DialogPlus rewardDialog;
    /**
     * Shared by the pass reward dialog and the daily-limit notice; each of them dismisses whatever
     * this holds before replacing it.
     */
    private DialogPlus rewardDialogSuccess;
    /**
     * Kept so the realNameResult observer can close the dialog after a successful submission.
     */
    private DialogPlus realNameDialog;
    /**
     * Puzzle grid adapter; its IdiomItemBean cells are rebuilt by the two layout methods and
     * changed in place as letters are placed and checked.
     */
    private IdiomAdapter adapter;
    /**
     * Created on the first ad request from either showRewardVideo or showIdiomVideo and reused
     * after that.
     */
    private RewardVideoHelper rewardVideoHelper;
    /**
     * Puzzle last passed to dealIdiom; dealCheckIdiom compares the board against its answers, and
     * the pass and reward requests send its way_nums value.
     */
    private IdiomBean idiomBean;
    /**
     * Letter palette; each item is one string shown in tv_title, and tapping it writes that string
     * into the selected blank.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapterRandWord = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_idiom_random) {

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String s) {
            baseViewHolder.setText(R.id.tv_title, s);
        }
    };
    /**
     * When false, the next profile delivered to the getUserInfo observer also requests the level's
     * puzzle and flips this to true. Set it to true before a profile refresh that must leave the
     * current board alone.
     */
    private boolean initIdiom = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Makes the status bar transparent, then pushes the header down by the status bar height
        // so the header is not drawn underneath it.
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(viewDataBinding.rlHead);

        adapter = new IdiomAdapter();
        viewDataBinding.rvIdiom.setAdapter(adapter);

        // The palette grid shows seven letters per row.
        viewDataBinding.rvRandWord.setLayoutManager(new GridLayoutManager(this, 7));
        viewDataBinding.rvRandWord.setAdapter(adapterRandWord);

        // Only cells that started empty are selectable, so tapping a printed letter does nothing;
        // tapping a blank makes it the target for the next palette tap.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapterItem, View view, int position) {
                IdiomItemBean itembean = adapter.getItem(position);
                if (itembean.isSelect()) {
                    adapter.setSelectIdiom(itembean);
                }
            }
        });

        // Writes the tapped palette letter into the selected blank, or only shows a toast when no
        // blank is selected. The letter is not removed from the palette, so it can be placed
        // again, and another tap overwrites the blank.
        adapterRandWord.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapterItem, View view, int position) {
                IdiomItemBean bean = adapter.getSelectIdiom();
                if (bean == null) {
                    ToastUtils.showShort("请选择成语空缺词");
                    return;
                }
                String selectText = adapterRandWord.getItem(position);
                if (!TextUtils.isEmpty(selectText)) {
                    bean.setTitle(selectText);
                    // Redraws the grid to show the new letter before dealCheckIdiom re-evaluates
                    // every idiom.
                    adapter.notifyDataSetChanged();
                    dealCheckIdiom();
                }
            }
        });

        // Replay needs a loaded profile; clearing initIdiom makes the profile refresh fetch the
        // puzzle again for the current level.
        viewDataBinding.tvReplay.setOnClickListener(v -> {
            if (Constant.userInfo != null) {
                initIdiom = false;
                mainViewModel.requestUserInfo();
            }
        });

        viewDataBinding.ivHead.setOnClickListener(view -> {
            Constant.jumpWeb(this, "个人中心", API.URL_USER_INFO + Constant.getUrlSuffix());
        });

        viewDataBinding.ivInvite.setOnClickListener(view -> {
            Constant.jumpWeb(this, "邀请好友", API.URL_INVITE + Constant.getUrlSuffix());
        });

        // The balance button follows the profile's pro_type: 0 opens the daily task page with the
        // extra flag set, and 1 opens the withdrawal page. Any other value, or a missing profile,
        // does nothing.
        viewDataBinding.llCash.setOnClickListener(view -> {
            if (Constant.userInfo != null) {
                int proType = Constant.userInfo.getPro_type();
                switch (proType) {
                    case 0:
                        Constant.jumpWeb(this, "每日任务", API.URL_DAILY_WELFARE + Constant.getUrlSuffix(), true);
                        break;
                    case 1:
                        Constant.jumpWeb(this, "提现", API.URL_DRAW_MONEY + Constant.getUrlSuffix());
                        break;
                }
            }
        });

        viewDataBinding.ivHead.setOnClickListener(view -> {
            Constant.jumpWeb(this, "个人中心", API.URL_USER_INFO + Constant.getUrlSuffix());
        });

        viewDataBinding.imgDailyBenefits.setOnClickListener(view -> {
            Constant.jumpWeb(this, "每日任务", API.URL_DAILY_WELFARE + Constant.getUrlSuffix(), true);
        });

        // Refreshes the OAID and asks for ad push type 2; a getCanShowAd value of 2 opens
        // showRewardVideo.
        viewDataBinding.imgRewardVideo.setOnClickListener(v -> {
            Constant.initOaid(this);
            mainViewModel.requestUserADPush(2);
        });
        initData();
    }

    /**
     * Shows the new-user reward offer. Any rewardDialog still open is dismissed first, because
     * showIdiomVideo reuses the same field.
     */
    private void showRewardVideo() {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
        rewardDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_ad_reward))
                .setContentBackgroundResource(ColorUtils.getColor(R.color.translate))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // ll_next only closes the offer. ll_reward plays a reward video, and
                        // finishing or skipping it both lead to the same reward request.
                        switch (view.getId()) {
                            case R.id.ll_next:
                                if (rewardDialog != null) {
                                    rewardDialog.dismiss();
                                }
                                break;
                            case R.id.ll_reward:
                                // The helper is built once and shared by both ad dialogs; initInfo
                                // runs before every load.
                                if (rewardVideoHelper == null) {
                                    rewardVideoHelper = new RewardVideoHelper(MainActivity.this, false, false);
                                }
                                rewardVideoHelper.initInfo();
                                rewardVideoHelper.loadAd(new RewardVideoListener() {
                                    @Override
                                    public void noAdvertising() {

                                    }

                                    @Override
                                    public void videoComplete() {
                                        // Posts to the main thread after 100 ms, so the dismissal
                                        // and the request run on the UI thread whichever thread
                                        // delivers the callback.
                                        ThreadUtils.runOnUiThreadDelayed(() -> {
                                            Log.d("Test", "新人：视频完成: ");
                                            if (rewardDialog != null) {
                                                rewardDialog.dismiss();
                                            }
                                            // The result comes back through getRewardNewerNumber,
                                            // whose observer refreshes the profile and shows the
                                            // new-user success dialog.
                                            mainViewModel.requestRewardNewer();
                                        }, 100);

                                    }

                                    @Override
                                    public void skipMotivationalVideo() {
                                        ThreadUtils.runOnUiThreadDelayed(() -> {
                                            Log.d("Test", "新人：跳过视频: ");

                                            if (rewardDialog != null) {
                                                rewardDialog.dismiss();
                                            }
                                            mainViewModel.requestRewardNewer();
                                        }, 100);

                                    }

                                    @Override
                                    public void onInstalled(String packageName, String updateVersion) {

                                    }

                                    @Override
                                    public void advertiseClick() {

                                    }
                                });
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMargin(50, 0, 50, 0)
                .setCancelable(false)
                .create();
        View view = rewardDialog.getHolderView();
        TextView tvNumber = view.findViewById(R.id.tv_number);
        // For pro_type 0 the amount label is hidden with INVISIBLE, which keeps its space so the
        // rest of the dialog does not shift.
        if (Constant.userInfo != null && Constant.userInfo.getPro_type() == 0) {
            tvNumber.setVisibility(View.INVISIBLE);
        }
        rewardDialog.show();
    }

    /**
     * Collects a real name and an ID number. The dialog cannot be cancelled and has no close
     * button handler, so it goes away only when getRealNameResult delivers true.
     */
    private void showRealNameDialog() {
        Log.d("Test", "准备展示实名弹框: ");
        if (realNameDialog != null) {
            realNameDialog.dismiss();
        }
        realNameDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_ad_realname))
                .setContentBackgroundResource(ColorUtils.getColor(R.color.translate))
                .setGravity(Gravity.CENTER)
                .setMargin(50, 0, 50, 0)
                .setCancelable(false)
                .create();
        View view = realNameDialog.getHolderView();
        EditText etUser = view.findViewById(R.id.et_user);
        EditText etIdcard = view.findViewById(R.id.et_idcard);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        // Both fields must be non-empty before submitting; no other format check is done here.
        tvSubmit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etUser.getText())) {
                ToastUtils.showShort("请输入真实姓名");
                return;
            }
            if (TextUtils.isEmpty(etIdcard.getText())) {
                ToastUtils.showShort("请输入身份证号");
                return;
            }
            mainViewModel.submitRealName(etUser.getText().toString(), etIdcard.getText().toString());
        });
        realNameDialog.show();
    }

    /**
     * Shows a reward result with a caller-chosen title, reading the amount and reward name from
     * data. Only ll_next is handled, and it just closes the dialog.
     */
    private void showRewardVideoSuccess(NewerRewardBean data, String titleText) {
        Log.d("Test", "准备展示通关领取奖励成功: ");
        if (rewardDialogSuccess != null) {
            rewardDialogSuccess.dismiss();
        }
        rewardDialogSuccess = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_ad_reward_success))
                .setContentBackgroundResource(ColorUtils.getColor(R.color.translate))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.ll_next:
                                if (rewardDialogSuccess != null) {
                                    rewardDialogSuccess.dismiss();
                                }
                                break;

                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMargin(50, 0, 50, 0)
                .setCancelable(false)
                .create();
        View view = rewardDialogSuccess.getHolderView();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvNumber = view.findViewById(R.id.tv_number);
        // The text is the fixed prefix, then pro_num, then pro_name, with no separators; a pro_num
        // of 20 gives the prefix, 20 and the name run together.
        tvNumber.setText("奖励" + data.getPro_num() + data.getPro_name());
        tvTitle.setText(titleText);
        rewardDialogSuccess.show();
    }

    /**
     * Reuses the success layout as a notice that today's reward limit is reached. Its only caller
     * is dealCheckIdiom, after that method has returned early on a null idiomBean, so idiomBean is
     * set when the button is pressed.
     */
    private void showMaxRewardWaysNumDialog() {
        Log.d("Test", "显示最大的领取数量: ");
        if (rewardDialogSuccess != null) {
            rewardDialogSuccess.dismiss();
        }
        rewardDialogSuccess = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_ad_reward_success))
                .setContentBackgroundResource(ColorUtils.getColor(R.color.translate))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.ll_next:
                                if (rewardDialogSuccess != null) {
                                    rewardDialogSuccess.dismiss();
                                }
                                // Pressing next clears initIdiom and reports the passed level with
                                // the flag set to true, where the normal path in dealCheckIdiom
                                // passes false.
                                initIdiom = false;
                                mainViewModel.requestWordsPassway(idiomBean.getWay_nums(), true);
                                break;

                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMargin(50, 0, 50, 0)
                .setCancelable(false)
                .create();
        View view = rewardDialogSuccess.getHolderView();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvNumber = view.findViewById(R.id.tv_number);
        tvNumber.setText("今日奖励已达上限，请明天再来");
        tvTitle.setText("温馨提示");
        rewardDialogSuccess.show();
    }

    /**
     * Offers a reward video after a level is passed. The next button gives up the reward: it
     * clears initIdiom and refreshes the profile, so the next level's puzzle is loaded.
     */
    private void showIdiomVideo() {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
        rewardDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_idiom_reward))
                .setContentBackgroundResource(ColorUtils.getColor(R.color.translate))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.ll_next:
                                if (rewardDialog != null) {
                                    rewardDialog.dismiss();
                                }
                                initIdiom = false;
                                mainViewModel.requestUserInfo();
                                break;
                            case R.id.ll_reward:
                                if (rewardVideoHelper == null) {
                                    rewardVideoHelper = new RewardVideoHelper(MainActivity.this, false, false);
                                }
                                rewardVideoHelper.initInfo();
                                rewardVideoHelper.loadAd(new RewardVideoListener() {
                                    @Override
                                    public void noAdvertising() {

                                    }

                                    @Override
                                    public void videoComplete() {
                                        // Here the dialog is dismissed directly in the callback,
                                        // and only the reward request waits 200 ms on the main
                                        // thread.
                                        if (rewardDialog != null) {
                                            rewardDialog.dismiss();
                                        }
                                        ThreadUtils.runOnUiThreadDelayed(() -> {
                                            // Completing and skipping both report idiomBean's
                                            // way_nums. The response reaches getRewardWay, whose
                                            // observer reloads the profile and puzzle and shows
                                            // the pass dialog.
                                            mainViewModel.requestRewardWay(idiomBean.getWay_nums());
                                        }, 200);
                                    }

                                    @Override
                                    public void skipMotivationalVideo() {
                                        if (rewardDialog != null) {
                                            rewardDialog.dismiss();
                                        }
                                        ThreadUtils.runOnUiThreadDelayed(() -> {
                                            mainViewModel.requestRewardWay(idiomBean.getWay_nums());
                                        }, 200);
                                    }

                                    @Override
                                    public void onInstalled(String packageName, String updateVersion) {

                                    }

                                    @Override
                                    public void advertiseClick() {

                                    }
                                });
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMargin(50, 0, 50, 0)
                .setCancelable(false)
                .create();
        View view = rewardDialog.getHolderView();
        TextView tvGuan = view.findViewById(R.id.tv_guan);
        TextView tvNumber = view.findViewById(R.id.tv_number);
        if (Constant.userInfo != null && Constant.userInfo.getPro_type() == 0) {
            tvNumber.setVisibility(View.INVISIBLE);
        }
        int guanNum = Constant.userInfo.getToday_ways_num();

        // The level label shows today_ways_num from the stored profile between the fixed prefix
        // and suffix.
        tvGuan.setText("第" + guanNum + "关");
        rewardDialog.show();
    }

    /**
     * Attaches every LiveData observer and then starts the first requests, so each result already
     * has an observer when it arrives.
     */
    private void initData() {
        DeviceIdUtil.init(this);
        mainViewModel = new MainViewModel();

        // A new puzzle replaces the board through dealIdiom; a null result is ignored and the
        // current board stays.
        mainViewModel.getIdiomResult().observe(this, data -> {
            if (data != null) {
                dealIdiom(data);
            }
        });

        mainViewModel.getUserInfo().observe(this, data -> {
            if (data != null) {
                // Stored in Constant.userInfo first, because click handlers, dialogs and the
                // answer check read the profile from there.
                Constant.userInfo = data;
                viewDataBinding.llUserInfo.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    RequestOptions options = RequestOptions.circleCropTransform();
                    Glide.with(this).load(data.getAvatar()).apply(options).into(viewDataBinding.ivHead);
                }
                // pro_type picks the currency. 0 shows strength, hides daily benefits and may
                // start the real-name check; 1 shows cash and the daily benefits entry. Other
                // values leave the icon and label as they were.
                int proType = data.getPro_type();
                switch (proType) {
                    case 0:
                        viewDataBinding.ivYuanbao.setImageResource(R.mipmap.physical_strength);
                        viewDataBinding.tvCash.setText("体力");
                        viewDataBinding.imgDailyBenefits.setVisibility(View.GONE);
                        // Constant.isDealRealName gates the real-name query, so it is not sent
                        // while that flag is set.
                        if (!Constant.isDealRealName) {
                            mainViewModel.requestIsRealname();
                        }
                        break;
                    case 1:
                        viewDataBinding.ivYuanbao.setImageResource(R.mipmap.yuanbao);
                        viewDataBinding.tvCash.setText("提现");
                        viewDataBinding.imgDailyBenefits.setVisibility(View.VISIBLE);
                        break;
                }
                viewDataBinding.tvBalance.setText(data.getPro_num() + "");
                viewDataBinding.tvGuanNum.setText("第" + data.getToday_ways_num() + "关");
                // Fetches the puzzle for today's level only while initIdiom is false, then sets
                // the flag so later refreshes only update the header.
                if (!initIdiom) {
                    int guanNum = data.getToday_ways_num();
                    mainViewModel.requestIdiom(guanNum, true);
                    initIdiom = true;
                }
            }
        });

        // A value of 1 shows the reward-video button; any other value hides it.
        mainViewModel.getState().observe(this, data -> {
            if (data == 1) {
                viewDataBinding.imgRewardVideo.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.imgRewardVideo.setVisibility(View.GONE);
            }
        });

        mainViewModel.getVideoId().observe(this, data -> {
            if (TextUtils.isEmpty(data)) {

            }
        });

        // Sets initIdiom before refreshing, so the new-user reward updates the balance without
        // replacing the board in progress.
        mainViewModel.getRewardNewerNumber().observe(this, data -> {
            initIdiom = true;
            mainViewModel.requestUserInfo();
            if (data != null) {
                showRewardVideoSuccess(data, "新人奖励");
            }
        });

        // A pass reward moves the player on: initIdiom is cleared, and the refreshed profile loads
        // the next level's puzzle.
        mainViewModel.getRewardWay().observe(this, data -> {
            initIdiom = false;
            mainViewModel.requestUserInfo();
            if (data != null) {
                showRewardVideoSuccess(data, "通关成功");
            }
        });

        mainViewModel.getIsRealName().observe(this, data -> {
            if (data) {
                showRealNameDialog();
            }
        });

        // Only a true result closes the real-name dialog; a false result leaves it open for
        // another attempt.
        mainViewModel.getRealNameResult().observe(this, data -> {
            if (data) {
                if (realNameDialog != null) {
                    realNameDialog.dismiss();
                }
            }
        });

        mainViewModel.getUpdateVersion().observe(this, data -> {
            initUpdate(data);
        });

        // 1 opens the post-level video offer and 2 the new-user offer; other values show nothing.
        mainViewModel.getCanShowAd().observe(this, data -> {
            switch (data) {
                case 1:
                    showIdiomVideo();
                    break;
                case 2:
                    showRewardVideo();
                    break;
            }
        });

        // Refreshes the profile without touching initIdiom, so whether the board reloads depends
        // on the flag's current value.
        mainViewModel.getPassCompleted().observe(this, data -> {
            if (data) {
                mainViewModel.requestUserInfo();
            }
        });

        // The version check runs only when Constant.isEnergy() is false.
        if (!Constant.isEnergy()) {
            mainViewModel.requestUpdate();
        }

        // These requests start the screen; the profile response in turn triggers the first puzzle
        // load.
        mainViewModel.requestUserInfo();
        mainViewModel.requestDaily();
        mainViewModel.requestReward();
        mainViewModel.requestAds();
    }

    /**
     * Builds a puzzle from an embedded JSON reply shaped like a server response. Its data object
     * holds an issue list (each with words using an empty entry for the blank, answer, keyword and
     * lack_index), plus rand_words and way_nums. Only data is mapped to IdiomBean and handed to
     * dealIdiom.
     */
    private void initIdiom() {
        String jsonStr = "{\"code\":2000,\"data\":{\"issue\":[{\"id\":1,\"words\":[\"显\",\"而\",\"\",\"见\"],\"answer\":\"显而易见\",\"keyword\":[\"而\"],\"lack_index\":2},{\"id\":2,\"words\":[\"\",\"得\",\"而\",\"知\"],\"answer\":\"不得而知\",\"keyword\":[\"而\",\"知\"],\"lack_index\":0},{\"id\":3,\"words\":[\"\",\"知\",\"之\",\"明\"],\"answer\":\"自知之明\",\"keyword\":[\"知\",\"明\"],\"lack_index\":0},{\"id\":4,\"words\":[\"不\",\"明\",\"\",\"相\"],\"answer\":\"不明真相\",\"keyword\":[\"明\",\"相\"],\"lack_index\":2},{\"id\":5,\"words\":[\"交\",\"相\",\"辉\",\"\"],\"answer\":\"交相辉映\",\"keyword\":[\"相\"],\"lack_index\":3}],\"rand_words\":[\"不\",\"吁\",\"扰\",\"旦\",\"旧\",\"易\",\"映\",\"查\",\"泛\",\"混\",\"猛\",\"真\",\"腾\",\"自\",\"里\"],\"way_nums\":\"U5435567912\"},\"msg\":\"success\"}";
        JSONObject json = JSON.parseObject(jsonStr);
        if (json.containsKey("data")) {
            IdiomBean idiomBean = JSON.parseObject(json.getString("data"), IdiomBean.class);
            dealIdiom(idiomBean);
        }
    }

    /**
     * Checks every idiom on the board after a letter is placed. For each idiom id it joins, in
     * grid order, the non-empty titles of the cells that belong to that idiom or link to it
     * through relevanceIssues, and compares the result with that idiom's answer. Filled blanks of
     * any mismatching idiom are marked as errors; with no mismatch the pass is reported.
     */
    private void dealCheckIdiom() {
        if (idiomBean == null) {
            return;
        }
        List<IdiomItemBean> data = adapter.getData();
        List<Integer> ids = getIdiomIds();
        HashMap<Integer, String> filterData = new HashMap<Integer, String>();
        int dataLength = data.size();
        for (int j = 0; j < ids.size(); j++) {
            int id = ids.get(j);
            String title = "";
            for (int i = 0; i < dataLength; i++) {
                IdiomItemBean itemBean = data.get(i);
                // Error flags are cleared on every cell while the strings are built, so only the
                // current check's mismatches stay marked.
                itemBean.setError(false);
                if (!TextUtils.isEmpty(itemBean.getTitle())) {
                    // A crossing cell carries its own idiom id and the linked idiom in
                    // relevanceIssues, so its letter counts toward both. In row-major grid order a
                    // horizontal idiom reads left to right and a vertical one top to bottom.
                    if (id == itemBean.getId()) {
                        title += itemBean.getTitle();
                    } else {
                        if (itemBean.getRelevanceIssues() != null) {
                            if (id == itemBean.getRelevanceIssues().getId()) {
                                title += itemBean.getTitle();
                            }
                        }
                    }
                }
            }
            filterData.put(id, title);
        }
        List<Integer> illegalIds = new ArrayList<>();
        for (Integer key : filterData.keySet()) {
            String title = filterData.get(key);
            // getIdiomTitle returns null for an unknown id, and equals(null) is false, so such an
            // id is always flagged.
            String answer = getIdiomTitle(idiomBean, key);
            // An idiom with no letters is skipped. A partly filled idiom gives a shorter string
            // that cannot equal the answer, so it counts as a mismatch: cells A, B, empty, D give
            // "ABD" against "ABCD".
            if (!TextUtils.isEmpty(title)) {
                if (!title.equals(answer)) {
                    illegalIds.add(key);
                }
            }
        }
        if (!illegalIds.isEmpty()) {
            for (int i = 0; i < dataLength; i++) {
                IdiomItemBean itemBean = data.get(i);
                if (!TextUtils.isEmpty(itemBean.getTitle())) {
                    if (checkContainId(illegalIds, itemBean.getId())) {
                        // Only cells that started blank get the error mark; printed letters of the
                        // same idiom stay normal.
                        if (itemBean.isSelect()) {
                            itemBean.setError(true);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // Every idiom matches. If today's reward count has reached the maximum, the limit
            // notice replaces the normal pass flow.
            if (Constant.userInfo != null
                    && Constant.userInfo.getReward_ways_num() >= Constant.userInfo.getMax_reward_ways_num()) {
                Log.d("Test", "今日已到达最大的领取数量: ");
                showMaxRewardWaysNumDialog();
            } else {
                // Reports the pass with the flag false, refreshes the OAID, then asks for ad push
                // type 1; a getCanShowAd value of 1 opens showIdiomVideo.
                mainViewModel.requestWordsPassway(idiomBean.getWay_nums(), false);
                Constant.initOaid(this);
                mainViewModel.requestUserADPush(1);

            }
        }
    }

    /**
     * Collects the ids of the current puzzle's issues, skipping negative ones; after dealIdiom
     * these are 1, 2, 3 and so on. With no puzzle the list is empty.
     */
    private List<Integer> getIdiomIds() {
        List<Integer> ids = new ArrayList<>();
        if (idiomBean != null) {
            for (int i = 0; i < idiomBean.getIssue().size(); i++) {
                IssueBean itemData = idiomBean.getIssue().get(i);
                if (itemData.getId() >= 0) {
                    ids.add(itemData.getId());
                }
            }
        }

        return ids;
    }

    /**
     * Linear search for the answer of the issue with this id; returns null when none matches.
     */
    private String getIdiomTitle(IdiomBean idiomBean, int id) {
        for (int i = 0; i < idiomBean.getIssue().size(); i++) {
            IssueBean itemData = idiomBean.getIssue().get(i);
            if (itemData.getId() == id) {
                return itemData.getAnswer();
            }
        }

        return null;
    }

    /**
     * Linear membership test over the list of mismatching ids, comparing each Integer with id by
     * value.
     */
    private boolean checkContainId(List<Integer> filterData, int id) {
        for (int i = 0; i < filterData.size(); i++) {
            if (id == filterData.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test over a map's key set, unboxing each key for the comparison.
     */
    private boolean checkContainId(HashMap<Integer, String> filterData, int id) {
        for (Integer key : filterData.keySet()) {
            if (id == key) {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads a puzzle onto the board. The answer character at each lack_index is counted; only the
     * second and later occurrences of a character are added to the palette, ahead of rand_words.
     * For example, two idioms both missing X put one extra X at the front. Any idiom with
     * keywords, or a repeated missing character, selects the crossword layout; otherwise each
     * idiom gets its own row.
     */
    private void dealIdiom(IdiomBean idiomBean) {
        if (idiomBean == null) {
            return;
        }
        this.idiomBean = idiomBean;
        ArrayList<String> randWords = new ArrayList<>();
        HashMap<String, Integer> keywords = new HashMap<>();
        boolean moreCount = false;
        for (int i = 0; i < idiomBean.getIssue().size(); i++) {
            IssueBean itemData = idiomBean.getIssue().get(i);
            // Overwrites the id with position plus one; the crossword link lookups and the answer
            // check all compare these ids.
            itemData.setId(i + 1);
            if (!itemData.getKeyword().isEmpty()) {
                moreCount = true;
            }
            char[] charArray = itemData.getAnswer().toCharArray();
            // A lack_index at or past the answer length is skipped instead of throwing.
            if (itemData.getLack_index() < charArray.length) {
                String key = "" + charArray[itemData.getLack_index()];
                if (keywords.containsKey(key)) {
                    int count = keywords.get(key);
                    keywords.put(key, count + 1);
                    moreCount = true;
                    randWords.add(key);
                } else {
                    keywords.put(key, 1);
                }
            }
        }
        randWords.addAll(idiomBean.getRand_words());
        // The palette is replaced wholesale, so letters from the previous puzzle disappear.
        adapterRandWord.setNewInstance(randWords);
        //空只屏蔽一个字符
        if (moreCount) {
            layoutIdiomMore(idiomBean);
        } else {
            layoutIdiomLandscape(idiomBean);
        }
    }

    /**
     * 单一字符缺少
     *
     * @param idiomBean
     */
    private void layoutIdiomLandscape(IdiomBean idiomBean) {
        // Builds one cell per word of each idiom. Empty words become the selectable blanks, and
        // every cell is marked horizontal.
        ArrayList<ArrayList<IdiomItemBean>> dynamicIdiom = new ArrayList<>();
        for (int i = 0; i < idiomBean.getIssue().size(); i++) {
            IssueBean itemData = idiomBean.getIssue().get(i);
            ArrayList<IdiomItemBean> issueItem = new ArrayList<>();
            List<String> words = itemData.getWords();
            for (int j = 0; j < words.size(); j++) {
                IdiomItemBean idiomItemBean = new IdiomItemBean();
                idiomItemBean.setId(itemData.getId());
                idiomItemBean.setTitle(words.get(j));
                idiomItemBean.setSelect(TextUtils.isEmpty(words.get(j)));
                idiomItemBean.setOrientation(HORIZONTAL);
                issueItem.add(idiomItemBean);
            }
            dynamicIdiom.add(issueItem);
        }

        // Four columns, so an idiom of four words fills exactly one row and the flattened list
        // lines up idiom by idiom.
        viewDataBinding.rvIdiom.setLayoutManager(new GridLayoutManager(this, 4));

        ArrayList<IdiomItemBean> data = new ArrayList<>();
        for (int i = 0; i < dynamicIdiom.size(); i++) {
            data.addAll(dynamicIdiom.get(i));
        }
        adapter.setNewInstance(data);
    }

    /**
     * 多个字符缺少
     *
     * @param idiomBean
     */
    private void layoutIdiomMore(IdiomBean idiomBean) {
        // An empty puzzle leaves the current board unchanged.
        if (idiomBean.getIssue().isEmpty()) {
            return;
        }
        ArrayList<IssueBean> effectiveDatas = new ArrayList<>();
        effectiveDatas.addAll(idiomBean.getIssue());
        ArrayList<IssueSubscriptBean> issueSubscripts = new ArrayList<>();
        // Places the idioms in order, each later one positioned from a cell linked to it. If any
        // placement collides, the puzzle is dropped, a new one is requested for today's level with
        // the flag false, and the old board stays on screen.
        for (int i = 0; i < effectiveDatas.size(); i++) {
            boolean result = dealEffectiveData(issueSubscripts, effectiveDatas, i);
            if (!result) {
                if (Constant.userInfo != null) {
                    int guanNum = Constant.userInfo.getToday_ways_num();
                    mainViewModel.requestIdiom(guanNum, false);
                }
                return;
            }
        }
        // The bounding box of all placed cells sets the grid size. Coordinates may be negative: x
        // from -1 to 3 gives five columns.
        int xMinLength = getIssueSubscriptXMin(issueSubscripts);
        int xMaxLength = getIssueSubscriptXMax(issueSubscripts);
        int xLength = getIssueSubscriptX(issueSubscripts);
        int yMinLength = getIssueSubscriptYMin(issueSubscripts);
        int yMaxLength = getIssueSubscriptYMax(issueSubscripts);
        int yLength = getIssueSubscriptY(issueSubscripts);
        Log.d("Test", "layoutIdiomMore: " + xLength + ";;;" + yLength);
        ArrayList<IdiomItemBean> dynamicIdiom = new ArrayList<>();
        // Walks the box row by row, and a coordinate with no cell gets an empty item so the grid
        // keeps its shape. Where two idioms share a coordinate, getIssueSubscriptByXY returns the
        // first cell placed there, which is the earlier idiom's cell linking to the later one.
        for (int i = yMinLength; i <= yMaxLength; i++) {
            for (int j = xMinLength; j <= xMaxLength; j++) {
                IssueSubscriptBean issueSubscriptBean = getIssueSubscriptByXY(issueSubscripts, j, i);
                IdiomItemBean idiomItemBean = new IdiomItemBean();
                if (issueSubscriptBean != null) {
                    if (issueSubscriptBean.getIssueBean() != null) {
                        IssueBean itemData = issueSubscriptBean.getIssueBean();
                        idiomItemBean.setId(itemData.getId());
                        idiomItemBean.setTitle(issueSubscriptBean.getTitle());
                        idiomItemBean.setSelect(TextUtils.isEmpty(issueSubscriptBean.getTitle()));
                        if (issueSubscriptBean.getRelevanceIssues() != null) {
                            idiomItemBean.setRelevanceIssues(issueSubscriptBean.getRelevanceIssues());
                        }
                        idiomItemBean.setOrientation(issueSubscriptBean.getOrientation());
                    }
                }
                dynamicIdiom.add(idiomItemBean);
            }
        }
        // The span count equals the box width, so each run of the list forms exactly one grid row.
        viewDataBinding.rvIdiom.setLayoutManager(new GridLayoutManager(this, xLength));
        adapter.setNewInstance(dynamicIdiom);
    }

    /**
     * Linear lookup of the first cell placed at (x, y); returns null for an empty coordinate.
     */
    private IssueSubscriptBean getIssueSubscriptByXY(ArrayList<IssueSubscriptBean> issueSubscripts, int x, int y) {
        for (int i = 0; i < issueSubscripts.size(); i++) {
            IssueSubscriptBean itemData = issueSubscripts.get(i);
            if (itemData.getXSubscript() == x && itemData.getYSubscript() == y) {
                return itemData;
            }
        }

        return null;
    }

    /**
     * Starts at 0, so the result is the smallest y or 0, whichever is lower.
     */
    private int getIssueSubscriptYMin(ArrayList<IssueSubscriptBean> issueSubscripts) {
        int minY = 0;
        if (issueSubscripts != null && !issueSubscripts.isEmpty()) {
            for (int i = 0; i < issueSubscripts.size(); i++) {
                IssueSubscriptBean itemData = issueSubscripts.get(i);
                if (minY > itemData.getYSubscript()) {
                    minY = itemData.getYSubscript();
                }
            }
        }
        return minY;
    }

    /**
     * Starts at 0, so the result is the largest y or 0, whichever is higher.
     */
    private int getIssueSubscriptYMax(ArrayList<IssueSubscriptBean> issueSubscripts) {
        int maxY = 0;
        if (issueSubscripts != null && !issueSubscripts.isEmpty()) {
            for (int i = 0; i < issueSubscripts.size(); i++) {
                IssueSubscriptBean itemData = issueSubscripts.get(i);
                if (maxY < itemData.getYSubscript()) {
                    maxY = itemData.getYSubscript();
                }
            }
        }
        return maxY;
    }

    /**
     * Row count as max minus min plus one, with both bounds starting at 0: y values from -2 to 1
     * give 4.
     */
    private int getIssueSubscriptY(ArrayList<IssueSubscriptBean> issueSubscripts) {
        int minY = 0;
        int maxY = 0;
        if (issueSubscripts != null && !issueSubscripts.isEmpty()) {
            for (int i = 0; i < issueSubscripts.size(); i++) {
                IssueSubscriptBean itemData = issueSubscripts.get(i);
                if (minY > itemData.getYSubscript()) {
                    minY = itemData.getYSubscript();
                }
                if (maxY < itemData.getYSubscript()) {
                    maxY = itemData.getYSubscript();
                }
            }
        }
        return Math.abs(maxY - minY) + 1;
    }

    /**
     * Starts at 0, so the result is the smallest x or 0, whichever is lower.
     */
    private int getIssueSubscriptXMin(ArrayList<IssueSubscriptBean> issueSubscripts) {
        int minX = 0;
        if (issueSubscripts != null && !issueSubscripts.isEmpty()) {
            for (int i = 0; i < issueSubscripts.size(); i++) {
                IssueSubscriptBean itemData = issueSubscripts.get(i);
                if (minX > itemData.getXSubscript()) {
                    minX = itemData.getXSubscript();
                }
            }
        }
        return minX;
    }

    /**
     * Starts at 0, so the result is the largest x or 0, whichever is higher.
     */
    private int getIssueSubscriptXMax(ArrayList<IssueSubscriptBean> issueSubscripts) {
        int maxX = 0;
        if (issueSubscripts != null && !issueSubscripts.isEmpty()) {
            for (int i = 0; i < issueSubscripts.size(); i++) {
                IssueSubscriptBean itemData = issueSubscripts.get(i);
                if (maxX < itemData.getXSubscript()) {
                    maxX = itemData.getXSubscript();
                }
            }
        }
        return maxX;
    }

    /**
     * Column count computed the same way: x values from -1 to 3 give 5.
     */
    private int getIssueSubscriptX(ArrayList<IssueSubscriptBean> issueSubscripts) {
        int minX = 0;
        int maxX = 0;
        if (issueSubscripts != null && !issueSubscripts.isEmpty()) {
            for (int i = 0; i < issueSubscripts.size(); i++) {
                IssueSubscriptBean itemData = issueSubscripts.get(i);
                if (minX > itemData.getXSubscript()) {
                    minX = itemData.getXSubscript();
                }
                if (maxX < itemData.getXSubscript()) {
                    maxX = itemData.getXSubscript();
                }
            }
        }
        return Math.abs(maxX - minX) + 1;
    }

    /**
     * Adds one cell per word of the idiom at index to issueSubscripts. The first idiom runs
     * horizontally from x 0 on the row given by getYIndexFirst. A later idiom takes its start and
     * orientation from the placed cell linked to it, and each of its cells must pass
     * checkIssueSubscript. Returns false for a bad index or a collision; cells added before a
     * collision stay in the list.
     */
    private boolean dealEffectiveData(ArrayList<IssueSubscriptBean> issueSubscripts, ArrayList<IssueBean> effectiveDatas, int index) {
        if (effectiveDatas == null || effectiveDatas.isEmpty() || index >= effectiveDatas.size()) {
            return false;
        }
        int x = 0;
        int y = 0;
        IssueSubscriptBean issueSubscriptBean = null;
        //从第一个开始遍历，从第二个成语开始为特殊处理方案
        if (index != 0) {
            IssueBean itemData = effectiveDatas.get(index);
            x = getXIndexSecond(issueSubscripts, effectiveDatas, itemData, index);
            y = getYIndexSecond(issueSubscripts, effectiveDatas, itemData, index);
            int orientation = getOrientationSecond(issueSubscripts, effectiveDatas, itemData, index);
            List<String> words = itemData.getWords();
            for (int i = 0; i < words.size(); i++) {
                String title = words.get(i);
                // The cell links to the next idiom when its word occurs anywhere in that idiom's
                // answer.
                IssueBean relevanceIssues = getRelevanceIssues(effectiveDatas, itemData, title, index);
                issueSubscriptBean = new IssueSubscriptBean();
//                找到正确的下标

                if (orientation == VERTICAL) {
//                    要计算次成语的position了
                    int finalX = x;
                    // A vertical idiom grows downward from its start row, one row per word.
                    int finalY = y + i;
                    boolean checkResult = checkIssueSubscript(issueSubscripts, finalX, finalY, relevanceIssues, title);
                    if (!checkResult) {
                        Log.d("Test", "成语数据不合法: ");
                        return false;
                    } else {
                        issueSubscriptBean.setXSubscript(finalX);
                        issueSubscriptBean.setYSubscript(finalY);
                    }

                } else if (orientation == HORIZONTAL) {
//                    水平方向肯定是x轴发生了位移
                    int finalX = x + i;
                    // A horizontal idiom stays on its start row while x advances.
                    int finalY = y;
                    boolean checkResult = checkIssueSubscript(issueSubscripts, finalX, finalY, relevanceIssues, title);
                    if (!checkResult) {
                        Log.d("Test", "成语数据不合法: ");
                        return false;
                    } else {
                        issueSubscriptBean.setXSubscript(finalX);
                        issueSubscriptBean.setYSubscript(finalY);
                    }
                }
                issueSubscriptBean.setIssueBean(itemData);
                issueSubscriptBean.setTitle(title);
                issueSubscriptBean.setOrientation(orientation);

                issueSubscriptBean.setRelevanceIssues(relevanceIssues);
                // Only linked cells record their letter in word, and checkIssueSubscript compares
                // later idioms against that stored letter.
                if (relevanceIssues != null) {
                    issueSubscriptBean.setWord(title);
                }
                issueSubscripts.add(issueSubscriptBean);
            }
        } else {
            IssueBean itemData = effectiveDatas.get(0);
            // The first idiom's row is the largest index, within the second answer, of a character
            // that is one of the first idiom's keywords, or -1 when there is none. A match at
            // index 2 puts the first idiom on row 2, so the second idiom, run vertically, starts
            // at row 0.
            y = getYIndexFirst(effectiveDatas, itemData, index);
            List<String> words = itemData.getWords();

            for (int i = 0; i < words.size(); i++) {
                String title = words.get(i);
                IssueBean relevanceIssues = getRelevanceIssuesFirst(effectiveDatas, itemData, title);
                issueSubscriptBean = new IssueSubscriptBean();

                // x runs 0, 1, 2 and so on across the words.
                issueSubscriptBean.setXSubscript(i);
                issueSubscriptBean.setYSubscript(y);
                issueSubscriptBean.setIssueBean(itemData);
                issueSubscriptBean.setTitle(title);
                issueSubscriptBean.setOrientation(HORIZONTAL);
                issueSubscriptBean.setRelevanceIssues(relevanceIssues);
                if (relevanceIssues != null) {
                    issueSubscriptBean.setWord(title);
                }
                issueSubscripts.add(issueSubscriptBean);
            }
        }

        return true;
    }

    /**
     * 检查成语数据是否合法
     *
     * @param issueSubscripts
     * @param finalX
     * @param finalY
     * @param relevanceIssues
     * @param title
     * @return
     */
    private boolean checkIssueSubscript(ArrayList<IssueSubscriptBean> issueSubscripts, int finalX, int finalY, IssueBean relevanceIssues, String title) {
        // An empty board accepts any cell.
        if (issueSubscripts == null || issueSubscripts.isEmpty()) {
            return true;
        }
        for (int j = 0; j < issueSubscripts.size(); j++) {
            IssueSubscriptBean issueSubscriptBean = issueSubscripts.get(j);
            // An occupied coordinate can be reused only when the new cell links to nothing and its
            // word is empty or equals the letter stored in word on the existing cell. Cells
            // without a link are never given a word here, so a filled letter cannot land on them.
            if (issueSubscriptBean.getXSubscript() == finalX && issueSubscriptBean.getYSubscript() == finalY) {
                if (relevanceIssues != null) {
                    return false;
                } else {
                    if (!TextUtils.isEmpty(title) && !title.equals(issueSubscriptBean.getWord())) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * The new idiom runs perpendicular to the cell that links to it: under a horizontal link it is
     * vertical, and under a vertical link it is horizontal. With no link it is horizontal.
     */
    private int getOrientationSecond(ArrayList<IssueSubscriptBean> issueSubscripts, ArrayList<IssueBean> effectiveDatas, IssueBean itemData, int index) {
        IssueSubscriptBean relevanceIssue = getRelevanceIssue(issueSubscripts, itemData);
        if (relevanceIssue != null) {
            if (relevanceIssue.getOrientation() == VERTICAL) {
                return HORIZONTAL;
            } else if (relevanceIssue.getOrientation() == HORIZONTAL) {
                return VERTICAL;
            }
        }
        return HORIZONTAL;
    }

    /**
     * Start row of a later idiom. Under a vertical link it shares that cell's row. Under a
     * horizontal link it is the link row minus the index of the shared letter in the new answer: a
     * link on row 2 with the letter at index 2 gives row 0. No link, or no matching letter, gives
     * 0.
     */
    private int getYIndexSecond(ArrayList<IssueSubscriptBean> issueSubscripts, ArrayList<IssueBean> effectiveDatas, IssueBean itemData, int index) {
        IssueSubscriptBean relevanceIssue = getRelevanceIssue(issueSubscripts, itemData);
        if (relevanceIssue != null) {
            if (relevanceIssue.getOrientation() == HORIZONTAL) {
//                如果相关性的orient为水平，则需要重点q考虑
                String value = relevanceIssue.getWord();
                if (!TextUtils.isEmpty(value)) {
                    String answer = itemData.getAnswer();
                    char[] charArray = answer.toCharArray();
                    int tempY = 0;
                    for (int j = 0; j < charArray.length; j++) {
                        if (value.equals("" + charArray[j])) {
                            return relevanceIssue.getYSubscript() + tempY;
                        }
                        tempY -= 1;
                    }
                }
            } else if (relevanceIssue.getOrientation() == VERTICAL) {
                return relevanceIssue.getYSubscript();
            }

        }
        return 0;
    }

    /**
     * Start column, the mirror of getYIndexSecond. A horizontal link keeps its column; a vertical
     * link gives the link column minus the shared letter's index, so column 3 with the letter at
     * index 1 gives column 2. Otherwise the result is 0.
     */
    private int getXIndexSecond(ArrayList<IssueSubscriptBean> issueSubscripts, ArrayList<IssueBean> effectiveDatas, IssueBean itemData, int index) {
        IssueSubscriptBean relevanceIssue = getRelevanceIssue(issueSubscripts, itemData);
        if (relevanceIssue != null) {
            if (relevanceIssue.getOrientation() == HORIZONTAL) {
                return relevanceIssue.getXSubscript();
            } else if (relevanceIssue.getOrientation() == VERTICAL) {
//                如果相关性的orient为垂直，则需要重点q考虑
                String value = relevanceIssue.getWord();
                if (!TextUtils.isEmpty(value)) {
                    String answer = itemData.getAnswer();
                    char[] charArray = answer.toCharArray();
                    int tempX = 0;
                    for (int j = 0; j < charArray.length; j++) {
                        if (value.equals("" + charArray[j])) {
                            return relevanceIssue.getXSubscript() + tempX;
                        }
                        tempX -= 1;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Finds the first placed cell whose relevanceIssues matches itemData by id; itemData must
     * cross the board at that cell.
     */
    private IssueSubscriptBean getRelevanceIssue(ArrayList<IssueSubscriptBean> issueSubscripts, IssueBean itemData) {
        for (int i = 0; i < issueSubscripts.size(); i++) {
            IssueSubscriptBean issueSubscriptBean = issueSubscripts.get(i);
            IssueBean relevanceIssues = issueSubscriptBean.getRelevanceIssues();
            if (relevanceIssues != null) {
                if (relevanceIssues.getId() == itemData.getId()) {
                    return issueSubscriptBean;

                }
            }
        }

        return null;
    }

    /**
     * For the first idiom, links a word to the second issue when that word occurs anywhere in the
     * second answer. An empty word never matches, because each compared string is exactly one
     * character.
     */
    private IssueBean getRelevanceIssuesFirst(ArrayList<IssueBean> effectiveDatas, IssueBean itemData, String title) {
        if (effectiveDatas.size() > 1) {
            IssueBean itemData2 = effectiveDatas.get(1);
            String answer = itemData2.getAnswer();
            char[] charArray = answer.toCharArray();
            if (charArray != null && charArray.length > 0) {
                for (int j = 0; j < charArray.length; j++) {
                    if (("" + charArray[j]).equals(title)) {
                        return itemData2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same test against the issue right after index, so the last idiom links to nothing.
     */
    private IssueBean getRelevanceIssues(ArrayList<IssueBean> effectiveDatas, IssueBean itemData, String title, int index) {
        if (index + 1 < effectiveDatas.size()) {
            IssueBean itemData2 = effectiveDatas.get(index + 1);
            String answer = itemData2.getAnswer();
            char[] charArray = answer.toCharArray();
            if (charArray != null && charArray.length > 0) {
                for (int j = 0; j < charArray.length; j++) {
                    if (("" + charArray[j]).equals(title)) {
                        return itemData2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Compares every keyword of itemData with every character of the next answer and keeps the
     * largest matching index: keyword B against answer EFBG gives 2.
     */
    private int getYIndexFirst(ArrayList<IssueBean> effectiveDatas, IssueBean itemData, int index) {
        int maxy = -1;
        if (index + 1 < effectiveDatas.size()) {
            List<String> keywords = itemData.getKeyword();
            IssueBean itemData2 = effectiveDatas.get(index + 1);
            String answer = itemData2.getAnswer();
            char[] charArray = answer.toCharArray();
            if (charArray != null && charArray.length > 0) {
                for (int j = 0; j < charArray.length; j++) {
                    for (int k = 0; k < keywords.size(); k++) {
                        if (("" + charArray[j]).equals(keywords.get(k))) {
                            if (j > maxy) {
                                maxy = j;
                            }
                        }
                    }
                }
            }
        }

        return maxy;
    }

    /**
     * Recursively walks the issues from index. It passes the search on to the issue at index, with
     * index advanced by one, when the current issue has no keywords, or when some other issue's
     * first word is not among its keywords. It returns null once index reaches the issue count.
     */
    private IssueBean findFirstIdiom(IdiomBean idiomBean, IssueBean currentIssue, int index) {
        if (index >= idiomBean.getIssue().size()) {
            return null;
        }
        if (currentIssue.getKeyword().isEmpty()) {
            IssueBean nextIssueBean = idiomBean.getIssue().get(index);
            return findFirstIdiom(idiomBean, nextIssueBean, index + 1);
        } else {
            boolean goNext = false;
            List<String> currentKeywords = currentIssue.getKeyword();
            for (int i = 0; i < idiomBean.getIssue().size(); i++) {
                IssueBean issueBean = idiomBean.getIssue().get(i);
                if (issueBean.getId() != currentIssue.getId()) {
                    List<String> words = issueBean.getWords();
                    if (!words.isEmpty()) {
                        String firstWord = words.get(0);
                        boolean first = checkFirstKeyword(currentKeywords, firstWord);
                        if (!first) {
                            goNext = true;
                            break;
                        }
                    }
                }
            }
            if (goNext) {
                IssueBean nextIssueBean = idiomBean.getIssue().get(index);
                return findFirstIdiom(idiomBean, nextIssueBean, index + 1);
            }
        }
        return null;
    }

    /**
     * True when firstWord equals one of the keywords.
     */
    private boolean checkFirstKeyword(List<String> currentKeywords, String firstWord) {
        for (int j = 0; j < currentKeywords.size(); j++) {
            if (firstWord.equals(currentKeywords.get(j))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returning from a web page refreshes the profile with initIdiom set, so balances update
     * without replacing the board.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.WEB_ACTIVITY_REQUEST_CODE) {
            initIdiom = true;
            mainViewModel.requestUserInfo();
        }
    }

    /**
     * Reads version and url from data and compares the server version with the installed one
     * through Constant.compareVersion. A positive result starts a forced update that saves the
     * package under external storage. Any exception from parsing or comparing is caught and
     * ignored, so no prompt appears.
     */
    private void initUpdate(String data) {
        try {
            String appVersionName = AppUtils.getAppVersionName();
            JSONObject jsonObject = JSON.parseObject(data);
            String newVersion = jsonObject.getString("version");
            //新版本的apkurl
            String apkUrl = jsonObject.getString("url");
            int versionCompare = Constant.compareVersion(newVersion, appVersionName);
            if (versionCompare > 0) {
                UpdateConfig updateConfig = new UpdateConfig();
                updateConfig.setForce(true);
                String fileSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "teprinciple";
                updateConfig.setApkSavePath(fileSavePath);
                updateConfig.setApkSaveName("teprinciple");
                UpdateAppUtils
                        .getInstance()
                        .apkUrl(apkUrl)//新版本apk的下载地址
                        .updateTitle("有新版啦")//更新标题
                        .updateContent("优化用户体验，为您提供优质的内容。")//更新内容
                        .updateConfig(updateConfig)//更新的配置，强制更新
                        .update();//更新
            }
        } catch (Exception e) {

        }

    }

    /**
     * The OAID is refreshed on every resume, as well as before each ad push request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Constant.initOaid(this);
    }


}
