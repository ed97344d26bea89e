/*
 * Custom LinearLayout that draws one CoinBean as a slot. It inflates layout_coin_view, and
 * refreshCoinView shows one of four panels based on the bean's unlock fields: coin stack, locked,
 * timed unlock, or permanent unlock with a count. When the slot is unlocked, the number list fills
 * up to ten images by level. refreshAnimationView then starts one of two shakes: a one-off
 * horizontal shake of the whole stack for a combined bean, or an endless vertical shake on the row
 * that getSelectView picks for a selected bean. For merging, isCanCombined checks that the first
 * ten levels match, startCombinedNumber swaps them for two coins one level higher, and
 * startCombinedNumberAnim wraps that change in a fade out and back in.
 */
package com.example.auxiliarytools.yingbi.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.auxiliarytools.R;
import com.example.auxiliarytools.yingbi.bean.CoinBean;
import com.heyongrui.fireworkanim.BezierFireworkAnim;

import java.util.ArrayList;
import java.util.List;

public class CoinView extends LinearLayout {
    private LinearLayout llCoin;
    private LinearLayout llUnclock;
    private LinearLayout llTemporaryGroove;
    private RelativeLayout rlPermanentUnclock;
    private TextView tvPermanentUnclock;

    /**
     * ivCoin1 to ivCoin10 draw list indexes 0 to 9. ivCoinBg is the background that
     * setTranslateCoinBg shows or hides.
     */
    private ImageView ivCoin1, ivCoin2, ivCoin3, ivCoin4, ivCoin5, ivCoin6, ivCoin7, ivCoin8, ivCoin9, ivCoin10, ivCoinBg;
    private RelativeLayout rlCoin;
    /**
     * Held by reference, so CoinView's changes to select, combined and number land on the caller's
     * object. It must be non-null whenever refreshCoinView runs.
     */
    private CoinBean coinBean;
    /**
     * Row containers that getSelectView can pick for the select shake. llCoin, the whole stack, is
     * the fallback choice and the target of the combined shake and the fades.
     */
    private LinearLayout llCoin2;
    private LinearLayout llCoin3;
    private LinearLayout llCoin4;
    private LinearLayout llCoin5;
    private LinearLayout llCoin6;
    private LinearLayout llCoin7;
    private LinearLayout llCoin8;
    private LinearLayout llCoin9;
    private LinearLayout llCoin10;

    private boolean translateCoinBg = false;

    public CoinView(Context context) {
        super(context);
        initView(context);
    }

