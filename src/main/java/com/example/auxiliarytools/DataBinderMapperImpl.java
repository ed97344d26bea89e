/*
 * Picks the binding class from a layout resource id and the tag on that layout's inflated root
 * view. It returns null when the pair matches none of the five layouts listed, so the merged
 * mapper that holds this one can treat the layout as not bound here.
 */
package com.example.auxiliarytools;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.auxiliarytools.databinding.ActivityCoinMainBindingImpl;
import com.example.auxiliarytools.databinding.ActivityLoginBindingImpl;
import com.example.auxiliarytools.databinding.ActivityMainBindingImpl;
import com.example.auxiliarytools.databinding.ActivitySplashBindingImpl;
import com.example.auxiliarytools.databinding.ActivityWebBindingImpl;

/**
 * Builds the binding class of each bound layout, checking the root's layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Without a tag there is nothing to check the id against, so the call fails at once rather
        // than returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The id and the tag must both agree: activity_login with tag layout/activity_login_0
        // builds ActivityLoginBindingImpl, while the same id with any other tag falls through to
        // null.
        if (layoutId == R.layout.activity_coin_main && "layout/activity_coin_main_0".equals(tag)) {
            return new ActivityCoinMainBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_login && "layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_main && "layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_splash && "layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_web && "layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
        }
        return null;
    }
}
