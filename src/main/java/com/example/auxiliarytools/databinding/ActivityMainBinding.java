/*
 * Holds the main layout's sixteen views that have ids as final public fields, set once in the
 * constructor. They include a banner ad container, two RecyclerViews, several ImageViews and
 * several text views. inflate creates the layout and its binding together with the default binding
 * component, and bind wraps a tree already inflated from activity_main. Both go through
 * DataBindingUtil and the app's mapper, which builds ActivityMainBindingImpl only when the root's
 * tag is layout/activity_main_0.
 */
package com.example.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.auxiliarytools.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final ImageView imgDailyBenefits;

  @NonNull
  public final ImageView imgRewardVideo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivYuanbao;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RecyclerView rvIdiom;

  @NonNull
  public final RecyclerView rvRandWord;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvGuanNum;

  @NonNull
  public final TextView tvInterstitial;

  /**
   * This field is an ImageView despite its prefix, so TextView calls such as setText are not
   * available on it.
   */
  @NonNull
  public final ImageView tvReplay;

  /**
   * The views arrive in the fields' order, which is alphabetical by name; a subclass that swaps
   * two views of one type compiles and binds the wrong one.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerAdContainer, ImageView imgDailyBenefits, ImageView imgRewardVideo, ImageView ivHead, ImageView ivInvite, ImageView ivYuanbao, LinearLayout llCash, LinearLayout llUserInfo, RelativeLayout rlHead, RecyclerView rvIdiom, RecyclerView rvRandWord, TextView tvBalance, TextView tvCash, TextView tvGuanNum, TextView tvInterstitial, ImageView tvReplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdContainer = bannerAdContainer;
    this.imgDailyBenefits = imgDailyBenefits;
    this.imgRewardVideo = imgRewardVideo;
    this.ivHead = ivHead;
    this.ivInvite = ivInvite;
    this.ivYuanbao = ivYuanbao;
    this.llCash = llCash;
    this.llUserInfo = llUserInfo;
    this.rlHead = rlHead;
    this.rvIdiom = rvIdiom;
    this.rvRandWord = rvRandWord;
    this.tvBalance = tvBalance;
    this.tvCash = tvCash;
    this.tvGuanNum = tvGuanNum;
    this.tvInterstitial = tvInterstitial;
    this.tvReplay = tvReplay;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true; with a null root the layout
   * is inflated detached and attachToRoot has no effect.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having come from activity_main, since the mapper matches on both
   * the layout id and the root's tag.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return (ActivityMainBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
