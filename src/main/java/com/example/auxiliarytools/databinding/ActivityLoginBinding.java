/*
 * Exposes the login layout's five views that have ids as public fields. inflate builds the layout
 * and its binding in one step, and bind wraps a view tree already inflated from activity_login.
 * Both use the default binding component and reach ActivityLoginBindingImpl through
 * DataBindingUtil and the app's mapper, which checks the root's layout tag.
 */
package com.example.auxiliarytools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.auxiliarytools.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAge18;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Subclasses pass the views in this parameter order, which is the fields' alphabetical order;
   * swapping two views of one type still compiles and puts the wrong view behind a field.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAge18, ImageView ivAgreement, LinearLayout llAgreement, LinearLayout llLogin, TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAge18 = ivAge18;
    this.ivAgreement = ivAgreement;
    this.llAgreement = llAgreement;
    this.llLogin = llLogin;
    this.tvAgreement = tvAgreement;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return (ActivityLoginBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}
