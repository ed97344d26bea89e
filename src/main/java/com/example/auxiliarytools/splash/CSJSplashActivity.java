/*
 * Launch screen that first checks whether the app may run and, on a first open in the energy
 * channel, asks for consent. Otherwise it initialises the ad SDKs and shows a splash ad before
 * moving on. The consent path and the ad path both end in goToMainActivity, which opens
 * MainActivity for a logged-in user or LoginActivity otherwise and then finishes this screen. The
 * jump flag lets only the first call count, so the several ad callbacks and the delayed dialog
 * path cannot start two screens. A splash ad that closes normally also posts an open-screen log
 * entry through requestAdId before the screen is left.
 */
package com.example.auxiliarytools.splash;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.auxiliarytools.R;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.main.MainActivity;
import com.example.auxiliarytools.tobit.SplashAdHelper;
import com.example.auxiliarytools.tobit.SplashAdListener;
import com.example.auxiliarytools.util.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.sigmob.windad.WindAds;
import com.windmill.sdk.WindMillAd;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    //防止重复跳转
    private boolean jump = false;
    private FrameLayout mSplashContainer;
    //代码位id
    public static String mCodeId = "YOUR_CODE_ID";
    private SplashAdHelper splashAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_csj);
        mSplashContainer = findViewById(R.id.splash_container);
        //隐藏ActionBar，状态栏透明
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        BarUtils.transparentStatusBar(this);
        // Each exit check returns right after exitApp, so nothing below it runs.
        if (Constant.isIllegal(this)) {
            AppUtils.exitApp();
            return;
        }
        if (Constant.isExitApp()) {
            AppUtils.exitApp();
            return;
        }
        // Only the energy channel shows the agreement dialog on first open; other channels go
        // straight to SDK setup even on their first open.
        if (Constant.isFirstOpen() && Constant.isEnergy()) {
            showAgreementDialog();
        } else {
            // initMetaSec, the ad SDK start, the permission request and the common HTTP headers
            // all run before the splash load. The agreement button repeats the same steps in the
            // same order.
            Constant.initMetaSec(this);
            initToBit();
            WindAds.requestPermission(this);
            OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
            if (splashAdHelper == null) splashAdHelper = new SplashAdHelper(this);
            splashAdHelper.loadAd(new SplashAdListener() {
                @Override
                public void onError() {
                    goToMainActivity();
                }

                @Override
                public void onFinish() {
                    // Only a normally closed ad is logged; errors and skips move on without a
                    // report.
                    requestAdId();
                    goToMainActivity();
                }

                @Override
                public void onSkip() {
                    goToMainActivity();
                }
            });
        }
    }

    private void initToBit() {
        Map<String, String> customMap = new HashMap<>();
        customMap.put("channel", Constant.CHANNEL);
        // The object from WindMillAd.sharedAds gets the adult flag, personalised ads on, debug off
        // and the channel map before startWithAppId starts it with the tobit app id.
        WindMillAd windMillAd = WindMillAd.sharedAds();
        windMillAd.setAdult(true);
        windMillAd.setPersonalizedAdvertisingOn(true);
        windMillAd.setDebugEnable(false);
        windMillAd.initCustomMap(customMap);
        windMillAd.startWithAppId(CSJSplashActivity.this, com.example.auxiliarytools.tobit.Constant.appId);
    }

    /**
     * 上报开屏广告日志
     */
    void requestAdId() {
        // The h-time header is the current time in whole seconds, for example 1000500 ms becomes
        // 1000. The response body is ignored and the request runs asynchronously, so navigation
        // does not wait for it.
        OkGo.<String>post(API.USER_LOG)
                .headers("h-time", System.currentTimeMillis() / 1000 + "")
                .params("ecpm", "ecpm")
                .params("source", "")
                .params("rit_id", mCodeId)
                .params("ad_type", "open_screen")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * 跳转到主页面或登录页面
     */
    private void goToMainActivity() {
        if (jump) {
            return;
        }
        jump = true;
        if (Constant.isLogin())
            ActivityUtils.startActivity(MainActivity.class);
        else
            ActivityUtils.startActivity(LoginActivity.class);
        finish();
    }

    private DialogPlus dialogPlus;

    private void showAgreementDialog() {
        // Side margins of 50 dp, converted to pixels for DialogPlus.
        final int dp50 = ConvertUtils.dp2px(50);
        dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_agreenment))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_yonghu:
                                Constant.jumpWeb(CSJSplashActivity.this, "服务协议", "http://about.app.example/coin/user.html");
                                break;
                            case R.id.tv_yinsi:
                                Constant.jumpWeb(CSJSplashActivity.this, "隐私政策", "http://about.app.example/coin/privacy.html");
                                break;
                            case R.id.tv_agreement:
                                Constant.initMetaSec(CSJSplashActivity.this);
                                initToBit();
                                WindAds.requestPermission(CSJSplashActivity.this);
                                OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
                                Constant.setFirstOpen(false);
                                // After agreement no splash ad is loaded; the app moves on after
                                // jumpActivity's one-second delay.
                                jumpActivity();
                                break;
                            case R.id.tv_refuse:
                                // Refusing finishes the screen without calling
                                // setFirstOpen(false).
                                finish();
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMargin(dp50, 0, dp50, 0)
                .setContentBackgroundResource(R.drawable.sp_white_corner_15)
                .setCancelable(false)
                .create();
        dialogPlus.show();
    }

    private void jumpActivity() {
        // After 1000 ms the UI thread dismisses the dialog, if one exists, and leaves through
        // goToMainActivity.
        int delayTime = 1000;
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (dialogPlus != null) dialogPlus.dismiss();
            goToMainActivity();
            finish();
        }, delayTime);
    }

}
