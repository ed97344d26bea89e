/*
 * Launch screen that shows the agreement dialog on a first open; otherwise it runs a short
 * progress animation and then opens CoinMainActivity for a logged-in user or LoginActivity
 * otherwise. Agreeing records that the app has been opened and starts the same animation, while
 * refusing closes the screen. jumpActivity runs initMetaSec and adds the common HTTP headers
 * before the bar starts, so both paths set these up before leaving.
 */
package com.example.auxiliarytools.splash;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.example.auxiliarytools.R;
import com.example.auxiliarytools.databinding.ActivitySplashBinding;
import com.example.auxiliarytools.login.LoginActivity;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.yingbi.CoinMainActivity;
import com.lzy.okgo.OkGo;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends AppCompatActivity {
    private ActivitySplashBinding viewDataBinding;
    private ThreadUtils.SimpleTask<String> progressTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();//隐藏标题栏
        }
        BarUtils.transparentStatusBar(this);
        // Here every channel gets the dialog on first open.
        if (Constant.isFirstOpen()) {
            showAgreementDialog();
        } else {
            jumpActivity();
        }
    }

    private void showAgreementDialog() {
        final int dp50 = ConvertUtils.dp2px(50);
        DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_agreenment))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final DialogPlus dialog, View view) {
                        switch (view.getId()) {
                            case R.id.tv_yonghu:
                                Constant.jumpWeb(SplashActivity.this, "服务协议", "http://about.app.example/coin/user.html");
                                break;
                            case R.id.tv_yinsi:
                                Constant.jumpWeb(SplashActivity.this, "隐私政策", "http://about.app.example/coin/privacy.html");
                                break;
                            case R.id.tv_agreement:
                                // The dialog is dismissed before the progress starts, so the bar
                                // behind it is visible.
                                dialog.dismiss();
                                Constant.setFirstOpen(false);
                                jumpActivity();
                                break;
                            case R.id.tv_refuse:
                                // Refusing does not call setFirstOpen(false), so the first-open
                                // check is left as it was.
                                dialog.dismiss();
                                finish();
                                break;
                        }
                    }
                })
                .setGravity(Gravity.CENTER)
                .setMargin(dp50, 0, dp50, 0)
                .setContentBackgroundResource(R.drawable.sp_white_corner_15)
                .setCancelable(false)
                .create().show();
    }

    private void jumpActivity() {
        Constant.initMetaSec(this);
        OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
        // A one-element array lets the anonymous task increment a counter, because a captured
        // local must be effectively final.
        final int[] time = {0};
        // The task repeats every 10 ms. doInBackground does nothing, and each onSuccess advances
        // the counter and the bar by one.
        ThreadUtils.executeByCachedAtFixRate(progressTask = new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                return null;
            }

            @Override
            public void onSuccess(String result) {
                time[0]++;
                viewDataBinding.progressBar.setProgress(time[0]);
                // At 100 ticks, about 100 × 10 ms = 1 s, the repeating task is cancelled and the
                // next screen opens 300 ms later, so the whole wait is about 1.3 s.
                if (time[0] >= 100) {
                    ThreadUtils.cancel(this);
                    ThreadUtils.runOnUiThreadDelayed(() -> {
                        if (Constant.isLogin())
                            ActivityUtils.startActivity(CoinMainActivity.class);
                        else
                            ActivityUtils.startActivity(LoginActivity.class);
                        finish();
                    }, 300);
                }
            }
        }, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen closed before the bar is full opens nothing.
        if (progressTask != null)
            ThreadUtils.cancel(progressTask);
    }

}
