/*
 * Keeps app-wide settings and helpers: a Hawk key-value store holds login state, tokens, the
 * device advertising id and server prefixes, read back through matching getter/setter pairs.
 * Several of these stored values feed into getHttpHeadParams and getUrlSuffix, which tag HTTP
 * requests and web page URLs. initOaid and initMetaSec fill the store in the background, so
 * identifiers and tokens may be empty until their callbacks have run. initOaid reapplies the OkGo
 * common headers once an id arrives, but the web URL suffix picks up new values only when it is
 * rebuilt.
 */
package com.example.auxiliarytools.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.http.DialogCallBack;
import com.example.auxiliarytools.main.bean.UserBean;
import com.example.auxiliarytools.webview.WebViewActivity;
import com.huawei.android.hms.pps.AdvertisingIdClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.orhanobut.hawk.Hawk;
import com.volcengine.mobsecBiz.metasec.ml.MSConfig;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

import java.io.File;

public class Constant {
    public static String CHANNEL = "energy";
    public static String U_MENG = "YOUR_UMENG_APP_KEY";
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String WECHAT_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static int WEB_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Held in memory only, unlike the Hawk-backed values below, so it is null after a process
     * restart until something assigns it again.
     */
    public static UserBean userInfo;
    public static boolean isDealRealName = false;

    /**
     * Passed both to the MSConfig builder and to MSManagerUtils.initToken in initMetaSec, so the
     * two calls must use the same id.
     */
    static String appID = "YOUR_METASEC_APP_ID";
    static String licenseStr = "YOUR_METASEC_LICENSE";

    public static String getOAID() {
        // Empty until one of the two lookups in initOaid has stored a non-empty id.
        return Hawk.get("OAID", "");
    }


    public static Boolean setOAID(String result) {
        return Hawk.put("OAID", result);
    }

    public static Boolean isExitApp() {
        return Hawk.get("ExitApp", false);
    }

    public static Boolean setExitApp(Boolean result) {
        return Hawk.put("ExitApp", result);
    }


    public static Boolean isFirstOpen() {
        // Defaults to true, so a fresh install counts as a first open until setFirstOpen(false) is
        // stored.
        return Hawk.get("FIRSTOPEN", true);
    }

    public static Boolean setFirstOpen(Boolean result) {
        return Hawk.put("FIRSTOPEN", result);
    }

    public static Boolean isLogin() {
        return Hawk.get("LOGIN", false);
    }

    public static Boolean setLogin(Boolean result) {
        return Hawk.put("LOGIN", result);
    }


    public static String getToken() {
        return Hawk.get("TOKEN", "");
    }

    public static Boolean setToken(String result) {
        return Hawk.put("TOKEN", result);
    }

    public static String getUserID() {
        return Hawk.get("USER_ID", "");
    }

    public static Boolean setUserID(String result) {
        return Hawk.put("USER_ID", result);
    }

    public static String getDailyTime() {
        return Hawk.get("DAILYTIME", "");
    }

    public static Boolean setDailyTime(String result) {
        return Hawk.put("DAILYTIME", result);
    }

    public static String getMSToken() {
        // Written only by the data observer set up in initMetaSec; an empty value makes
        // initMetaSec request a new token.
        return Hawk.get("MS_TOKEN", "");
    }

    public static Boolean setMSToken(String result) {
        return Hawk.put("MS_TOKEN", result);
    }

    public static boolean isHongmeng() {
        // Set to true by initOaid, and nothing in this class sets it back, so once true it stays
        // true across restarts.
        return Hawk.get("Hongmeng", false);
    }

    public static Boolean setHongmeng(boolean result) {
        return Hawk.put("Hongmeng", result);
    }

    public static String getHeadApi() {
        return Hawk.get("HEADAPI", "");
    }

    public static Boolean setHeadApi(String result) {
        return Hawk.put("HEADAPI", result);
    }

    public static String getHeadWeb() {
        return Hawk.get("HEADWEB", "");
    }

    public static Boolean setHeadWeb(String result) {
        return Hawk.put("HEADWEB", result);
    }


