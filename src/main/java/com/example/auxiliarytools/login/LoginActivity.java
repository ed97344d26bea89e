/*
 * Runs the login screen. Once the agreement box is ticked, a tap on the login row sends a WeChat
 * authorisation request, and WxTokenInfo or WxInfo events arriving over EventBus are handed to
 * LoginViewModel. The view model's LiveData then either stores the token, adds the common request
 * headers and opens CoinMainActivity, or shows a failure dialog. The tick is kept as a Boolean tag
 * on llAgreement; the login click reads it, and both the row and the lead phrase of the agreement
 * text toggle it. A hidden multi-tap switch flips between test and release servers, and an update
 * check can force a newer version.
 */
package com.example.auxiliarytools.login;

import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenzhou.qx.library.DeviceIdUtil;
import com.example.auxiliarytools.R;
import com.example.auxiliarytools.databinding.ActivityLoginBinding;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.login.viewmodel.LoginViewModel;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.yingbi.CoinMainActivity;
import com.lzy.okgo.OkGo;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

public class LoginActivity extends AppCompatActivity {
    private ActivityLoginBinding viewDataBinding;
    /**
     * Created in regToWx during onCreate; wechatLogin depends on it already being set.
     */
    private IWXAPI api;
    private LoginViewModel loginViewModel;
    /**
     * Holds the most recent failure dialog so its own button listener can dismiss it. Each
     * showFailTip call replaces it.
     */
    private DialogPlus failTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        BarUtils.transparentStatusBar(this);
        // The tick check applies only while the agreement row is visible. When the row is hidden,
        // login goes ahead without a tick.
        viewDataBinding.llLogin.setOnClickListener(view -> {
            boolean isCheck = false;
            // The tag is null until the first toggle, which counts as unticked.
            if (viewDataBinding.llAgreement.getTag() != null) {
                isCheck = (boolean) viewDataBinding.llAgreement.getTag();
            }
            if (!isCheck && viewDataBinding.llAgreement.getVisibility() == View.VISIBLE) {
                ToastUtils.showShort("请同意服务协议和隐私政策");
                return;
            }
            dealLogin();

        });
        // Uses the same toggle as clickableSpan3 in initAgreement. Both write the tag that the
        // login click reads, so a change to one must also go into the other.
        viewDataBinding.llAgreement.setOnClickListener(view -> {
            boolean isCheck = false;
            if (viewDataBinding.llAgreement.getTag() != null) {
                isCheck = (boolean) viewDataBinding.llAgreement.getTag();
            }
            isCheck = !isCheck;
            viewDataBinding.llAgreement.setTag(isCheck);
            viewDataBinding.ivAgreement.setImageResource(isCheck?R.mipmap.check:R.mipmap.unchecked);
        });
        // 连续点击20次切换测试/正式环境
        viewDataBinding.ivAge18.setOnClickListener(new ClickUtils.OnMultiClickListener(20) {
            @Override
            public void onTriggerClick(View v) {
                // Any value other than the release root, an empty stored value included, counts as
                // test, so the first trigger with nothing stored selects release. Both roots are
                // stored before initApi so it rebuilds every URL from the new pair.
                if (API.HEAD_RELEASE.equals(Constant.getHeadApi())) {
                    ToastUtils.showLong("切换为测试环境：" + API.HEAD_TEST);
                    Constant.setHeadApi(API.HEAD_TEST);
                    Constant.setHeadWeb(API.WEB_ROOT_TEST);
                    API.initApi();
                } else {
                    ToastUtils.showLong("切换为正式环境：" + API.HEAD_RELEASE);
                    Constant.setHeadApi(API.HEAD_RELEASE);
                    Constant.setHeadWeb(API.WEB_ROOT_RELEASE);
                    API.initApi();
                }
            }

            @Override
            public void onBeforeTriggerClick(View v, int triggerCount) {
            }
        });
        // When isEnergy is false the agreement row disappears, which also lifts the tick
        // requirement on the login click.
        if (!Constant.isEnergy()) {
            viewDataBinding.llAgreement.setVisibility(View.GONE);
        }
        initAgreement();
        initData();
    }

    private void initData() {
        // regToWx runs here, before any login tap can reach wechatLogin, which uses api.
        regToWx();
        loginViewModel = new LoginViewModel();
        // An empty token is ignored. The token and login flag are stored before the headers are
        // fetched and added to the OkGo singleton, so later requests carry them. finish then takes
        // the login screen off the back stack.
        loginViewModel.getLoginResult().observe(this, value -> {
            if (!TextUtils.isEmpty(value)) {
                Constant.setToken(value);
                Constant.setLogin(true);
                OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
                ActivityUtils.startActivity(CoinMainActivity.class);
                finish();
            }
        });
        loginViewModel.getLoginFail().observe(this, value -> {
            if (!TextUtils.isEmpty(value)) {
                showFailTip(value);
            }
        });
        loginViewModel.getUpdateVersion().observe(this, value -> {
            if (!TextUtils.isEmpty(value)) {
                initUpdate(value);
            }
        });

        // The update check runs only when isEnergy is false, the same case in which the agreement
        // row is hidden.
        if (!Constant.isEnergy()) {
            loginViewModel.requestUpdate();
        }
        // Registered once per onCreate and paired with the unregister in onDestroy; EventBus
        // rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        DeviceIdUtil.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        Constant.initOaid(this);
    }

    /**
     * Forces an update only when compareVersion ranks the server version above the installed
     * version name. An equal or older version does nothing. Any exception from parsing or
     * comparing is caught here, and then no dialog appears.
     */
    private void initUpdate(String result) {
        try {
            String version = AppUtils.getAppVersionName();
            JSONObject jsonObject = JSON.parseObject(result);
            String newVersion = jsonObject.getString("version");
            String url = jsonObject.getString("url");
            if (Constant.compareVersion(newVersion, version) > 0) {
                UpdateConfig updateConfig = new UpdateConfig();
                updateConfig.setForce(true);
                // The save path and file name handed to the updater are constants and do not
                // depend on the version.
                updateConfig.setApkSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/teprinciple");
                updateConfig.setApkSaveName("teprinciple");
                UpdateAppUtils
                        .getInstance()
                        .apkUrl(url)
                        .updateTitle("有新版啦")
                        .updateContent("优化用户体验，为您提供优质的内容。")
                        .updateConfig(updateConfig)
                        .update();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a new dialog on every call. The listener reacts only to the ll_next view and
     * dismisses whatever failTipDialog holds at that moment.
     */
    private void showFailTip(String tips) {
        failTipDialog =
                DialogPlus.newDialog(this)
                        .setContentHolder(new ViewHolder(R.layout.dialog_tip))
                        .setContentBackgroundResource(ColorUtils.getColor(R.color.translate))
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus dialog, View view) {
                                int i = view.getId();
                                if (i == R.id.ll_next) {
                                    if (failTipDialog != null) {
                                        failTipDialog.dismiss();
                                    }
                                }
                            }
                        })
                        .setGravity(Gravity.CENTER)
                        .setMargin(50, 0, 50, 0)
                        .setCancelable(true)
                        .create();
        View tipView = failTipDialog.getHolderView();
        TextView tvTip = tipView.findViewById(R.id.tv_tip);

        // The empty-string prefix turns tips into text before it is set.
        tvTip.setText("" + tips);
        failTipDialog.show();
    }

    /**
     * Posted 500 ms later on the UI thread. A null event is dropped only then, after the delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventToken(WxTokenInfo wxInfo) {
        //执行UI操作
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (wxInfo == null) {
                return;
            }
            loginViewModel.requestWxLogin(wxInfo);
        }, 500);
    }

    /**
     * A null event is dropped at once, before anything is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxInfo wxInfo) {
        if (wxInfo == null) {
            return;
        }
        //执行UI操作
        ThreadUtils.runOnUiThreadDelayed(() -> {
            Log.d("Test", "收到微信登录信息: " + wxInfo.getUnionid());
            // Builds the login request body from the WeChat profile. Each value prefixed with an
            // empty string always becomes a string, so a null there turns into the text null. The
            // first four values are put as they are.
            JSONObject itemObject = new JSONObject();
            itemObject.put("unionid", wxInfo.getUnionid());
            itemObject.put("openid", wxInfo.getOpenid());
            itemObject.put("nickname", wxInfo.getNickname());
            itemObject.put("avatar", wxInfo.getHeadimgurl());
            itemObject.put("vol_id", "" + Constant.getMSToken());
            itemObject.put("device_type", "" + DeviceUtils.getModel());
            itemObject.put("device_brand", "" + DeviceUtils.getManufacturer());

            loginViewModel.requestLogin(itemObject.toJSONString());
        }, 100);

    }

    private void dealLogin() {
        wechatLogin();
    }

    /**
     * The text is 20 characters long. The 7-character lead phrase takes 0–7 and toggles the tick,
     * the 6-character service agreement takes 7–13, the 1-character joining word takes 13–14 with
     * no span, and the 6-character privacy policy takes 14–20. Offsets are computed from the
     * pieces, so editing a piece moves its spans with it.
     */
    private void initAgreement() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Constant.jumpWeb(LoginActivity.this, "服务协议", API.URL_USER);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Constant.jumpWeb(LoginActivity.this, "隐私政策", API.URL_PRIVACY);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                boolean isCheck = false;
                if (viewDataBinding.llAgreement.getTag() != null) {
                    isCheck = (boolean) viewDataBinding.llAgreement.getTag();
                }
                isCheck = !isCheck;
                viewDataBinding.llAgreement.setTag(isCheck);
                viewDataBinding.ivAgreement.setImageResource(isCheck?R.mipmap.check:R.mipmap.unchecked);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        String str1 = "我已阅读并同意";
        String str2 = "《服务协议》";
        String str3 = "和";
        String str4 = "《隐私政策》";
        String buffer = str1 + str2 + str3 + str4;
        SpannableString ss = new SpannableString(buffer);
        ss.setSpan(clickableSpan3,0,str1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan,str1.length(),(str1+str2).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickableSpan2,(str1+str2+str3).length(),buffer.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans cover the same ranges, so the joining word at 13–14 keeps the view's
        // default colour.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_explain)),0,str1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_0c745c)),str1.length(),(str1+str2).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cl_0c745c)),(str1+str2+str3).length(),buffer.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewDataBinding.tvAgreement.setText(ss);
        // A transparent highlight hides the background flash on tap. LinkMovementMethod is what
        // delivers taps to the ClickableSpans; without it they never fire.
        viewDataBinding.tvAgreement.setHighlightColor(ContextCompat.getColor(this, android.R.color.transparent));
        viewDataBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void regToWx() {
        // The same Constant.WECHAT_APP_ID is used both to create the API object and to register
        // the app.
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APP_ID, false);
        api.registerApp(Constant.WECHAT_APP_ID);
    }

    /**
     * The snsapi_userinfo scope asks for profile access, and state carries a fixed prefix plus the
     * package name. sendReq only hands the request to WeChat; this activity reacts later only
     * through the EventBus subscribers above.
     */
    private void wechatLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "yingbi_" + AppUtils.getAppPackageName();
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so EventBus stops delivering events to this
        // activity as it is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
