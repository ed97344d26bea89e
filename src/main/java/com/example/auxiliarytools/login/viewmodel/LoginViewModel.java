/*
 * Runs three server flows and publishes their results through LiveData: a direct login that posts
 * a JSON body, a version check, and a multi-step WeChat OAuth login that ends in that same direct
 * login. The WeChat path runs in a fixed order. requestWxLogin creates the loading dialog,
 * getAccessToken shows it and trades the authorization code for a refresh token, refreshToken
 * obtains an access token and openid, getUserInfo fetches the profile, and dealLogin turns it into
 * the body for requestLogin. Each failure branch along that chain dismisses the dialog, and
 * requestLogin's onFinish dismisses it at the end. Apart from the three LiveData holders, the
 * dialog field is the only state the methods share.
 */
package com.example.auxiliarytools.login.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.http.DialogCallBack;
import com.example.auxiliarytools.http.LzyResponse;
import com.example.auxiliarytools.login.WxTokenInfo;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.widget.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LoginViewModel extends ViewModel {

    /**
     * Created only by initDialog; dismissDialog sets it back to null so the next WeChat login
     * builds a new dialog on whatever activity is then on top.
     */
    LoadingDialog dialog;

    /**
     * Does nothing if a dialog already exists or no activity is on top; in the second case
     * showDialog and dismissDialog also do nothing for that login.
     */
    private void initDialog() {
        if (dialog == null && ActivityUtils.getTopActivity() != null)
            dialog = new LoadingDialog(ActivityUtils.getTopActivity());
    }

    /**
     * Calling this again is a no-op, because the field is null after the first call.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.cancelDialog();
            dialog = null;
        }
    }

    /**
     * Only shows a dialog that initDialog has already created; it never creates one.
     */
    public void showDialog() {
        if (dialog != null)
            dialog.showDialog();
    }

    /**
     * setValue is used on these holders in the callbacks below, which requires those callbacks to
     * run on the main thread.
     */
    private MutableLiveData<String> loginResult = new MutableLiveData<>();
    private MutableLiveData<String> loginFail = new MutableLiveData<>();
    private MutableLiveData<String> updateVersion = new MutableLiveData<>();

    /**
     * Sends the header h-time as whole Unix seconds: 1712345678901 ms / 1000 truncates to
     * "1712345678".
     */
    public void requestLogin(String body) {
        OkGo.<LzyResponse<String>>post(API.LOGIN)
                .upJson(body)
                .headers("h-time", "" + System.currentTimeMillis() / 1000)
                .execute(new DialogCallBack<LzyResponse<String>>(false) {
                    // Dismissing here closes the dialog on both success and error; when the call
                    // did not come through requestWxLogin, dialog may be null and this does
                    // nothing.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> data = response.body();
                            if (data == null)
                                return;
                            // These two codes set the exit flag in Constant before closing the
                            // whole app, and no LiveData is updated.
                            if (data.getCode() == 4000 || data.getCode() == 4050) {
                                Constant.setExitApp(true);
                                AppUtils.exitApp();
                                return;
                            }
                            // Only code 2000 is treated as success, and a token is published only
                            // if the data JSON has a "token" key; otherwise observers hear
                            // nothing. Any parse exception is caught below and only printed.
                            if (data.getCode() == 2000) {
                                JSONObject jsonObject = JSON.parseObject(data.getData());
                                if (jsonObject.containsKey("token"))
                                    loginResult.setValue(jsonObject.getString("token"));
                            } else {
                                // An empty message publishes nothing, so observers get no failure
                                // signal for that response.
                                if (!TextUtils.isEmpty(data.getMsg()))
                                    loginFail.setValue(data.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Only the DialogCallBack handling runs here; neither loginResult nor
                    // loginFail is set on a network error.
                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Publishes whatever data string the body carries, without checking its code, so observers may
     * receive null.
     */
    public void requestUpdate() {
        OkGo.<LzyResponse<String>>get(API.USER_VERSION)
                .headers("h-time", "" + System.currentTimeMillis() / 1000)
                .execute(new DialogCallBack<LzyResponse<String>>(false) {

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> data = response.body();
                            if (data == null)
                                return;
                            updateVersion.setValue(data.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The token carried by wxTokenInfo is used as the OAuth authorization code. initDialog must
     * run first so that showDialog in the next step has a dialog to show.
     */
    public void requestWxLogin(WxTokenInfo wxTokenInfo){
        initDialog();
        getAccessToken(wxTokenInfo.getToken());
    }

    private void getAccessToken(String code) {
        showDialog();
        // Only refresh_token is read from this response; the access token is obtained again in
        // refreshToken.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + Constant.WECHAT_APP_ID + "&secret=" + Constant.WECHAT_SECRET + "&code=" + code + "&grant_type=authorization_code";
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Log.e("Test", "getAccessToken: received");
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    String refresh_token = jsonObject.getString("refresh_token");
                    // A response without refresh_token ends the chain here with the dialog closed.
                    if (TextUtils.isEmpty(refresh_token)) {
                        dismissDialog();
                        return;
                    }
                    refreshToken(refresh_token);
                } catch (Exception e) {
                    Log.e("Test", "getAccessToken: ", e);
                    dismissDialog();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Log.e("Test", "获取Token 失败:" + response);
                dismissDialog();
            }
        });
    }

    /**
     * Second step; it passes the access token and openid on to getUserInfo.
     */
    private void refreshToken(String refresh_token) {
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid=" + Constant.WECHAT_APP_ID
                + "&grant_type=refresh_token&refresh_token=" + refresh_token;
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Log.e("Test", "refreshToken: received");
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    String access_token = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");
                    // Only access_token is required here; openid is passed on unchecked.
                    if (TextUtils.isEmpty(access_token)) {
                        dismissDialog();
                        return;
                    }
                    getUserInfo(access_token, openid);
                } catch (Exception e) {
                    Log.e("Test", "getAccessToken: ", e);
                    dismissDialog();
                }

            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Log.e("Test", "获取Token 失败:" + response);
                dismissDialog();
            }
        });
    }

    /**
     * Third step; exceptions thrown inside dealLogin, such as an unparsable body, are caught here
     * and close the dialog.
     */
    private void getUserInfo(String access_token, String openid) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkGo.<String>get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                Log.e("Test", "getUserInfo:" + response.body());
                try {
                    dealLogin(response.body());
                } catch (Exception e) {
                    Log.e("Test", "getAccessToken: ", e);
                    dismissDialog();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
                Log.e("Test", "获取Token 失败:" + response);
                dismissDialog();
            }
        });
    }

    /**
     * Maps the profile to the server login body, renaming headimgurl to avatar and adding vol_id
     * and device fields. The "" + prefix turns a null value into the text "null". The dialog stays
     * open until requestLogin finishes.
     */
    private void dealLogin(String response) {
        JSONObject jsonObject = JSON.parseObject(response);
        String unionid = jsonObject.getString("unionid");
        String openid = jsonObject.getString("openid");
        String nickname = jsonObject.getString("nickname");
        String headimgurl = jsonObject.getString("headimgurl");
        // openid is the only field required; the other profile values are put into the body even
        // if missing.
        if (TextUtils.isEmpty(openid)) {
            dismissDialog();
            return;
        }
        JSONObject itemObject = new JSONObject();
        itemObject.put("unionid", unionid);
        itemObject.put("openid", openid);
        itemObject.put("nickname", nickname);
        itemObject.put("avatar", headimgurl);
        itemObject.put("vol_id", "" + Constant.getMSToken());
        itemObject.put("device_type", "" + DeviceUtils.getModel());
        itemObject.put("device_brand", "" + DeviceUtils.getManufacturer());
        requestLogin(itemObject.toJSONString());
    }

    public MutableLiveData<String> getUpdateVersion() {
        return updateVersion;
    }

    public MutableLiveData<String> getLoginFail() {
        return loginFail;
    }

    public MutableLiveData<String> getLoginResult() {
        return loginResult;
    }
}
