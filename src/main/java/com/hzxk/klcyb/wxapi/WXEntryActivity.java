/*
 * Hands WeChat's result to the app and then closes. Both the first launch and any new intent go to
 * the WeChat API, which calls onReq or onResp, and each of those finishes the screen. Only a
 * successful SendAuth answer posts its code on EventBus; errors, cancels and other answer types
 * close the screen without posting.
 */
package com.hzxk.klcyb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.auxiliarytools.login.WxTokenInfo;
import com.example.auxiliarytools.util.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen: passes the sign-in answer's auth code on to LoginActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WECHAT_APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the intent being handled when the running screen is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxTokenInfo(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