    public static void initOaid(Context context) {
        // Two lookups run side by side: this background task and the MdidSdkHelper callback below.
        // Each stores its id when it gets a non-empty one, so if both succeed, the one that
        // finishes last overwrites the other.
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    if (info != null) {
                        Log.i("Test", "鸿蒙系统获取oaid id=" + info.getId() + ", isLimitAdTrackingEnabled=" + info.isLimitAdTrackingEnabled());
                        if (!TextUtils.isEmpty(info.getId())) {
                            setHongmeng(true);
                            // The Hongmeng flag is set only when this lookup returns an id, so
                            // h-system becomes "hw" only on devices where it worked.
                            return info.getId();
                        }
                    } else {
                        Log.i("Test", "不是 鸿蒙系统");
                    }
                } catch (Exception e) {
                    Log.i("Test", "鸿蒙系统获取oaid Exception: " + e.toString());
                }
                // A null or empty result means onSuccess stores nothing and leaves any earlier id
                // in place.
                return null;
            }

            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    setOAID(result);
                    // OkGo copies the header values at this moment, so the common headers are
                    // rebuilt here to carry the new h-aid on later requests.
                    OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
                    Log.d("Test", "获取oaid: " + result);
                }
            }
        });

        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean b, IdSupplier idSupplier) {
                if (idSupplier != null) {
                    Log.d("Test", "官方 oaid 信息: " + idSupplier.getOAID());
                    if (!TextUtils.isEmpty(idSupplier.getOAID())) {
                        setOAID(idSupplier.getOAID());
                        // Same header refresh as in the background task, needed because this id
                        // can arrive at a different time.
                        OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
                        Log.d("Test", "官方 oaid 信息: " + idSupplier.getOAID());
                    }
                }
            }
        });
    }

    public static void jumpWeb(Activity context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivityForResult(intent, WEB_ACTIVITY_REQUEST_CODE);
    }

    public static void jumpWeb(Activity context, String title, String url, boolean showStatus) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("showStatus", showStatus);
        context.startActivityForResult(intent, WEB_ACTIVITY_REQUEST_CODE);
    }


    /**
     * * h-bundle   包名|型号|安卓版本|包版本
     * * h-aid   唯一标识|广告标识
     * * h-channel  渠道
     * * token   token
     * * statusbar_height   状态栏高度
     * * vol_id   风控id
     * * device_type   设备型号
     * * device_brand   设备品牌
     * * h-system  当为鸿蒙进行传参hw
     */
    public static String getUrlSuffix() {
        // Fixed at 35 and not measured from the device.
        int statusbarHeight = 35;
        String bundle = AppUtils.getAppPackageName() + "|" + DeviceUtils.getModel() + "|"
                + DeviceUtils.getSDKVersionName() + "|" + AppUtils.getAppVersionName();
        // With an empty OAID and no Hongmeng flag, the result reads like
        // "?h-bundle=pkg|model|sdk|ver&h-aid=<id>||&h-channel=energy…&h-system=", so the trailing
        // "|" and an empty h-system are always present.
        return "?h-bundle=" + bundle + "&h-aid=" + DeviceUtils.getUniqueDeviceId() + "|" + getOAID()
                + "|&h-channel=" + CHANNEL + "&token=" + getToken() + "&statusbar_height=" + statusbarHeight
                + "&vol_id=" + getMSToken() + "&device_type=" + DeviceUtils.getModel() + "&device_brand=" + DeviceUtils.getManufacturer() + "&h-system=" + (isHongmeng() ? "hw" : "");
    }

    /**
     * * h-bundle   包名|型号|安卓版本|包版本
     * * h-aid   唯一标识|广告标识
     * * h-channel  渠道
     * * h-system  当为鸿蒙进行传参hw
     */
    public static HttpHeaders getHttpHeadParams() {
        HttpHeaders headers = new HttpHeaders();
        // The token header is sent only when the login flag is set and a token is stored; a stored
        // token alone is not enough.
        if (isLogin() && !TextUtils.isEmpty(getToken())) {
            headers.put("h-token", getToken());
        }
        String bundle = AppUtils.getAppPackageName() + "|" + DeviceUtils.getModel() + "|"
                + DeviceUtils.getSDKVersionName() + "|" + AppUtils.getAppVersionName();
        headers.put("h-bundle", bundle);
        headers.put("h-device", "android");
        // Same layout as the URL h-aid: device id, then OAID, then a trailing "|" even when the
        // OAID is empty.
        headers.put("h-aid", DeviceUtils.getUniqueDeviceId() + "|" + getOAID() + "|");
        headers.put("h-channel", CHANNEL);
        headers.put("h-system", isHongmeng() ? "hw" : "");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * Returns true when either the root check or the emulator check succeeds. The root check runs
     * first, and the emulator check is skipped once root is found.
     */
    public static boolean isIllegal(Context context) {
        boolean result = checkRootFile();
        Log.d("Test", "isRoot:" + result);
        if (result) {
            return true;
        }
        result = EmulatorUtils.isEmulator(context);
        Log.d("Test", "isEmulator:" + result);
        if (result) {
            return true;
        }
        // Only reached when both checks failed, so this always returns false.
        return result;
    }

    public static boolean checkRootFile() {
        // Only looks for an su binary at these three fixed paths; any other location is not
        // detected.
        String[] filePaths = {
                "/system/bin/su", "/system/xbin/su", "/sbin/su"
        };
        for (String path : filePaths) {
            File file = new File(path);
            if (file.exists()) {
                return true;
            }
        }
        return false;
    }


    public static void sendErrorLog(String log) {
        OkGo.<String>post(API.USER_ERRLOG)
                .headers("h-time", System.currentTimeMillis() / 1000 + "")
                .params("log", log)
                .execute(new DialogCallBack<String>(false) {

                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }


    /** Compares two version names part by part as numbers: above 0 when the first is newer. */
    public static int compareVersion(String version, String other) {
        String[] parts = version.split("\\."), otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int diff = (i < parts.length ? Integer.parseInt(parts[i]) : 0)
                    - (i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
            if (diff != 0)
                return diff;
        }
        return 0;
    }

    public static boolean isEnergy() {
        return "energy".equals(CHANNEL);
    }

    public static void initMetaSec(Context context) {
        Log.d("Test", "准备获取风控 :");
        String token = getMSToken();
        // A cached token ends the method early, so the SDK is set up at most once per stored
        // token; clearing MS_TOKEN forces it to run again.
        if (!TextUtils.isEmpty(token)) {
            Log.d("Test", "已经有：风控 Token: " + token);
            return;
        }

        MSConfig.Builder builder = new MSConfig.Builder(appID, licenseStr, 290);
        // The token comes back asynchronously through this observer, so getMSToken can still
        // return empty right after this method returns.
        MSConfig config = builder.setChannel(Constant.CHANNEL).addDataObserver((data) -> {
            Log.d("Test", "风控 Token:" + data);
            if (!TextUtils.isEmpty(data)) {
                setMSToken(data);
            }
        }).build();

        // Init must run before initToken, which asks the configured manager for a token.
        MSManagerUtils.init(context, config);
        MSManagerUtils.initToken(appID);
    }

}
