/*
 * Hosts a full-screen AgentWeb page given by the url extra and bridges it to native code in both
 * directions. Page calls arrive through AndroidInterface. Logout clears the session and returns to
 * the login screen. A video request first posts to the ad-push endpoint and, only on code 2000,
 * loads a rewarded video through RewardVideoHelper. Video, click and install events go back to the
 * page as quickCallJs calls. The fields advertisingId and notifyInstallResult, plus the static
 * RewardVideoHelper.isClickAd, are shared by the video callbacks and the install receiver, which
 * onCreate registers and onDestroy removes.
 */
package com.example.auxiliarytools.webview;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.auxiliarytools.R;
import com.example.auxiliarytools.databinding.ActivityWebBinding;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.http.DialogCallBack;
import com.example.auxiliarytools.http.LzyResponse;
import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.sigmob.Constant;
import com.example.auxiliarytools.tobit.RewardVideoHelper;
import com.example.auxiliarytools.utils.RewardVideoListener;
import com.just.agentweb.AgentWeb;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.dialogplus.DialogPlus;

public class WebViewActivity extends AppCompatActivity {

    private ActivityWebBinding viewDataBinding;
    
    /**
     * Set in onCreate only when the url extra is non-empty; the back button, key handling and
     * every JS notifier dereference it.
     */
    private AgentWeb mAgentWeb;

