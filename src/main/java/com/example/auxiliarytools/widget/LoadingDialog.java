/*
 * Wraps an Android Dialog that shows the dialog_loading layout with an optional message and the
 * commonDialogTheme style. The constructors chain down to the three-argument one, which builds the
 * dialog once. showDialog and cancelDialog then toggle it, and because cancelDialog also drops the
 * dialog, an instance can be shown only until its first cancel.
 */
package com.example.auxiliarytools.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.auxiliarytools.R;

/**
 * 加载提示框，我的 LoadingDialog
 */
public class LoadingDialog {
    /**
     * Null after cancelDialog; both showDialog and cancelDialog check for that before touching it.
     */
    private Dialog mLoadingDialog;

    /**
     * 可以点击dialog之外的地方取消，可以返回键取消
     */
    public LoadingDialog(Activity context) {
        this(context, null);
    }

    /**
     * 可以点击外面的空白区域取消，可以返回键取消
     */
    public LoadingDialog(Context context, String text) {
        this(context, text, true);
    }

    /**
     * 可以配置dialog以外的地方取消，可以配置返回键取消
     */
    public LoadingDialog(Context context, String text, boolean cancelLoadingEnable) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_loading, null); // 得到加载view
        LinearLayout layout = view.findViewById(R.id.dialog_loading_view); // 加载布局
        TextView loadingText = view.findViewById(R.id.tipTextView);

        // A null or empty text keeps whatever message the layout already sets.
        if (!TextUtils.isEmpty(text)) {
            loadingText.setText(text);
        }

        mLoadingDialog = new Dialog(context,R.style.commonDialogTheme);// 创建自定义样式dialog
        // One flag controls both back-key cancelling and outside-touch cancelling.
        mLoadingDialog.setCancelable(cancelLoadingEnable);
        mLoadingDialog.setCanceledOnTouchOutside(cancelLoadingEnable);
        mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
    }

    /**
     * 显示加载框
     */
    public void showDialog() {
        try {
            // Skips show when the dialog is already visible; any exception from show is printed
            // rather than thrown to the caller.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消加载框
     */
    public void cancelDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so later showDialog calls on this
            // instance do nothing.
            mLoadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
