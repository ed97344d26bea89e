package com.example.auxiliarytools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.main.adapter.IdiomAdapter;
import com.example.auxiliarytools.main.bean.IdiomItemBean;
import com.example.auxiliarytools.util.Constant;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The host's part of a run under Robolectric: points the app at the backend stand-in through its
 * own setting, routes WeChat's host to it, delivers WeChat's sign-in answer and lets time pass.
 */
public class Host {

    /** Starts a backend stand-in on a free port of this machine and points the app at it. */
    public static BackendServer backend() throws Exception {
        // Each test is a new process for the app: its in-memory state starts empty.
        Constant.isDealRealName = false;
        Constant.userInfo = null;
        BackendServer backend = new BackendServer(0);
        backend.start();
        pointAt(backend.baseUrl());
        return backend;
    }

    /**
     * Points the app at the backend and routes WeChat's host to it. Each call takes a phone
     * network's round trip (150 ms): the app's dialogs wait for their predecessors to close.
     */
    public static void pointAt(String baseUrl) {
        Constant.setHeadApi(baseUrl);
        API.initApi();
        HttpUrl target = HttpUrl.get(baseUrl);
        OkGo.getInstance().setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.Request request = chain.request();
            if (request.url().host().equals("api.weixin.qq.com")) {
                request = request.newBuilder().url(request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
            }
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            return chain.proceed(request);
        }).build());
    }

    /** Signs a WeChat user in at the backend as LoginActivity does, storing the token. */
    public static void signIn(String unionid) throws java.io.IOException {
        String data = com.alibaba.fastjson.JSON.parseObject(call("api/login/wechat",
                "{\"unionid\":\"" + unionid + "\",\"openid\":\"o" + unionid + "\"}")).getString("data");
        Constant.setToken(com.alibaba.fastjson.JSON.parseObject(data).getString("token"));
        Constant.setLogin(true);
        OkGo.getInstance().addCommonHeaders(Constant.getHttpHeadParams());
    }

    /** Posts a JSON body to a backend path with the stored token, and returns the answer. */
    public static String call(String path, String json) throws java.io.IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(API.HEAD + path)
                .header("h-token", Constant.getToken()).header("h-channel", Constant.CHANNEL)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), json)).build();
        try (okhttp3.Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * WeChat's answer to the sign-in request: the auth code, sent as WeChat sends it, to
     * {@code <the app's package>.wxapi.WXEntryActivity}.
     */
    public static void weChatAnswers(String code) throws ClassNotFoundException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "yingbi_" + pkg;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pkg;
        args.targetClassName = pkg + ".wxapi.WXEntryActivity";
        args.bundle = new android.os.Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /**
     * A store channel (the version check is skipped for "energy"), with the installed app's version
     * and the one that the backend reports; {@link #defaultVersions} sets both back.
     */
    public static void versions(String installed, String server) {
        Constant.CHANNEL = "store";
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = installed;
        System.setProperty("backend.version", server);
    }

    public static void defaultVersions() {
        Constant.CHANNEL = "energy";
        System.clearProperty("backend.version");
    }

    /** The update prompt's message, or null when none is shown. */
    public static String updatePrompt() {
        android.app.AlertDialog prompt = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        return prompt == null ? null : shadowOf(prompt).getMessage().toString();
    }

    /** Gives the device a phone's accelerometer, which the app's emulator check looks for. */
    public static void phoneSensors() {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
    }

    /** Registers the contacts-provider stand-in, as a phone's system provides its own. */
    public static void contactsProvider() {
        Robolectric.setupContentProvider(contacts.ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /** Each raw contact's display name and phone numbers, read back from the contacts provider. */
    public static List<String> contacts() {
        List<String> found = new java.util.ArrayList<>();
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor people = resolver.query(ContactsContract.RawContacts.CONTENT_URI, new String[]{"_id",
                ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY}, null, null, "_id")) {
            while (people.moveToNext()) {
                StringBuilder line = new StringBuilder(people.getString(1));
                try (Cursor phones = resolver.query(ContactsContract.Data.CONTENT_URI, new String[]{Phone.NUMBER},
                        ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                        new String[]{people.getString(0), Phone.CONTENT_ITEM_TYPE}, null)) {
                    while (phones.moveToNext()) line.append(' ').append(phones.getString(0));
                }
                found.add(line.toString());
            }
        }
        return found;
    }

    public static void click(android.app.Activity activity, int recyclerId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Fills each blank of the shown level: with its answer, or with a word that is not it. */
    public static IdiomItemBean fillBlanks(android.app.Activity activity, int level, boolean right) throws Exception {
        JSONArray issues = com.alibaba.fastjson.JSON.parseObject(Host.call("api/words/ways", "{\"ways\":" + level + "}"))
                .getJSONObject("data").getJSONArray("issue");
        List<IdiomItemBean> cells = ((IdiomAdapter) ((RecyclerView) activity.findViewById(R.id.rv_idiom)).getAdapter()).getData();
        RecyclerView words = activity.findViewById(R.id.rv_rand_word);
        @SuppressWarnings("unchecked")
        List<String> candidates = ((com.chad.library.adapter.base.BaseQuickAdapter<String, ?>) words.getAdapter()).getData();
        IdiomItemBean last = null;
        for (int i = 0; i < cells.size(); i++) {
            IdiomItemBean cell = cells.get(i);
            if (!cell.isSelect()) continue;
            JSONObject issue = issues.getJSONObject(cell.getId() - 1);
            String answer = issue.getString("answer").substring(issue.getIntValue("lack_index"), issue.getIntValue("lack_index") + 1);
            int word = 0;
            while (candidates.get(word).equals(answer) != right) word++;
            click(activity, R.id.rv_idiom, i);
            click(activity, R.id.rv_rand_word, word);
            last = cell;
            if (!right) break;
        }
        Host.settle(300);
        return last;
    }

    /** Lets the main looper and the network threads run for the given time. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The text of the last toast, as utilcode's ToastUtils shows it in its own view. */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The activity that the given one started last, or null. */
    public static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
