package com.example.auxiliarytools;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.util.Constant;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

/**
 * Sets up what every screen reads: the Hawk store, utilcode, the API base and OkGo's common
 * headers.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        Utils.init(this);
        API.initApi();
        OkGo.getInstance().init(this).addCommonHeaders(Constant.getHttpHeadParams());
    }
}
