/*
 * Data binding base for the activity_coin_main layout: every view with an id is exposed as a
 * public final field. The static inflate and bind factories hand that layout id to
 * ViewDataBinding, which builds the concrete subclass, and the subclass fills the fields through
 * the protected constructor. The overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads that take one.
 */
package com.example.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.auxiliarytools.R;
import com.example.auxiliarytools.yingbi.view.CoinView;

/**
 * Abstract, so instances come only from the factories below or from a subclass constructor.
 */
public abstract class ActivityCoinMainBinding extends ViewDataBinding {
  /**
   * Each field is assigned exactly once, in the constructor, and is marked non-null, so callers
   * can use it without checks after a successful inflate or bind.
   */
  @NonNull
  public final CoinView coin1;

  @NonNull
  public final CoinView coin10;

  @NonNull
  public final CoinView coin11;

  @NonNull
  public final CoinView coin12;

  @NonNull
  public final CoinView coin2;

  @NonNull
  public final CoinView coin3;

  @NonNull
  public final CoinView coin4;

  @NonNull
  public final CoinView coin5;

  @NonNull
  public final CoinView coin6;

  @NonNull
  public final CoinView coin7;

  @NonNull
  public final CoinView coin8;

  @NonNull
  public final CoinView coin9;

  @NonNull
  public final CoinView coinMove;

  @NonNull
  public final ImageView ivFapai;

  @NonNull
  public final ImageView ivRewardLevel3;

  @NonNull
  public final ImageView ivRewardLevel4;

  @NonNull
  public final ImageView ivRewardLevel5;

  @NonNull
  public final ImageView ivRewardLevel6;

  @NonNull
  public final ImageView ivSetting;

  /**
   * ivTixian is declared as a TextView, so only TextView methods apply to it.
   */
  @NonNull
  public final TextView ivTixian;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llHeadLevel;

  @NonNull
  public final LinearLayout llHeadTip;

  @NonNull
  public final LinearLayout llHongbao;

  @NonNull
  public final LinearLayout llRemoveCoin;

  @NonNull
  public final LinearLayout llRewardLevel1;

  @NonNull
  public final LinearLayout llRewardLevel2;

  @NonNull
  public final LinearLayout llXipai;

  @NonNull
  public final LinearLayout llZhuanshi;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final TextView tvCashWithdraw;

  @NonNull
  public final TextView tvClearCoin;

  @NonNull
  public final TextView tvMasonry;

  @NonNull
  public final TextView tvRewardLevel1;

  @NonNull
  public final TextView tvRewardLevel2;

  @NonNull
  public final TextView tvRewardLevel3;

  @NonNull
  public final TextView tvRewardLevel4;

  @NonNull
  public final TextView tvRewardLevel5;

  @NonNull
  public final TextView tvRewardLevel6;

  /**
   * Parameters follow the field names in string order, so coin10, coin11 and coin12 come right
   * after coin1 and before coin2. A subclass must pass the views in exactly this order. Neighbours
   * of the same type, such as two CoinViews, would still compile if swapped and would silently
   * bind the wrong view.
   */
  protected ActivityCoinMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoinView coin1, CoinView coin10, CoinView coin11, CoinView coin12, CoinView coin2,
      CoinView coin3, CoinView coin4, CoinView coin5, CoinView coin6, CoinView coin7,
      CoinView coin8, CoinView coin9, CoinView coinMove, ImageView ivFapai, ImageView ivRewardLevel3,
      ImageView ivRewardLevel4, ImageView ivRewardLevel5, ImageView ivRewardLevel6,
      ImageView ivSetting, TextView ivTixian, LinearLayout llBottom, LinearLayout llHead,
      LinearLayout llHeadLevel, LinearLayout llHeadTip, LinearLayout llHongbao,
      LinearLayout llRemoveCoin, LinearLayout llRewardLevel1, LinearLayout llRewardLevel2,
      LinearLayout llXipai, LinearLayout llZhuanshi, RelativeLayout rlCoin, RelativeLayout rlLevel,
      TextView tvCashWithdraw, TextView tvClearCoin, TextView tvMasonry, TextView tvRewardLevel1,
      TextView tvRewardLevel2, TextView tvRewardLevel3, TextView tvRewardLevel4,
      TextView tvRewardLevel5, TextView tvRewardLevel6) {
    // _localFieldCount is the number of observable fields the subclass watches. It goes to
    // ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.coin1 = coin1;
    this.coin10 = coin10;
    this.coin11 = coin11;
    this.coin12 = coin12;
    this.coin2 = coin2;
    this.coin3 = coin3;
    this.coin4 = coin4;
    this.coin5 = coin5;
    this.coin6 = coin6;
    this.coin7 = coin7;
    this.coin8 = coin8;
    this.coin9 = coin9;
    this.coinMove = coinMove;
    this.ivFapai = ivFapai;
    this.ivRewardLevel3 = ivRewardLevel3;
    this.ivRewardLevel4 = ivRewardLevel4;
    this.ivRewardLevel5 = ivRewardLevel5;
    this.ivRewardLevel6 = ivRewardLevel6;
    this.ivSetting = ivSetting;
    this.ivTixian = ivTixian;
    this.llBottom = llBottom;
    this.llHead = llHead;
    this.llHeadLevel = llHeadLevel;
    this.llHeadTip = llHeadTip;
    this.llHongbao = llHongbao;
    this.llRemoveCoin = llRemoveCoin;
    this.llRewardLevel1 = llRewardLevel1;
    this.llRewardLevel2 = llRewardLevel2;
    this.llXipai = llXipai;
    this.llZhuanshi = llZhuanshi;
    this.rlCoin = rlCoin;
    this.rlLevel = rlLevel;
    this.tvCashWithdraw = tvCashWithdraw;
    this.tvClearCoin = tvClearCoin;
    this.tvMasonry = tvMasonry;
    this.tvRewardLevel1 = tvRewardLevel1;
    this.tvRewardLevel2 = tvRewardLevel2;
    this.tvRewardLevel3 = tvRewardLevel3;
    this.tvRewardLevel4 = tvRewardLevel4;
    this.tvRewardLevel5 = tvRewardLevel5;
    this.tvRewardLevel6 = tvRewardLevel6;
  }

  @NonNull
  public static ActivityCoinMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoinMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null root and attachToRoot false, whatever component is given.
    return ViewDataBinding.<ActivityCoinMainBinding>inflateInternal(inflater, R.layout.activity_coin_main, null, false, component);
  }

  @NonNull
  public static ActivityCoinMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoinMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCoinMainBinding>inflateInternal(inflater, R.layout.activity_coin_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoinMainBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_coin_main, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoinMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding choosing the binding class from the layout id passed
    // here, so the view must come from activity_coin_main.
    return (ActivityCoinMainBinding)bind(component, view, R.layout.activity_coin_main);
  }
}