    public CoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CoinView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this CoinView. The
     * findViewById lookups depend on that, and they must come before initCoin, which draws with
     * them.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_coin_view, this, true);

        rlCoin = findViewById(R.id.rl_coin);
        llCoin = findViewById(R.id.ll_coin);
        llUnclock = findViewById(R.id.ll_unclock);
        llTemporaryGroove = findViewById(R.id.ll_temporary_groove);
        rlPermanentUnclock = findViewById(R.id.rl_permanent_unclock);
        tvPermanentUnclock = findViewById(R.id.tv_permanent_unclock);

        ivCoin1 = findViewById(R.id.iv_coin1);
        ivCoin2 = findViewById(R.id.iv_coin2);
        ivCoin3 = findViewById(R.id.iv_coin3);
        ivCoin4 = findViewById(R.id.iv_coin4);
        ivCoin5 = findViewById(R.id.iv_coin5);
        ivCoin6 = findViewById(R.id.iv_coin6);
        ivCoin7 = findViewById(R.id.iv_coin7);
        ivCoin8 = findViewById(R.id.iv_coin8);
        ivCoin9 = findViewById(R.id.iv_coin9);
        ivCoin10 = findViewById(R.id.iv_coin10);

        ivCoinBg = findViewById(R.id.iv_coin_bg);

        llCoin2 = findViewById(R.id.ll_coin2);
        llCoin3 = findViewById(R.id.ll_coin3);
        llCoin4 = findViewById(R.id.ll_coin4);
        llCoin5 = findViewById(R.id.ll_coin5);
        llCoin6 = findViewById(R.id.ll_coin6);
        llCoin7 = findViewById(R.id.ll_coin7);
        llCoin8 = findViewById(R.id.ll_coin8);
        llCoin9 = findViewById(R.id.ll_coin9);
        llCoin10 = findViewById(R.id.ll_coin10);

        initCoin();
    }

    /**
     * Starts from a default bean with unlocked and able_unlock both false. The first draw
     * therefore shows the locked panel instead of failing on a null bean.
     */
    private void initCoin() {
        coinBean = new CoinBean();
        refreshCoinView();
    }

    /**
     * Stores the caller's bean and redraws at once.
     */
    public void setCoinInfo(CoinBean coinBean) {
        this.coinBean = coinBean;
        refreshCoinView();
    }

    /**
     * Each call first hides all four panels, then shows exactly one. unlocked shows the coin
     * stack. Otherwise, able_unlock false or an unknown unlock_type shows the locked panel, type 1
     * the timed groove, and type 2 the permanent panel. rlCoin goes INVISIBLE, not GONE, so it
     * keeps its space. Example: unlocked false, able_unlock true, type 2 and unlock_num 30 show
     * rlPermanentUnclock reading 30.
     */
    public void refreshCoinView() {
        rlCoin.setVisibility(INVISIBLE);
        llUnclock.setVisibility(GONE);
        llTemporaryGroove.setVisibility(GONE);
        rlPermanentUnclock.setVisibility(GONE);
        if (coinBean.isUnlocked()) {
            rlCoin.setVisibility(VISIBLE);
            // Images are set before the animation starts, so the shake runs on the updated rows.
            refreshCoinDetailView(coinBean.getNumber());
            refreshAnimationView();
        } else if (!coinBean.isAble_unlock()) {
            llUnclock.setVisibility(VISIBLE);
        } else {
            switch (coinBean.getUnlock_type()) {
                case 1: //限时解锁
                    llTemporaryGroove.setVisibility(VISIBLE);
                    break;
                case 2://永久解锁
                    rlPermanentUnclock.setVisibility(VISIBLE);
                    // setText(int) treats an int as a string resource id, so the count is
                    // concatenated into a String first.
                    tvPermanentUnclock.setText("" + coinBean.getUnlock_num());
                    break;
                default:
                    llUnclock.setVisibility(VISIBLE);

            }
        }
    }

    /**
     * Stops leftover shakes on all ten containers first, because the selected row may differ from
     * the last refresh. A pending combined shake takes priority over the select shake.
     */
    private void refreshAnimationView() {
        clearAnimation();
        if (coinBean.isCombined()) {
            showCombinedView();
        } else if (coinBean.isSelect()) {
            //播放抖动动画
            TranslateAnimation shakeAnimation = new TranslateAnimation(0, 0, 4, 14);
            // Moves only in y, from fromY 4 toward toY 14 pixels. With CycleInterpolator(-1) the
            // offset is 4 + 10·sin(-2πt) over each 1000 ms, giving 4, -6, 4, 14 and 4 at t = 0,
            // 0.25, 0.5, 0.75 and 1, restarting forever.
            shakeAnimation.setDuration(1000);
            shakeAnimation.setInterpolator(new CycleInterpolator(-1));
            shakeAnimation.setFillAfter(false);
            shakeAnimation.setRepeatMode(Animation.RESTART);
            shakeAnimation.setRepeatCount(Animation.INFINITE);

            View view = getSelectView();
            if (view != null) {
                view.startAnimation(shakeAnimation);
            } else {
                coinBean.setSelect(false);
            }

        }

    }

    private void showCombinedView() {
        // Moves only in x. With CycleInterpolator(2) the offset is -1 + 11·sin(4πt), so over 500
        // ms it swings twice between 10 and -12 pixels and ends at -1; fillAfter false then
        // returns llCoin to its laid-out position.
        TranslateAnimation shakeAnimation = new TranslateAnimation(-1, 10, 0, 0);
        shakeAnimation.setDuration(500);
        shakeAnimation.setInterpolator(new CycleInterpolator(2));
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the flag on the shared bean once the shake ends. A later refreshCoinView
                // then doesn't replay the combined shake and can run the select shake instead.
                coinBean.setCombined(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llCoin.startAnimation(shakeAnimation);
    }

    // 从顶部向下找到第一个与顶部数值不同的硬币，返回对应的容器
    private View getSelectView() {
        // Needs a non-null number list. It scans indexes 10 down to 0, skipping indexes past the
        // end and non-positive levels; the first level found becomes the reference. The next lower
        // index with a different level picks a container: index 0 gives llCoin2, and so on up to
        // index 8, which gives llCoin10. An empty list, index 9, or no differing level gives
        // llCoin. Example: for [3,3,5,5], index 3 sets 5, index 2 is skipped, and index 1 returns
        // llCoin3.
        int size = coinBean.getNumber().size();
        if (size == 0) return llCoin;
        int coinNumber = -1;
        for (int i = 10; i >= 0; i--) {
            if (i >= size || coinBean.getNumber().get(i) <= 0) continue;

            if (coinNumber > 0) {
                if (coinNumber == coinBean.getNumber().get(i)) {

                    continue;
                } else {
                    switch (i + 1) {
                        case 0:
                            return llCoin;
                        case 1:
                            return llCoin2;
                        case 2:
                            return llCoin3;
                        case 3:
                            return llCoin4;
                        case 4:
                            return llCoin5;
                        case 5:
                            return llCoin6;
                        case 6:
                            return llCoin7;
                        case 7:
                            return llCoin8;
                        case 8:
                            return llCoin9;
                        case 9:
                            return llCoin10;
                        default:
                            break;
                    }
                    break;
                }
            } else {
                coinNumber = coinBean.getNumber().get(i);
            }
        }
        if (coinNumber > 0) return llCoin;
        return llCoin;
    }

    /**
     * Overrides View.clearAnimation to stop animations on the ten coin containers;
     * refreshAnimationView relies on this before starting a new shake.
     */
    @Override
    public void clearAnimation() {
        llCoin.clearAnimation();
        llCoin2.clearAnimation();
        llCoin3.clearAnimation();
        llCoin4.clearAnimation();
        llCoin5.clearAnimation();
        llCoin6.clearAnimation();
        llCoin7.clearAnimation();
        llCoin8.clearAnimation();
        llCoin9.clearAnimation();
        llCoin10.clearAnimation();
    }

    private void refreshCoinDetailView(List<Integer> number) {
        // Slot i shows list index i. Present entries become visible images by level; missing
        // entries, or a null list, leave the slot INVISIBLE so the rows keep their spacing.
        // Entries past index 9 are not drawn. Example: [2,2] shows only ivCoin1 and ivCoin2.
        for (int i = 0; i < 10; i++) {
            switch (i) {
                case 0:
                    if (number == null || i >= number.size()) {
                        ivCoin1.setVisibility(INVISIBLE);
                    } else {
                        // VISIBLE is set before the image so that setCoinResource can still hide a
                        // slot whose level is out of range.
                        ivCoin1.setVisibility(VISIBLE);
                        setCoinResource(ivCoin1, number.get(i));
                    }

                    break;
                case 1:
                    if (number == null || i >= number.size()) {
                        ivCoin2.setVisibility(INVISIBLE);
                    } else {
                        ivCoin2.setVisibility(VISIBLE);
                        setCoinResource(ivCoin2, number.get(i));
                    }
                    break;
                case 2:
                    if (number == null || i >= number.size()) {
                        ivCoin3.setVisibility(INVISIBLE);
                    } else {
                        ivCoin3.setVisibility(VISIBLE);
                        setCoinResource(ivCoin3, number.get(i));
                    }
                    break;
                case 3:
                    if (number == null || i >= number.size()) {
                        ivCoin4.setVisibility(INVISIBLE);
                    } else {
                        ivCoin4.setVisibility(VISIBLE);
                        setCoinResource(ivCoin4, number.get(i));
                    }
                    break;
                case 4:
                    if (number == null || i >= number.size()) {
                        ivCoin5.setVisibility(INVISIBLE);
                    } else {
                        ivCoin5.setVisibility(VISIBLE);
                        setCoinResource(ivCoin5, number.get(i));
                    }
                    break;
                case 5:
                    if (number == null || i >= number.size()) {
                        ivCoin6.setVisibility(INVISIBLE);
                    } else {
                        ivCoin6.setVisibility(VISIBLE);
                        setCoinResource(ivCoin6, number.get(i));
                    }
                    break;
                case 6:
                    if (number == null || i >= number.size()) {
                        ivCoin7.setVisibility(INVISIBLE);
                    } else {
                        ivCoin7.setVisibility(VISIBLE);
                        setCoinResource(ivCoin7, number.get(i));
                    }
                    break;
                case 7:
                    if (number == null || i >= number.size()) {
                        ivCoin8.setVisibility(INVISIBLE);
                    } else {
                        ivCoin8.setVisibility(VISIBLE);
                        setCoinResource(ivCoin8, number.get(i));
                    }
                    break;
                case 8:
                    if (number == null || i >= number.size()) {
                        ivCoin9.setVisibility(INVISIBLE);
                    } else {
                        ivCoin9.setVisibility(VISIBLE);
                        setCoinResource(ivCoin9, number.get(i));
                    }
                    break;
                case 9:
                    if (number == null || i >= number.size()) {
                        ivCoin10.setVisibility(INVISIBLE);
                    } else {
                        ivCoin10.setVisibility(VISIBLE);
                        setCoinResource(ivCoin10, number.get(i));
                    }
                    break;
                default:
                    break;
            }
        }

    }

    private void setCoinResource(ImageView ivCoin, int level) {
        // Levels 1 to 15 map to the matching ic_level image. Any other level, including 0 and
        // negatives, hides the slot instead.
        switch (level) {
            case 1:
                ivCoin.setImageResource(R.mipmap.ic_level_1);
                break;
            case 2:
                ivCoin.setImageResource(R.mipmap.ic_level_2);
                break;
            case 3:
                ivCoin.setImageResource(R.mipmap.ic_level_3);
                break;
            case 4:
                ivCoin.setImageResource(R.mipmap.ic_level_4);
                break;
            case 5:
                ivCoin.setImageResource(R.mipmap.ic_level_5);
                break;
            case 6:
                ivCoin.setImageResource(R.mipmap.ic_level_6);
                break;
            case 7:
                ivCoin.setImageResource(R.mipmap.ic_level_7);
                break;
            case 8:
                ivCoin.setImageResource(R.mipmap.ic_level_8);
                break;
            case 9:
                ivCoin.setImageResource(R.mipmap.ic_level_9);
                break;
            case 10:
                ivCoin.setImageResource(R.mipmap.ic_level_10);
                break;
            case 11:
                ivCoin.setImageResource(R.mipmap.ic_level_11);
                break;
            case 12:
                ivCoin.setImageResource(R.mipmap.ic_level_12);
                break;
            case 13:
                ivCoin.setImageResource(R.mipmap.ic_level_13);
                break;
            case 14:
                ivCoin.setImageResource(R.mipmap.ic_level_14);
                break;
            case 15:
                ivCoin.setImageResource(R.mipmap.ic_level_15);
                break;
            default:
                ivCoin.setVisibility(INVISIBLE);
                break;
        }
    }

    public CoinBean getCoinBean() {
        return coinBean;
    }

    public boolean isTranslateCoinBg() {
        return translateCoinBg;
    }

    public void setTranslateCoinBg(boolean translateCoinBg) {
        // Stores the flag and mirrors it on the background image: true hides it (GONE), false
        // shows it.
        this.translateCoinBg = translateCoinBg;
        if (ivCoinBg != null) {
            if (translateCoinBg) {
                ivCoinBg.setVisibility(GONE);
            } else {
                ivCoinBg.setVisibility(VISIBLE);
            }
        }
    }

    public void startCombinedAnimAndNumber(boolean combinedNumber) {
        // The context is cast to Activity, so the view must be created with an Activity context or
        // this throws ClassCastException. The firework on rlCoin and the fade on llCoin start
        // together.
        BezierFireworkAnim bezierFireworkAnim = new BezierFireworkAnim((Activity) getContext());
        bezierFireworkAnim.startAnim(rlCoin);
        startCombinedNumberAnim(combinedNumber);
    }

    public boolean isCanCombined() {
        // A null bean, a null list or fewer than ten entries can't be combined.
        if (coinBean == null || coinBean.getNumber() == null) return false;

        if (coinBean.getNumber().size() < 10) return false;
        boolean isUnified = true;
        int coinNumber = -1;
        // Only indexes 0 to 9 are compared. Non-positive entries before the first positive one are
        // passed over, and every later entry must equal that positive level. Example: ten 4s
        // return true, while nine 4s followed by a 6 return false at index 9.
        for (int i = 0; i < coinBean.getNumber().size(); i++) {
            if (i>=10)break;
            if (coinNumber > 0) {
                if (coinNumber == coinBean.getNumber().get(i)) {

                    continue;
                } else {
                    return false;
                }
            } else {
                coinNumber = coinBean.getNumber().get(i);
            }
        }
        return isUnified;

    }

    public void startCombinedNumberAnim(boolean combinedNumber) {
        // Dims llCoin from full alpha to 0.3 over 200 ms. The data change and redraw happen in
        // onAnimationEnd while the stack is dimmed, then a second 200 ms fade brings it back to 1.
        // If combinedNumber is true but the coins can't be combined, startCombinedNumber returns
        // early and nothing is redrawn.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.3f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(false);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (combinedNumber) {
                    startCombinedNumber();
                } else {
                    refreshCoinView();
                }

                llCoin.clearAnimation();

                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.3f, 1);
                alphaAnimation2.setDuration(200);
                alphaAnimation2.setFillAfter(false);
                llCoin.startAnimation(alphaAnimation2);
                // The shake that the redraw started was cleared with the fade; it starts again once
                // the fade-in is over, and a combined shake then clears its flag when it ends.
                llCoin.postDelayed(CoinView.this::refreshAnimationView, alphaAnimation2.getDuration());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        llCoin.startAnimation(alphaAnimation);

    }

    public void startCombinedNumber() {
        if (!isCanCombined()) return;
        int coinNumber = -1;
        // The merged level is the first positive level plus one; isCanCombined has already
        // required the first ten levels to match.
        for (int i = 0; i < coinBean.getNumber().size(); i++) {
            if (coinBean.getNumber().get(i) > 0) {
                coinNumber = coinBean.getNumber().get(i);
                break;
            }
        }
        // The top level, 15, has no level above it, so ten such coins stay as they are.
        if (coinNumber >= 15) return;
        coinNumber += 1;

        // Ten coins of one level become two coins one level up; for example, ten 4s become [5, 5].
        // A new list is set instead of editing the old one, so any list the caller still holds
        // keeps its entries.
        List<Integer> numbers = new ArrayList<>();
        numbers.add(coinNumber);
        numbers.add(coinNumber);
        coinBean.setNumber(numbers);
        refreshCoinView();

    }
}
