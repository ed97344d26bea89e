/*
 * Runs a board of twelve coin slots, each a CoinView bound to a CoinBean whose number list holds
 * that slot's coins; a tap on one slot and then another moves coins from the first onto the
 * second. Board data arrives from CoinMainViewModule through LiveData observers registered in
 * initData, which bind beans to slots and apply the coin lists from the fapai, xipai and remove
 * requests. A move updates the source slot first, loads the moving coins into the floating
 * coinMove view, and animates that view across the screen. Only when the animation ends are the
 * coins merged into the target, after which dealWay recomputes the way count. selectCoinView is
 * the shared selection state and is cleared before any server-driven change; onStop sends every
 * slot's bean back through the view module.
 */
package com.example.auxiliarytools.yingbi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.auxiliarytools.R;
import com.example.auxiliarytools.databinding.ActivityCoinMainBinding;
import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.yingbi.bean.CoinBean;
import com.example.auxiliarytools.yingbi.bean.CoinDetailBean;
import com.example.auxiliarytools.yingbi.module.CoinMainViewModule;
import com.example.auxiliarytools.yingbi.view.CoinView;
import com.lzy.okgo.OkGo;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CoinMainActivity extends AppCompatActivity {
    /**
     * Binding for activity_coin_main, giving access to slot views coin1 to coin12, the floating
     * coinMove view, and the header and bottom controls used throughout.
     */
    private ActivityCoinMainBinding viewDataBinding;
    /**
     * Created in initData. Every observer on this screen reads LiveData from this one instance,
     * and the click handlers set in onCreate use it only after onCreate has returned.
     */
    private CoinMainViewModule viewModule;
    /**
     * Non-null only while a slot is selected. onClickListener reads it to choose between
     * selecting, deselecting and starting a move, and clearSelectInfo is the place that resets it.
     */
    private CoinView selectCoinView;//上次选中的硬币坑位
    /**
     * Kept so a new real-name dialog can dismiss the previous one first, and so the
     * getRealNameResult observer can close it after a successful submit.
     */
    private DialogPlus realNameDialog;
    /**
     * Shared by all twelve slots. It routes a tap to unlocking, selecting, deselecting or moving,
     * depending on the slot's bean and on whether a slot is already selected.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only CoinView slots carry a CoinBean, so any other view that reaches this listener
            // is ignored.
            if (!(view instanceof CoinView)) {
                return;
            }
            CoinView coinView = (CoinView) view;
            CoinBean coinBean = coinView.getCoinBean();
            // A slot that is neither unlocked nor able to unlock does nothing on tap.
            if (coinBean.isUnlocked() || coinBean.isAble_unlock()) {
                if (!coinBean.isUnlocked()) {//1临时 2砖石
                    // Type 1 asks the view module directly, and type 2 first asks for confirmation
                    // in a dialog. Both end in requestTemporarySlot, whose result is applied by
                    // the getTemporarySlotInfo observer. Other types are ignored, and the return
                    // keeps an unlock tap from also selecting the slot.
                    switch (coinBean.getUnlock_type()) {
                        case 1:
                            viewModule.requestTemporarySlot(coinBean.getNo());
                            break;
                        case 2:
                            showUnlockMasonryDialog(coinBean);
                            break;
                    }
                    return;
                }
                // With a slot already selected, this tap completes the action: tapping the same
                // slot cancels the selection, and tapping any other slot makes it the move target.
                if (selectCoinView != null) {
                    if (selectCoinView == coinView) {//选中自己
                        clearSelectInfo();
                    } else {//选中其他，可以合并
                        dealCombinedView(selectCoinView, coinView);
                    }
                    return;
                }
                // A slot with no coins is never selected, so it can't become the source of a move.
                if (viewModule.isCoinEmpty(coinBean)) {
                    return;
                }
                // Reached only when nothing is selected, so the toggle normally turns selection on
                // and records this view as the source for the next tap.
                boolean isSelect = coinBean.isSelect();
                coinBean.setSelect(!isSelect);
                if (coinBean.isSelect()) {
                    selectCoinView = coinView;
                }
                coinView.refreshCoinView();
            }
        }
    };

    /**
     * Resets both the selected and combined flags on the selected slot, redraws it and forgets it.
     * It does nothing when no slot is selected, which is why every board-changing button calls it
     * first.
     */
    private void clearSelectInfo() {
        if (selectCoinView != null) {
            selectCoinView.getCoinBean().setCombined(false);
            selectCoinView.getCoinBean().setSelect(false);
            selectCoinView.refreshCoinView();
            selectCoinView = null;
        }
    }

    //合并
    private void dealCombinedView(CoinView selectCoinView, CoinView targetCoinView) {
        // The parameter selectCoinView shadows the field of the same name. Callers pass the field
        // itself, so the clearSelectInfo calls below act on this same view.
        // One move at a time: coinMove carries the moving coins until its flight ends, and the
        // selection stays for a tap after that.
        if (viewDataBinding.coinMove.getVisibility() == View.VISIBLE) {
            return;
        }
        CoinBean selectCoinViewCoinBean = selectCoinView.getCoinBean();
        CoinBean targetCoinViewCoinBean = targetCoinView.getCoinBean();
        if (viewModule.isCoinEmpty(selectCoinViewCoinBean)) {
            Log.d("Test", "选择目标数据为空:" + selectCoinViewCoinBean);
            return;
        }
        // The last number decides whether the two slots can stack. selectLastCoinIndex is the
        // split point: entries before it stay on the source, and the part from it onward is what
        // moves.
        int selectLastCoinNumber = viewModule.getLastCoinNumber(selectCoinViewCoinBean);
        int targetLastCoinNumber = viewModule.getLastCoinNumber(targetCoinViewCoinBean);

        //选择最后一个数字 数量
        int selectLastCoinCount = viewModule.getLastCoinCountByNumber(selectCoinViewCoinBean, selectLastCoinNumber);
        int targetLastCoinCount = viewModule.getLastCoinCountByNumber(targetCoinViewCoinBean, targetLastCoinNumber);
        //选择坑位 最后一个数字 第一个位置
        int selectLastCoinIndex = viewModule.getLastCoinIndexByNumber(selectCoinViewCoinBean, selectLastCoinNumber);
        int targetLastCoinIndex = viewModule.getLastCoinIndexByNumber(targetCoinViewCoinBean, targetLastCoinNumber);
        //选择坑位 最后可用空位
        int selectEmptyCoinCount = viewModule.getEmptyCoinCount(selectCoinViewCoinBean);
        int targetEmptyCoinCount = viewModule.getEmptyCoinCount(targetCoinViewCoinBean);
        // A non-positive last number means there is no coin to move, so the method returns and the
        // selection stays in place.
        if (selectLastCoinNumber <= 0) {
            return;
        }
        if (viewModule.isCoinEmpty(targetCoinViewCoinBean)) {//目标为空 移动过去
            // numbers is the source list filtered by getLegalNumbers, and getLegalNumberByIndex
            // picks the part to move from selectLastCoinIndex. A null or empty result stops the
            // move, with the selection kept.
            List<Integer> numbers = viewModule.getLegalNumbers(selectCoinViewCoinBean.getNumber());
            List<Integer> selectLegalNumberByIndex = viewModule.getLegalNumberByIndex(numbers, selectLastCoinIndex);
            if (selectLegalNumberByIndex == null || selectLegalNumberByIndex.isEmpty()) {
                Log.d("Test", "这里有异常: selectLegalNumberByIndex:"+selectLegalNumberByIndex);
                return;
            }

            // Index 0 leaves nothing before the split, so the source list is set to null rather
            // than to an empty sub-list.
            if (selectLastCoinIndex == 0) {
                selectCoinView.getCoinBean().setNumber(null);
                Log.d("Test", "硬币全部被清空 去除选择后数据:" +null);
            } else {
                //去除选择的部分
                Log.d("Test", "去除选择前数据:" + numbers + ";分割数据位置:" + selectLastCoinIndex);
                // subList returns a view backed by numbers, and the source bean keeps that view as
                // its new list.
                List<Integer> keptNumbers = numbers.subList(0, selectLastCoinIndex);
                Log.d("Test", "去除选择后数据:" + keptNumbers);
                selectCoinView.getCoinBean().setNumber(keptNumbers);
            }

            // Order matters here. The source is updated and deselected before the animation
            // starts, because moveCoinAnimation offsets its start point by the coins still left on
            // the source.
            clearSelectInfo();
            //初始化移动列表
            initMoveView(selectLegalNumberByIndex);
            // The target bean is not changed at this point; dealCombinedInfo merges the moving
            // coins into it when the animation ends.
            moveCoinAnimation(selectCoinView, targetCoinView, viewDataBinding.coinMove);

        } else {
            // Different last numbers can't stack. The target is only flagged as combined for
            // display, and the source stays selected for another try.
            if (selectLastCoinNumber != targetLastCoinNumber) {//判断是否可以合并
                dealCombinedCoinView(targetCoinView);
                return;
            }

            List<Integer> numbers = viewModule.getLegalNumbers(selectCoinViewCoinBean.getNumber());
            List<Integer> selectLegalNumberByIndex = viewModule.getLegalNumberByIndex(numbers, selectLastCoinIndex);
            if (selectLegalNumberByIndex == null || selectLegalNumberByIndex.isEmpty()) {
                Log.d("Test", "这里有异常: selectLegalNumberByIndex:2:"+selectLegalNumberByIndex);
                return;
            }
            // The move is capped by the target's free places. For example, if numbers has 5
            // entries, 4 of them would move, and the target has 3 empty places, the moving list
            // keeps its last 3 and the split index becomes 5 - 3 = 2, so the source keeps its
            // first two entries.
            if (selectLegalNumberByIndex.size() > targetEmptyCoinCount) {
                Log.d("Test", "选择最大可移动数据:" + selectLegalNumberByIndex + "; 目标最大空位："+targetEmptyCoinCount);
                selectLegalNumberByIndex = selectLegalNumberByIndex.subList(selectLegalNumberByIndex.size() - targetEmptyCoinCount, selectLegalNumberByIndex.size());
                selectLastCoinIndex = numbers.size() - targetEmptyCoinCount;
            }
            Log.d("Test", "去除选择前数据:" + numbers + ";分割数据位置："+selectLastCoinIndex);
            // If trimming leaves the split index at 0, every legal coin moves and the source list
            // becomes null.
            if (selectLastCoinIndex > 0) {
                //去除选择的部分
                List<Integer> keptNumbers = numbers.subList(0, selectLastCoinIndex);
                Log.d("Test", "去除选择后数据:" + keptNumbers);
                selectCoinView.getCoinBean().setNumber(keptNumbers);
            } else {
                selectCoinView.getCoinBean().setNumber(null);
                Log.d("Test", "硬币全部被清空 去除选择后数据:" +null);
            }

            // Same order as the empty-target branch: update the source, clear the selection, load
            // coinMove, and then animate.
            clearSelectInfo();
            //初始化移动列表
            initMoveView(selectLegalNumberByIndex);
            moveCoinAnimation(selectCoinView, targetCoinView, viewDataBinding.coinMove);
        }
    }

    /**
     * Marks a target whose last number does not match the selected source. It clears the target's
     * selected flag and sets combined, leaving refreshCoinView to decide how that looks.
     */
    private void dealCombinedCoinView(CoinView targetCoinView) {
        targetCoinView.getCoinBean().setSelect(false);
        targetCoinView.getCoinBean().setCombined(true);
        targetCoinView.refreshCoinView();
    }

    /**
     * Prepares the floating coinMove view to carry the moving coins. It is forced unlocked and
     * unselected with a translate background so it draws only the coins, and its list is replaced
     * on every move.
     */
    private void initMoveView(List<Integer> selectLegalNumberByIndex) {
        CoinBean moveCoinBean = viewDataBinding.coinMove.getCoinBean();
        moveCoinBean.setCombined(false);
        moveCoinBean.setSelect(false);
        moveCoinBean.setUnlocked(true);
        moveCoinBean.setNumber(selectLegalNumberByIndex);
        viewDataBinding.coinMove.setTranslateCoinBg(true);
        viewDataBinding.coinMove.refreshCoinView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any listener below is attached to its views.
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_coin_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // With a transparent status bar, the header gets a top margin equal to the status bar
        // height so it isn't drawn under the bar.
        BarUtils.transparentStatusBar(this);
        BarUtils.addMarginTopEqualStatusBarHeight(viewDataBinding.llHead);

        viewDataBinding.ivSetting.setOnClickListener(v -> {
            showSettingDialog();
        });

        // All slots share onClickListener; the CoinView passed to onClick identifies which slot
        // was tapped.
        viewDataBinding.coin1.setOnClickListener(onClickListener);
        viewDataBinding.coin2.setOnClickListener(onClickListener);
        viewDataBinding.coin3.setOnClickListener(onClickListener);
        viewDataBinding.coin4.setOnClickListener(onClickListener);
        viewDataBinding.coin5.setOnClickListener(onClickListener);
        viewDataBinding.coin6.setOnClickListener(onClickListener);
        viewDataBinding.coin7.setOnClickListener(onClickListener);
        viewDataBinding.coin8.setOnClickListener(onClickListener);
        viewDataBinding.coin9.setOnClickListener(onClickListener);
        viewDataBinding.coin10.setOnClickListener(onClickListener);
        viewDataBinding.coin11.setOnClickListener(onClickListener);
        viewDataBinding.coin12.setOnClickListener(onClickListener);

        // Each board-changing button clears the selection before the request. Otherwise a slot
        // selected before the server rewrites the coins could become the source of a later move.
        viewDataBinding.ivFapai.setOnClickListener(v -> {
            clearSelectInfo();
            viewModule.requestFapaiInfo();
        });
        viewDataBinding.llXipai.setOnClickListener(v -> {
            clearSelectInfo();
            viewModule.requestXipaiInfo();
        });
        viewDataBinding.llRemoveCoin.setOnClickListener(v -> {
            clearSelectInfo();
            viewModule.requestRemovepaiInfo();
        });
        // initData creates viewModule. The click handlers above reach it only on a click, which
        // can't happen before onCreate returns.
        initData();
    }

    /**
     * Creates the view module, registers every observer, and then fires the first requests;
     * results reach the screen only through these observers. It ends by seeding coinMove with a
     * list.
     */
    private void initData() {
        // When Constant.isEnergy() is true, the reward header views are hidden before any data
        // arrives.
        if (Constant.isEnergy()) {
            hideHeadRewardView();
        }
        viewModule = new CoinMainViewModule();
        viewModule.getUserInfo().observe(this, userInfoData -> {
            if (userInfoData == null) {
                return;
            }
            // The empty-string concatenation turns the numbers into text, so setText takes a
            // CharSequence instead of reading the value as a resource id.
            viewDataBinding.tvCashWithdraw.setText("" + userInfoData.getProp_num());
            viewDataBinding.tvMasonry.setText("" + userInfoData.getDiamond());
        });
        viewModule.getClearCoin().observe(this, clearCoinData -> {
            if (clearCoinData == null) {
                return;
            }
            // Shown only once a non-null value arrives; until then the label keeps its layout
            // visibility.
            viewDataBinding.tvClearCoin.setText("移除小于「" + clearCoinData + "」的硬币");
            viewDataBinding.tvClearCoin.setVisibility(View.VISIBLE);
        });
        // noData is the number of the slot that was unlocked, mapped from 1 to 12 onto coin1 to
        // coin12; any other value is ignored.
        viewModule.getTemporarySlotInfo().observe(this, noData -> {
            if (noData == null) {
                return;
            }
            switch (noData) {
                case 1:
                    unlockTemporarySlot(viewDataBinding.coin1);
                    break;
                case 2:
                    unlockTemporarySlot(viewDataBinding.coin2);
                    break;
                case 3:
                    unlockTemporarySlot(viewDataBinding.coin3);
                    break;
                case 4:
                    unlockTemporarySlot(viewDataBinding.coin4);
                    break;
                case 5:
                    unlockTemporarySlot(viewDataBinding.coin5);
                    break;
                case 6:
                    unlockTemporarySlot(viewDataBinding.coin6);
                    break;
                case 7:
                    unlockTemporarySlot(viewDataBinding.coin7);
                    break;
                case 8:
                    unlockTemporarySlot(viewDataBinding.coin8);
                    break;
                case 9:
                    unlockTemporarySlot(viewDataBinding.coin9);
                    break;
                case 10:
                    unlockTemporarySlot(viewDataBinding.coin10);
                    break;
                case 11:
                    unlockTemporarySlot(viewDataBinding.coin11);
                    break;
                case 12:
                    unlockTemporarySlot(viewDataBinding.coin12);
                    break;
            }
        });

        // A null, zero or negative value does nothing. A positive value makes every slot drop its
        // coins up to and including that value.
        viewModule.getRemovePaiCoinInfo().observe(this, selectNumberData -> {
            if (selectNumberData != null && selectNumberData > 0) {
                removeCoinNumber(viewDataBinding.coin1, selectNumberData);
                removeCoinNumber(viewDataBinding.coin2, selectNumberData);
                removeCoinNumber(viewDataBinding.coin3, selectNumberData);
                removeCoinNumber(viewDataBinding.coin4, selectNumberData);
                removeCoinNumber(viewDataBinding.coin5, selectNumberData);
                removeCoinNumber(viewDataBinding.coin6, selectNumberData);
                removeCoinNumber(viewDataBinding.coin7, selectNumberData);
                removeCoinNumber(viewDataBinding.coin8, selectNumberData);
                removeCoinNumber(viewDataBinding.coin9, selectNumberData);
                removeCoinNumber(viewDataBinding.coin10, selectNumberData);
                removeCoinNumber(viewDataBinding.coin11, selectNumberData);
                removeCoinNumber(viewDataBinding.coin12, selectNumberData);
            }
        });

        // Skipped until getCoinInfo holds a board, so the slots already have beans to update. Each
        // SlotBean is routed by getSlot_no, and numbers outside 1 to 12 are ignored.
        viewModule.getXipaiAndFapaiCoinInfo().observe(this, slotBeans -> {
            if (slotBeans == null) {
                return;
            }
            List<CoinBean> coinInfo = viewModule.getCoinInfo().getValue();
            if (coinInfo == null) {
                return;
            }

            //刷新这12个坑位
            for (int i = 0; i < slotBeans.size(); i++) {
                CoinDetailBean.SlotBean slotBean = slotBeans.get(i);
                switch (slotBean.getSlot_no()) {
                    case 1:
                        refreshXipaiView(viewDataBinding.coin1, slotBean);
                        break;
                    case 2:
                        refreshXipaiView(viewDataBinding.coin2, slotBean);
                        break;
                    case 3:
                        refreshXipaiView(viewDataBinding.coin3, slotBean);
                        break;
                    case 4:
                        refreshXipaiView(viewDataBinding.coin4, slotBean);
                        break;
                    case 5:
                        refreshXipaiView(viewDataBinding.coin5, slotBean);
                        break;
                    case 6:
                        refreshXipaiView(viewDataBinding.coin6, slotBean);
                        break;
                    case 7:
                        refreshXipaiView(viewDataBinding.coin7, slotBean);
                        break;
                    case 8:
                        refreshXipaiView(viewDataBinding.coin8, slotBean);
                        break;
                    case 9:
                        refreshXipaiView(viewDataBinding.coin9, slotBean);
                        break;
                    case 10:
                        refreshXipaiView(viewDataBinding.coin10, slotBean);
                        break;
                    case 11:
                        refreshXipaiView(viewDataBinding.coin11, slotBean);
                        break;
                    case 12:
                        refreshXipaiView(viewDataBinding.coin12, slotBean);
                        break;
                }
            }
        });

        // Skipped until a board is loaded. Incoming coins are added to the matching slot, with
        // each SlotBean routed by getSlot_no.
        viewModule.getFapaiCoinInfo().observe(this, slotBeans -> {
            if (slotBeans == null) {
                return;
            }
            List<CoinBean> coinInfo = viewModule.getCoinInfo().getValue();
            if (coinInfo == null) {
                return;
            }

            //刷新这12个坑位
            for (int i = 0; i < slotBeans.size(); i++) {
                CoinDetailBean.SlotBean slotBean = slotBeans.get(i);
                switch (slotBean.getSlot_no()) {
                    case 1:
                        addCoinInfo(viewDataBinding.coin1, slotBean.getCoins());
                        break;
                    case 2:
                        addCoinInfo(viewDataBinding.coin2, slotBean.getCoins());
                        break;
                    case 3:
                        addCoinInfo(viewDataBinding.coin3, slotBean.getCoins());
                        break;
                    case 4:
                        addCoinInfo(viewDataBinding.coin4, slotBean.getCoins());
                        break;
                    case 5:
                        addCoinInfo(viewDataBinding.coin5, slotBean.getCoins());
                        break;
                    case 6:
                        addCoinInfo(viewDataBinding.coin6, slotBean.getCoins());
                        break;
                    case 7:
                        addCoinInfo(viewDataBinding.coin7, slotBean.getCoins());
                        break;
                    case 8:
                        addCoinInfo(viewDataBinding.coin8, slotBean.getCoins());
                        break;
                    case 9:
                        addCoinInfo(viewDataBinding.coin9, slotBean.getCoins());
                        break;
                    case 10:
                        addCoinInfo(viewDataBinding.coin10, slotBean.getCoins());
                        break;
                    case 11:
                        addCoinInfo(viewDataBinding.coin11, slotBean.getCoins());
                        break;
                    case 12:
                        addCoinInfo(viewDataBinding.coin12, slotBean.getCoins());
                        break;
                }
            }
            // dealWay runs 800 ms later, after the 180 ms delayed list updates in addCoinInfo have
            // been applied, so it reads the merged lists.
            ThreadUtils.runOnUiThreadDelayed(() -> dealWay(), 800);
        });

        // The first board makes the coin area and bottom bar visible. Beans are bound by getNo, so
        // their order in the list does not matter, and numbers outside 1 to 12 are dropped.
        viewModule.getCoinInfo().observe(this, coinData -> {
            if (coinData == null) {
                return;
            }
            viewDataBinding.rlCoin.setVisibility(View.VISIBLE);
            viewDataBinding.llBottom.setVisibility(View.VISIBLE);
            for (int i = 0; i < coinData.size(); i++) {
                CoinBean coinBean = coinData.get(i);
                switch (coinBean.getNo()) {
                    case 1:
                        viewDataBinding.coin1.setCoinInfo(coinBean);
                        break;
                    case 2:
                        viewDataBinding.coin2.setCoinInfo(coinBean);
                        break;
                    case 3:
                        viewDataBinding.coin3.setCoinInfo(coinBean);
                        break;
                    case 4:
                        viewDataBinding.coin4.setCoinInfo(coinBean);
                        break;
                    case 5:
                        viewDataBinding.coin5.setCoinInfo(coinBean);
                        break;
                    case 6:
                        viewDataBinding.coin6.setCoinInfo(coinBean);
                        break;
                    case 7:
                        viewDataBinding.coin7.setCoinInfo(coinBean);
                        break;
                    case 8:
                        viewDataBinding.coin8.setCoinInfo(coinBean);
                        break;
                    case 9:
                        viewDataBinding.coin9.setCoinInfo(coinBean);
                        break;
                    case 10:
                        viewDataBinding.coin10.setCoinInfo(coinBean);
                        break;
                    case 11:
                        viewDataBinding.coin11.setCoinInfo(coinBean);
                        break;
                    case 12:
                        viewDataBinding.coin12.setCoinInfo(coinBean);
                        break;
                }
            }
        });

        // true opens the real-name dialog, and false does nothing.
        viewModule.getIsRealName().observe(this, isRealName -> {
            if(isRealName){
                showRealNameDialog();
            }
        });
        // Only a true result closes the dialog. After a failed submit it stays open, because the
        // dialog was created as not cancelable.
        viewModule.getRealNameResult().observe(this, result -> {
            if(result){
                if(realNameDialog != null){
                    realNameDialog.dismiss();
                }
            }
        });
        // Same logout path as the exit item in the settings dialog: clear login state and token,
        // re-register OkGo's common headers from Constant, close the other activities, and open
        // LoginActivity.
        viewModule.getCancelAccountResult().observe(this, result -> {
            if(result){
                Constant.setLogin(false);
                Constant.setToken("");
                OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
                ActivityUtils.finishAllActivitiesExceptNewest();
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }
        });

        // Observers are registered above before these requests go out, so each result is applied
        // by its observer whenever it arrives.
        viewModule.requestIsRealname();
        viewModule.requestCoinInfo(false);
        viewModule.requestUserInfo(true);

        // Seeds coinMove with ten coins of value 1 before any move happens. initMoveView replaces
        // this list on each move.
        List<Integer> numbers = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            numbers.add(1);
        }
        initMoveView(numbers);
    }


    /**
     * Applies a server-confirmed unlock. It clears the slot's coins, marks it unlocked with type
     * 1, and redraws it. A slot without a bean is only redrawn.
     */
    private void unlockTemporarySlot(CoinView coinView) {
        if (coinView.getCoinBean() != null) {
            if(coinView.getCoinBean().getNumber() != null){
                coinView.getCoinBean().getNumber().clear();
            }
            coinView.getCoinBean().setUnlocked(true);
            coinView.getCoinBean().setUnlock_type(1);
        }
        coinView.refreshCoinView();
    }

    /**
     * Locked slots are left alone. Other slots play the number animation, and 200 ms later, on the
     * main thread, their list is replaced with the kept coins.
     */
    private void removeCoinNumber(CoinView coinView, int selectNumber) {
        if (!coinView.getCoinBean().isUnlocked()) {
            return;
        }
        coinView.startCombinedNumberAnim(false);
        ThreadUtils.runOnUiThreadDelayed(() -> {
            List<Integer> oldNumbers = coinView.getCoinBean().getNumber();
            // A slot that a move emptied holds no list, and there is nothing to remove.
            if (oldNumbers == null) {
                return;
            }
            List<Integer> newNumbers = new ArrayList<>();
            // Keeps only values above selectNumber, and non-positive values are dropped too. For
            // example, [1, 2, 3, 0] with selectNumber 2 becomes [3].
            for (int i = 0; i < oldNumbers.size(); i++) {
                if (oldNumbers.get(i) <= 0) {
                    continue;
                }
                if (oldNumbers.get(i) <= selectNumber) {
                    continue;
                }
                newNumbers.add(oldNumbers.get(i));
            }
            coinView.getCoinBean().setNumber(newNumbers);
        }, 200);
    }

    /**
     * Locked slots are skipped. Unlocked slots play the number animation, and 200 ms later their
     * list is replaced by the coins from the server for that slot.
     */
    private void refreshXipaiView(CoinView coinView, CoinDetailBean.SlotBean slotBean) {
        if (!coinView.getCoinBean().isUnlocked()) {
            return;
        }
        coinView.startCombinedNumberAnim(false);
        ThreadUtils.runOnUiThreadDelayed(() -> {
            coinView.getCoinBean().setNumber(slotBean.getCoins());
        }, 200);
    }

    /**
     * Adds dealt coins to a slot and, once the slot holds at least ten entries, checks for a run
     * of ten equal values to merge. The result is always capped at ten entries.
     */
    private void addCoinInfo(CoinView coinView, List<Integer> numbers) {
        List<Integer> newCoins = new ArrayList<>();
        // newCoins holds only the positive incoming values; if there are none, the slot is left as
        // it is.
        if (!numbers.isEmpty()) {
            for (int i = 0; i < numbers.size(); i++) {
                if (numbers.get(i) > 0) {
                    newCoins.add(numbers.get(i));
                }
            }
        }
        if (newCoins.isEmpty()) {
            return;
        }
        // Locked slots never receive dealt coins.
        if (!coinView.getCoinBean().isUnlocked()) {//没有开启 不做处理
            return;
        }
        List<Integer> oldNumbers = coinView.getCoinBean().getNumber();
        if (oldNumbers == null || oldNumbers.isEmpty()) {
            //新建列表
            List<Integer> newNumbers = new ArrayList<>();
            for (int i = 0; i < numbers.size(); i++) {//注意不要去除小于0的
                newNumbers.add(numbers.get(i));
            }
            coinView.getCoinBean().setNumber(newNumbers);
            coinView.refreshCoinView();
            return;
        }
        //替换小于1的
        for (int i = 0; i < oldNumbers.size() && !newCoins.isEmpty(); i++) {
            if (oldNumbers.get(i) <= 0) {
                oldNumbers.set(i, newCoins.get(0));
                newCoins.remove(0);
            }
        }
        // Any new coins still left are appended after the existing ones.
        if (!newCoins.isEmpty()) {
            for (int i = 0; i < newCoins.size(); i++) {
                oldNumbers.add(newCoins.get(i));
            }
        }
        // With fewer than ten entries no run of ten can exist, so the list is stored without a
        // merge check.
        if (oldNumbers.size() < 10) {//个数不够 不能合并
            coinView.getCoinBean().setNumber(oldNumbers);
            coinView.refreshCoinView();
            return;
        }

        List<Integer> newNumbers = new ArrayList<>();
        boolean isUnified = getNewNumbers(oldNumbers, newNumbers);//获取新的坑位信息 和 是否需要合并
        if (isUnified) {//合并
            // The merge animation starts first, and the list is replaced 180 ms later, inside the
            // delayed block.
            coinView.startCombinedAnimAndNumber(false);
            ThreadUtils.runOnUiThreadDelayed(() -> {
                //注意这里如果超过10个 需要把后面的去除
                if (newNumbers.size() > 10) {
                    List<Integer> cappedNumbers = newNumbers.subList(0, 10);
                    coinView.getCoinBean().setNumber(cappedNumbers);
                } else {
                    coinView.getCoinBean().setNumber(newNumbers);
                }
            }, 180);
        } else {
            //注意这里如果超过10个 需要把后面的去除
            if (newNumbers.size() > 10) {
                List<Integer> cappedNumbers = newNumbers.subList(0, 10);
                coinView.getCoinBean().setNumber(cappedNumbers);
            } else {
                coinView.getCoinBean().setNumber(newNumbers);
            }
            coinView.refreshCoinView();
        }
    }

    /**
     * Gathers the beans of all twelve slots in slot order, skipping null beans, and hands them to
     * requestCoinInfos. onStop calls it so the board is sent each time the screen stops.
     */
    private void sendCoinInfo() {
        List<CoinBean> coinBeans = new ArrayList<>();
        if (viewDataBinding.coin1.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin1.getCoinBean());
        }
        if (viewDataBinding.coin2.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin2.getCoinBean());
        }
        if (viewDataBinding.coin3.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin3.getCoinBean());
        }
        if (viewDataBinding.coin4.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin4.getCoinBean());
        }
        if (viewDataBinding.coin5.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin5.getCoinBean());
        }
        if (viewDataBinding.coin6.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin6.getCoinBean());
        }
        if (viewDataBinding.coin7.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin7.getCoinBean());
        }
        if (viewDataBinding.coin8.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin8.getCoinBean());
        }
        if (viewDataBinding.coin9.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin9.getCoinBean());
        }
        if (viewDataBinding.coin10.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin10.getCoinBean());
        }
        if (viewDataBinding.coin11.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin11.getCoinBean());
        }
        if (viewDataBinding.coin12.getCoinBean() != null) {
            coinBeans.add(viewDataBinding.coin12.getCoinBean());
        }
        viewModule.requestCoinInfos(coinBeans);
    }

    /**
     * Scans oldNumbers for the first run of ten equal positive values and fills newNumbers with
     * the result. It returns whether a merge happened. For example, [2, 3×10, 5] yields true and
     * newNumbers [2, 4, 4, 5].
     */
    private boolean getNewNumbers(List<Integer> oldNumbers, List<Integer> newNumbers) {
        int maxSubNumberIndex = -1;//满足合并的连续子集合起始索引
        int currentSubNumber = -1;//当前连续数字
        int currentSubNumberIndex = -1;//当前连续索引
        boolean isUnified = false;//是否满足合并

        for (int i = 0; i < oldNumbers.size(); i++) {
            // A non-positive value never extends a run. A run starts at the first positive value
            // after it.
            if (currentSubNumber <= 0) {
                currentSubNumber = oldNumbers.get(i);
                currentSubNumberIndex = i;
            } else {
                // A run ends when the value changes, and i minus the run's start index is its
                // length. Runs shorter than ten are dropped, and the changed value starts a new
                // run.
                if (currentSubNumber != oldNumbers.get(i)) {
                    //连续个数满足10个
                    if (i - currentSubNumberIndex >= 10) {
                        //满足合并条件
                        isUnified = true;
                        maxSubNumberIndex = currentSubNumberIndex;
                        break;
                    }
                    currentSubNumber = oldNumbers.get(i);
                    currentSubNumberIndex = i;
                } else if (i == oldNumbers.size() - 1 && i - currentSubNumberIndex >= 9) {
                    isUnified = true;
                    maxSubNumberIndex = currentSubNumberIndex;
                    break;
                }
            }
        }
        // Copies the list, replacing the first run of ten with two entries of the next value.
        // Values before and after the run are copied unchanged, non-positive ones included.
        if (isUnified) {
            for (int i = 0; i < oldNumbers.size(); i++) {
                Integer number = oldNumbers.get(i);
                if (i == maxSubNumberIndex) {
                    // ++number raises the run's value by one, and that new value is added twice,
                    // so ten 3s become 4, 4.
                    newNumbers.add(++number);
                    newNumbers.add(number);
                    // If the run reaches the end of the list, there is nothing after it to copy.
                    if (i + 10 < oldNumbers.size()) {
                        //跳过合并的10个，循环自增后指向其后的第一个
                        i += 9;
                    } else {
                        break;
                    }
                } else {
                    newNumbers.add(number);
                }
            }
        } else {
            // With no run to merge, non-positive values are dropped and at most the first ten
            // positive values are kept.
            for (int i = 0; i < oldNumbers.size(); i++) {
                Integer number = oldNumbers.get(i);
                if (number <= 0) {
                    continue;
                }
                if (newNumbers.size() < 10) {
                    newNumbers.add(number);
                }
            }
        }
        return isUnified;
    }

    /**
     * Hides the reward views in the header and the red-packet, withdraw and header-tip areas. It
     * then moves llHeadLevel up to a 20 dp top margin.
     */
    private void hideHeadRewardView() {
        viewDataBinding.tvRewardLevel1.setVisibility(View.GONE);
        viewDataBinding.tvRewardLevel2.setVisibility(View.GONE);
        viewDataBinding.tvRewardLevel3.setVisibility(View.GONE);
        viewDataBinding.tvRewardLevel4.setVisibility(View.GONE);
        viewDataBinding.tvRewardLevel5.setVisibility(View.GONE);
        viewDataBinding.tvRewardLevel6.setVisibility(View.GONE);
        viewDataBinding.llRewardLevel1.setVisibility(View.GONE);
        viewDataBinding.llRewardLevel2.setVisibility(View.GONE);
        viewDataBinding.ivRewardLevel3.setVisibility(View.GONE);
        viewDataBinding.ivRewardLevel4.setVisibility(View.GONE);
        viewDataBinding.ivRewardLevel5.setVisibility(View.GONE);
        viewDataBinding.ivRewardLevel6.setVisibility(View.GONE);
        // The margin is changed only when llHeadLevel has RelativeLayout params; any other params
        // are left as they are.
        if (viewDataBinding.llHeadLevel.getLayoutParams() != null) {
            if (viewDataBinding.llHeadLevel.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewDataBinding.llHeadLevel.getLayoutParams();
                layoutParams.topMargin = ConvertUtils.dp2px(20);
                viewDataBinding.llHeadLevel.setLayoutParams(layoutParams);
            }
        }

        viewDataBinding.llHongbao.setVisibility(View.GONE);
        viewDataBinding.ivTixian.setVisibility(View.GONE);
        viewDataBinding.llHeadTip.setVisibility(View.GONE);
    }

    //砖石解锁卡槽
    private void showUnlockMasonryDialog(CoinBean coinBean) {
        // Asks for confirmation before unlocking a type-2 slot. Confirming sends the same
        // requestTemporarySlot as a type-1 tap, and the unlock is applied later by the
        // getTemporarySlotInfo observer.
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_common_tip))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.sp_white_corner_15)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        int id = view.getId();
                        if (id == R.id.tv_cancel) {
                            dialog.dismiss();
                        } else if (id == R.id.tv_sure) {
                            dialog.dismiss();
                            viewModule.requestTemporarySlot(coinBean.getNo());
                        }
                    }
                })
                .create();
        dialogPlus.show();
        // The holder view is read after show, so the tip on the live dialog is filled in with
        // getUnlock_num.
        View holderView = dialogPlus.getHolderView();
        TextView tv_tip = holderView.findViewById(R.id.tv_tip);
        tv_tip.setText("解锁该卡槽，您将消耗" + coinBean.getUnlock_num() + "砖石");
    }

    private void showSettingDialog() {
        // Settings menu with privacy and service-agreement pages, account cancellation, and
        // logout.
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_setting))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.sp_white_corner_15)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_private_agreenment:
                                Constant.jumpWeb(CoinMainActivity.this, "隐私政策", "http://about.coin-app.example/coin/privacy.html");
                                break;
                            case R.id.tv_user_agreenment:
                                Constant.jumpWeb(CoinMainActivity.this, "服务协议", "http://about.coin-app.example/coin/user.html");
                                break;
                            case R.id.tv_cancel_account:
                                // This only sends the request. The logout happens in the
                                // getCancelAccountResult observer once the view module reports
                                // success.
                                viewModule.requestAccountCancel();
                                break;
                            case R.id.tv_exit_login:
                                // The token is cleared before OkGo's common headers are
                                // re-registered, so the headers are rebuilt from the cleared
                                // token. Then every other activity is closed and LoginActivity is
                                // opened.
                                Constant.setLogin(false);
                                Constant.setToken("");
                                OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
                                ActivityUtils.finishAllActivitiesExceptNewest();
                                ActivityUtils.startActivity(LoginActivity.class);
                                finish();
                                break;
                        }
                        // Runs after every branch, including clicks on ids not handled above.
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    //抽奖机会
    private void showRewardDialog() {
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_reward))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.sp_translate)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                    }
                })
                .create().show();
    }

    //奖励提现
    private void showCashWithdrawDialog() {
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_withdraw))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.sp_translate)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                    }
                })
                .create().show();
    }

    //幸运宝箱
    private void showTreasureChestDialog() {
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_treasure_chest))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.sp_translate)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                    }
                })
                .create().show();
    }

    //解锁奖励
    private void showUnlockRewardDialog() {
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_unclock_reward))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.sp_translate)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                    }
                })
                .create().show();
    }

    //成功提交助力
    private void showHelpSuccessDialog() {
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_help_success))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.sp_translate)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {

                    }
                })
                .create().show();
    }

    /**
     * Builds the non-cancelable real-name form. Any earlier instance is dismissed first, so only
     * one such dialog is kept in realNameDialog.
     */
    private void showRealNameDialog() {
        Log.d("Test", "准备展示实名弹框: ");
        if(realNameDialog != null){
            realNameDialog.dismiss();
        }
        // Because of setCancelable(false), the dialog stays open until the getRealNameResult
        // observer dismisses it.
        realNameDialog = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_ad_realname))
                .setContentBackgroundResource(ColorUtils.getColor(R.color.translate))
                .setGravity(Gravity.CENTER)
                .setMargin(50, 0, 50, 0)
                .setCancelable(false)
                .create();
        View holderView = realNameDialog.getHolderView();
        EditText et_user = holderView.findViewById(R.id.et_user);
        EditText et_idcard = holderView.findViewById(R.id.et_idcard);
        TextView tv_submit = holderView.findViewById(R.id.tv_submit);

        tv_submit.setOnClickListener(view -> {
            // Both fields must be non-empty before submitRealName is called; no other format check
            // happens here.
            if(TextUtils.isEmpty(et_user.getText())){
                ToastUtils.showShort("请输入真实姓名");
                return;
            }
            if(TextUtils.isEmpty(et_idcard.getText())){
                ToastUtils.showShort("请输入身份证号");
                return;
            }
            viewModule.submitRealName(et_user.getText().toString(), et_idcard.getText().toString());
        });
        realNameDialog.show();
    }

    /**
     * 动态位移动画 X Y同方向
     */
    private void moveCoinAnimation(CoinView sourceView, CoinView targetView, CoinView moveCoinView) {
        // The start and end points are shifted down by 10 dp for each legal coin in the source and
        // target. This runs after the source list was already trimmed, so the offset counts only
        // the coins left behind.
        Log.d("Test", "移动的数据: " + moveCoinView.getCoinBean().getNumber());
        int selectCount = 0; //选择坑位剩余硬币的纵向偏移
        if (sourceView.getCoinBean() != null) {
            List<Integer> numbers = viewModule.getLegalNumbers(sourceView.getCoinBean().getNumber()); //选择坑位剩余硬币
            if (numbers != null && !numbers.isEmpty()) {
                Log.d("Test", "选择 剩余个数: " + numbers.size());
                // For example, 3 coins left on the source at a density of 3 gives an offset of 3 ×
                // 30 = 90 px.
                selectCount = ConvertUtils.dp2px(10) * numbers.size();//剩余硬币占多大的距离
            }
        }
        int targetCount = 0; //目标坑位硬币的纵向偏移
        if (targetView.getCoinBean() != null) {
            List<Integer> targetNumbers = viewModule.getLegalNumbers(targetView.getCoinBean().getNumber()); //目标坑位硬币
            if (targetNumbers != null && !targetNumbers.isEmpty()) {
                Log.d("Test", "目标 剩余个数: " + targetNumbers.size());
                targetCount = ConvertUtils.dp2px(10) * targetNumbers.size(); //目标硬币所占空间
            }
        }
        int[] sourceLocation = new int[2];
        sourceView.getLocationOnScreen(sourceLocation);

        int[] destLocation = new int[2];
        targetView.getLocationOnScreen(destLocation);

        // Screen coordinates from getLocationOnScreen are used directly as translation values, and
        // View measures translation from the view's laid-out position.
        int startX = sourceLocation[0];
        int startY = sourceLocation[1] + selectCount;
        int endX = destLocation[0];
        int endY = destLocation[1] + targetCount;

        // 创建动画效果
        ObjectAnimator coinScaleY = ObjectAnimator.ofFloat(moveCoinView, "scaleY", 1f, 1.2f, 1f);
        ObjectAnimator coinTranslateX = ObjectAnimator.ofFloat(moveCoinView, "translationX", startX, endX);
        ObjectAnimator coinTranslateY = ObjectAnimator.ofFloat(moveCoinView, "translationY", startY, endY);

        // coinMove is made visible for the flight and set back to INVISIBLE at the end, so it
        // keeps its place in the layout.
        moveCoinView.setVisibility(View.VISIBLE);
        // 创建动画集合并播放
        AnimatorSet animatorSet = new AnimatorSet();
        // All three animators run together over the 1000 ms set below.
        animatorSet.play(coinScaleY).with(coinTranslateX).with(coinTranslateY);
        animatorSet.setDuration(1000); // 设置动画持续时间 1 秒
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The target is updated only in onAnimationEnd. onAnimationCancel does nothing, so
                // only a completed animation applies the move.
                dealCombinedInfo(sourceView, targetView, moveCoinView);
                moveCoinView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

    }

    /**
     * 把移动的硬币合并到目标坑位并刷新
     */
    private void dealCombinedInfo(CoinView sourceView, CoinView targetView, CoinView moveCoinView) {
        // Stops if coinMove holds no coins, leaving the target unchanged.
        if (moveCoinView.getCoinBean() == null || moveCoinView.getCoinBean().getNumber() == null || moveCoinView.getCoinBean().getNumber().isEmpty()) {
            Log.d("Test", "移动的数据异常: " + moveCoinView.getCoinBean());
            return;
        }
        List<Integer> moveNumbers = moveCoinView.getCoinBean().getNumber();

        // A slot with no bean gets a new one that is unlocked and unlockable with type 1, so the
        // coins have somewhere to land.
        if (targetView.getCoinBean() == null) {
            CoinBean coinBean = new CoinBean();
            coinBean.setUnlock_type(1);
            coinBean.setUnlocked(true);
            coinBean.setAble_unlock(true);
            targetView.setCoinInfo(coinBean);
        }

        List<Integer> targetNumbers = targetView.getCoinBean().getNumber();

        List<Integer> newNumbers = viewModule.addNumbers(targetNumbers, moveNumbers);//这里进行硬币合并
        targetView.getCoinBean().setNumber(newNumbers);
        // isCanCombined is checked after the new list is stored. A combinable target plays the
        // merge animation, and dealWay runs 800 ms later; otherwise the target is just redrawn.
        if (targetView.isCanCombined()) {
            targetView.startCombinedAnimAndNumber(true);
            ThreadUtils.runOnUiThreadDelayed(() -> {
                dealWay();
            }, 800);
        } else {
            targetView.refreshCoinView();
        }


    }

    /**
     * Compares the highest way found across all twelve slot beans with the value held in getWay. A
     * null value counts as 0.
     */
    private void dealWay() {
        //计算路数
        Integer way = viewModule.getWay().getValue();
        if (way == null) {
            way = 0;
        }
        int maxWay = viewModule.getMaxWay(viewDataBinding.coin1.getCoinBean(),
                viewDataBinding.coin2.getCoinBean(),
                viewDataBinding.coin3.getCoinBean(),
                viewDataBinding.coin4.getCoinBean(),
                viewDataBinding.coin5.getCoinBean(),
                viewDataBinding.coin6.getCoinBean(),
                viewDataBinding.coin7.getCoinBean(),
                viewDataBinding.coin8.getCoinBean(),
                viewDataBinding.coin9.getCoinBean(),
                viewDataBinding.coin10.getCoinBean(),
                viewDataBinding.coin11.getCoinBean(),
                viewDataBinding.coin12.getCoinBean());

        Log.d("Test", "maxWay: " + maxWay + ":way" + way);
        // The way value only rises: it is stored and sent to the server only when the board beats
        // the current value. setValue needs the main thread, and the delayed callers run there.
        if (maxWay > way) {
            viewModule.getWay().setValue(maxWay);
            viewModule.requestWay(maxWay);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends the board after the superclass call, each time the activity leaves the foreground.
        sendCoinInfo();
    }
}