    private DialogPlus rewardDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSupportActionBar()!=null) getSupportActionBar().hide();
        BarUtils.transparentStatusBar(this);
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);
        // Pushes the back icon down by the status-bar height so it is not hidden under the
        // transparent status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(viewDataBinding.ivBack);
        viewDataBinding.ivBack.setOnClickListener(v -> {
            // Back first navigates the page history; the activity closes only when there is
            // nothing left to go back to.
            if(!mAgentWeb.back()){ WebViewActivity.this.finish();}
        });

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        boolean showStatus = getIntent().getBooleanExtra("showStatus", false);
        Log.d("Test", "title: "+title+";url:"+url);
        // Without a url there is nothing to show, so the activity closes before any web view or
        // receiver is set up.
        if(TextUtils.isEmpty(url)) {finish(); return;}

        // The page fills llContent; closeIndicator hides the loading progress bar.
        AgentWeb.PreAgentWeb ready = AgentWeb.with(this)
                .setAgentWebParent(viewDataBinding.llContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .createAgentWeb().ready();
        if (!TextUtils.isEmpty(url)) {
            mAgentWeb = ready.go(url);
            WebView webView = mAgentWeb.getWebCreator().getWebView();
            // A transparent page lets the activity background show through.
            webView.setBackgroundColor(Color.TRANSPARENT);
        }

        AndroidInterface androidInterface = new AndroidInterface(mAgentWeb, this);
        androidInterface.setListener(new AndroidWebListener() {
            @Override
            public void exitLogin() {
                Log.e("Test", "收到退出登录");
                // Logout clears the stored login flag and token, then refreshes OkGo's common
                // headers from Constant so later requests are built from the cleared state.
                com.example.auxiliarytools.util.Constant.setLogin(false);
                com.example.auxiliarytools.util.Constant.setToken("");
                OkGo.getInstance().addCommonHeaders(com.example.auxiliarytools.util.Constant.getHttpHeadParams());
                // Older activities are finished before LoginActivity starts, and finish() then
                // closes this page, so the user lands on the login screen.
                ActivityUtils.finishAllActivitiesExceptNewest();
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void showMotivationalVideo(String advertisingId, int showAdCount, boolean isDownloadApplication) {
                Log.e("Test", "收到激励视频请求："+advertisingId+";;;"+showAdCount+";;;"+isDownloadApplication);
                com.example.auxiliarytools.util.Constant.initOaid(WebViewActivity.this);
                //广告请求:后台确认后再展示广告
                requestUserADPush(advertisingId, showAdCount, isDownloadApplication);
            }
        });
        // Page scripts reach the bridge as the global object named android, for example
        // android.exitLogin().
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);

        // Reports to the page only when the current ad was clicked, and sets notifyInstallResult
        // so the skip and complete handlers do not then send cancelInstallation. It sends the
        // field advertisingId with empty package and version strings.
        installReceiverManager = new InstallReceiverManager(this, new InstallReceiverManager.InstallCallback(){
            @Override
            public void installSuccessCallback(String packageName) {
                //如果是download App，那么在广告下载完成的时候需要去判断是否点击广告下载的安装包
                if (RewardVideoHelper.isClickAd) {
                    notifyInstallResult = true;
                    //广告点击且成功安装回调给H5
                    if(!TextUtils.isEmpty(advertisingId)){
                        onInstalledMotivationalVideo(advertisingId, "", "");
                    }
                }
            }
        });
        installReceiverManager.registerInstallReceiver();
    }

    /**
     * 通知JS方法：观看视频
     */
    private void watchedMotivationalVideo(String advertisingId){
        Log.d("Test", "通知JS方法：观看视频："+advertisingId);
        // quickCallJs invokes the named global JavaScript function in the page with the given
        // arguments; the notifiers below all follow this pattern.
        mAgentWeb.getJsAccessEntrace().quickCallJs("watchedMotivationalVideo", advertisingId);
    }

    /**
     * 通知JS方法：安装应用
     */
    private void onInstalledMotivationalVideo(String advertisingId, String packageName, String updateVersion){
        Log.d("Test", "通知JS方法：安装应用："+advertisingId+";"+packageName+";"+updateVersion);
        mAgentWeb.getJsAccessEntrace().quickCallJs("onInstalled", advertisingId, packageName, updateVersion);
    }

    /**
     * 通知JS方法：取消安装应用
     */
    private void cancelInstallationMotivationalVideo(String advertisingId){
        Log.d("Test", "通知JS方法：取消安装应用："+advertisingId);
        mAgentWeb.getJsAccessEntrace().quickCallJs("cancelInstallation", advertisingId);
    }

    /**
     * 通知JS方法：没有广告
     */
    private void sendNoAdvertising(String advertisingId) {
        Log.d("Test", "通知JS方法：没有广告："+advertisingId);
        mAgentWeb.getJsAccessEntrace().quickCallJs("noAdvertising", advertisingId);
    }

    /**
     * 通知JS方法：自动提交
     */
    private void autoSubmit() {
        Log.d("Test", "通知JS方法：autoSubmit ："  );
        mAgentWeb.getJsAccessEntrace().quickCallJs("autoSubmit");
    }

    /**
     * Starts as the sigmob reward id and is overwritten by motivationalVideo with the id passed in
     * from the page; the video and install callbacks read this field.
     */
    private String advertisingId = Constant.rewardId;

    /**
     * 广告请求:后台返回成功后展示激励视频，否则通知H5没有广告
     */
    public void requestUserADPush(String advertisingId, int showAdCount, boolean isDownloadApplication) {
        JSONObject jsonObject = new JSONObject();
        // Each value is prefixed with an empty string, so a null becomes the text "null" instead
        // of being left out of the JSON.
        jsonObject.put("vol_id", "" + com.example.auxiliarytools.util.Constant.getMSToken());
        jsonObject.put("device_type", "" + DeviceUtils.getModel());
        jsonObject.put("device_brand", "" + DeviceUtils.getManufacturer());
        // h-time is the current Unix time in whole seconds as text; for example, 1234567890123 ms
        // becomes "1234567890".
        OkGo.<LzyResponse<String>>post(API.USER_AD_PUSH)
                .headers("h-time", System.currentTimeMillis() / 1000 + "")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<String>>(false) {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        LzyResponse<String> body = response.body();
                        // Code 2000 is the success case and the only one that loads the video. Any
                        // other code, or no body, shows the server message if present and sends
                        // noAdvertising with the id passed in from the page.
                        if (body != null && body.getCode()==2000) {
                            motivationalVideo(advertisingId, showAdCount, isDownloadApplication);
                        } else {
                            if(body != null && !TextUtils.isEmpty(body.getMsg())) ToastUtils.showShort(body.getMsg());
                            sendNoAdvertising(advertisingId);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // On a transport error the page is sent noAdvertising too.
                        super.onError(response);
                        sendNoAdvertising(advertisingId);
                    }
                });
    }

    private RewardVideoHelper rewardVideoHelper;
    //如果是download App，那么在广告下载完成的时候需要去判断是否点击广告下载的安装包
    private boolean notifyInstallResult = false;
    //安装广播回调
    private InstallReceiverManager installReceiverManager;
    private void motivationalVideo(String adId, int showAdCount, boolean isDownloadApplication) {
        //页面的广告id
        advertisingId = adId;
        // The helper is created once and reused, so it keeps the download flag from the first
        // request.
        if (rewardVideoHelper == null) {
            rewardVideoHelper = new RewardVideoHelper(this, isDownloadApplication, false);
        }
        // Reset before each load so an install from an earlier video is not counted for this one.
        notifyInstallResult = false;
        rewardVideoHelper.initInfo();
        rewardVideoHelper.loadAd(new RewardVideoListener() {
            // Outcomes by case: a plain video sends watchedMotivationalVideo. A download ad that
            // was not clicked sends cancelInstallation. A clicked ad that was not installed also
            // sends cancelInstallation. A clicked and installed ad sends nothing here, because the
            // install receiver already sent onInstalled.
            @Override
            public void skipMotivationalVideo() {
                if (!TextUtils.isEmpty(advertisingId)) {
                    if(!isDownloadApplication) watchedMotivationalVideo(advertisingId);
                    Log.i("TAG_JILISHIP", "跳过视频111");
                    if (isDownloadApplication && !RewardVideoHelper.isClickAd) {
                        cancelInstallationMotivationalVideo(advertisingId);
                        return;
                    }

                    //如果需要安装apk并未成功安装回调应用安装失败
                    if (!notifyInstallResult && isDownloadApplication) {
                        cancelInstallationMotivationalVideo(advertisingId);
                        return;
                    }
                }
            }

            // Uses the same outcome table as skipMotivationalVideo, so finishing and skipping the
            // video report identically.
            @Override
            public void videoComplete() {
                if (!TextUtils.isEmpty(advertisingId)) {
                    if(!isDownloadApplication) watchedMotivationalVideo(advertisingId);
                    Log.i("TAG_JILISHIP", "跳过视频111");
                    if (isDownloadApplication && !RewardVideoHelper.isClickAd) {
                        cancelInstallationMotivationalVideo(advertisingId);
                        return;
                    }

                    //如果需要安装apk并未成功安装回调应用安装失败
                    if (!notifyInstallResult && isDownloadApplication) {
                        cancelInstallationMotivationalVideo(advertisingId);
                        return;
                    }
                }
            }

            // Install reported through RewardVideoHelper; unlike the receiver path, which sends
            // empty strings, this one forwards the package name and version.
            @Override
            public void onInstalled(String packageName, String updateVersion) {
                if (!TextUtils.isEmpty(advertisingId)) {
                    onInstalledMotivationalVideo(advertisingId, packageName, updateVersion);
                    Log.i("TAG_JILISHIP", "安装111");
                }
            }

            @Override
            public void noAdvertising() {
                sendNoAdvertising(advertisingId);
            }

            // For download ads a click asks the page to auto-submit; for plain videos a click only
            // logs.
            @Override
            public void advertiseClick() {
                Log.d("Test", "广告出现了点击: ");
                if(isDownloadApplication) autoSubmit();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Lets AgentWeb consume the key first, so back walks the web history before the default
        // activity handling runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the registration in onCreate; the null check covers the
        // early finish when no url was given.
        if(installReceiverManager!=null){
            installReceiverManager.unregisterInstallReceiver();
            installReceiverManager = null;
        }
        super.onDestroy();
    }
}
