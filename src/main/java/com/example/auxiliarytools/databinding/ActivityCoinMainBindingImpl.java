/*
 * Concrete binding for activity_coin_main. A static table gives each view with an id a slot
 * number, and the public constructor has mapBindings walk the view tree into a 42-slot array. The
 * private constructor then casts those slots into the base-class fields. The layout binds no
 * variables, so the dirty-flag methods only track whether a rebind is pending, and executeBindings
 * just clears that state.
 */
package com.example.auxiliarytools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.auxiliarytools.R;

public class ActivityCoinMainBindingImpl extends ActivityCoinMainBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The slots run from 1 to 41, and
        // slot 0 is kept for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_head, 1);
        sViewsWithIds.put(R.id.ll_hongbao, 2);
        sViewsWithIds.put(R.id.tv_cash_withdraw, 3);
        sViewsWithIds.put(R.id.iv_tixian, 4);
        sViewsWithIds.put(R.id.ll_zhuanshi, 5);
        sViewsWithIds.put(R.id.tv_masonry, 6);
        sViewsWithIds.put(R.id.iv_setting, 7);
        sViewsWithIds.put(R.id.ll_head_tip, 8);
        sViewsWithIds.put(R.id.rl_level, 9);
        sViewsWithIds.put(R.id.ll_head_level, 10);
        sViewsWithIds.put(R.id.tv_reward_level_1, 11);
        sViewsWithIds.put(R.id.ll_reward_level_1, 12);
        sViewsWithIds.put(R.id.tv_reward_level_2, 13);
        sViewsWithIds.put(R.id.ll_reward_level_2, 14);
        sViewsWithIds.put(R.id.tv_reward_level_3, 15);
        sViewsWithIds.put(R.id.iv_reward_level_3, 16);
        sViewsWithIds.put(R.id.tv_reward_level_4, 17);
        sViewsWithIds.put(R.id.iv_reward_level_4, 18);
        sViewsWithIds.put(R.id.tv_reward_level_5, 19);
        sViewsWithIds.put(R.id.iv_reward_level_5, 20);
        sViewsWithIds.put(R.id.tv_reward_level_6, 21);
        sViewsWithIds.put(R.id.iv_reward_level_6, 22);
        sViewsWithIds.put(R.id.rl_coin, 23);
        sViewsWithIds.put(R.id.coin_9, 24);
        sViewsWithIds.put(R.id.coin_10, 25);
        sViewsWithIds.put(R.id.coin_11, 26);
        sViewsWithIds.put(R.id.coin_12, 27);
        sViewsWithIds.put(R.id.coin_5, 28);
        sViewsWithIds.put(R.id.coin_6, 29);
        sViewsWithIds.put(R.id.coin_7, 30);
        sViewsWithIds.put(R.id.coin_8, 31);
        sViewsWithIds.put(R.id.coin_1, 32);
        sViewsWithIds.put(R.id.coin_2, 33);
        sViewsWithIds.put(R.id.coin_3, 34);
        sViewsWithIds.put(R.id.coin_4, 35);
        sViewsWithIds.put(R.id.ll_bottom, 36);
        sViewsWithIds.put(R.id.tv_clear_coin, 37);
        sViewsWithIds.put(R.id.ll_remove_coin, 38);
        sViewsWithIds.put(R.id.iv_fapai, 39);
        sViewsWithIds.put(R.id.ll_xipai, 40);
        sViewsWithIds.put(R.id.coin_move, 41);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCoinMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the array size: the root in slot 0 plus the 41 ids above. Adding an id to the
        // table means raising this count and adding a matching cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityCoinMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the slot the table gave that id, placed in the base
        // constructor's parameter order. For example, R.id.coin_1 is slot 32, and bindings[32] is
        // the first CoinView argument, so it lands in coin1. coin_9 is slot 24 and goes to the
        // twelfth CoinView parameter, coin9.
        super(bindingComponent, root, 0
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[32]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[25]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[26]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[27]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[33]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[34]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[35]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[28]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[29]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[30]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[31]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[24]
            , (com.example.auxiliarytools.yingbi.view.CoinView) bindings[41]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0 holds the root RelativeLayout, kept here because the base class has no field for
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding in the root view's tag, which is where ViewDataBinding looks up an
        // existing binding for a view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables or observed fields to
                // track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work. That includes the all-ones value the flag
            // field starts with, before invalidateAll narrows it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and ignores the value, always returning true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock makes hasPendingBindings return false once
        // this runs. The copied flags go unused because nothing is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
