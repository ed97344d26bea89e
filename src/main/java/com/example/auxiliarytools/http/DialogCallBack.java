/*
 * Base OkGo callback that parses a response body into the subclass's type argument with fastjson.
 * It sends the user to the login screen when the parsed code calls for it. It also shows a loading
 * dialog for the life of a request: the dialog is built once in the constructor from the activity
 * on top at that moment, shown in onStart and released in onFinish or onError.
 */
package com.example.auxiliarytools.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.widget.LoadingDialog;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class DialogCallBack<T> extends AbsCallback<T> {
    /**
     * 弹框文字
     **/
    private String tip = null;
    /**
     * 是否需要默认弹框
     **/
    private boolean showDialog = true;
    /**
     * 是否自动处理错误
     **/
    private boolean showErrorMessage = true;
    /**
     * Null when showDialog is false or no activity was on top at construction. dismissDialog also
     * clears it, so a reused callback shows no dialog for later requests.
     */
    LoadingDialog dialog;

    public DialogCallBack() {
        initDialog();
    }

    public DialogCallBack(String tip) {
        this.tip = tip;
        initDialog();
    }

    public DialogCallBack(boolean showDialog) {
        // The fields are set before initDialog because it reads showDialog.
        this.showDialog = showDialog;
        initDialog();
    }

    public DialogCallBack(boolean showDialog, boolean showErrorMessage) {
        this.showDialog = showDialog;
        this.showErrorMessage = showErrorMessage;
        initDialog();
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        // The body can be read only once, so its text is kept for the fallback parse below.
        String s = body.string();
        try {
            //泛型的实际类型
            Type genType = getClass().getGenericSuperclass();
            // This works only when the runtime class directly extends DialogCallBack with a
            // concrete argument, for example an anonymous new DialogCallBack<LzyResponse<X>>(){}.
            // Otherwise the cast or lookup throws, the exception is caught, and data stays null.
            Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            data = JSON.parseObject(s, type);
            if (data != null) {
                if (data instanceof LzyResponse) {
                    if (((LzyResponse) data).getCode() == 401) {
                        jumpLogin();
                        if (!TextUtils.isEmpty(((LzyResponse) data).getMsg()))
                            ToastUtils.showShort(((LzyResponse) data).getMsg());
                    }
                } else if (data instanceof LzyListResponse) {
                    if (((LzyListResponse) data).getCode() == 1000) {
                        jumpLogin();
                        if (!TextUtils.isEmpty(((LzyListResponse) data).getMsg()))
                            ToastUtils.showShort(((LzyListResponse) data).getMsg());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after any failure above. This parse sits outside the try, so a body that is not
        // valid JSON throws out of convertResponse.
        if (data == null) {
            LzyResponse result = JSON.parseObject(s, LzyResponse.class);
            if (result != null && result.getCode() == 1000) {
                jumpLogin();
            }
        }
        return data;
    }


    /**
     * 避免多次拉去登录
     **/
    private synchronized void jumpLogin() {
        // An activity's default toString contains its class name. Checking it keeps a burst of
        // failing requests from restarting the login screen again and again.
        if (ActivityUtils.getTopActivity() != null
                && ActivityUtils.getTopActivity().toString().contains("LoginActivity")) {
            return;
        }
        // All activities are finished first, so the back button cannot return to pages behind the
        // login screen.
        ActivityUtils.finishAllActivities(true);
        ActivityUtils.startActivity(LoginActivity.class);
    }

    private void initDialog() {
        if (showDialog && dialog == null && ActivityUtils.getTopActivity() != null) {
            dialog = new LoadingDialog(ActivityUtils.getTopActivity(), tip);
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.cancelDialog();
            //最后把dialog置空，方便垃圾回收器回收
            dialog = null;
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        if (dialog != null && showDialog) {
            dialog.showDialog();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        dismissDialog();
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
        dismissDialog();
    }

}
