/*
 * Wraps each backend call the screens need in a method that sends an OkGo request with an h-time
 * header and publishes the parsed reply into one of the MutableLiveData fields below. Views read
 * these fields through the getters at the end. Most handlers treat a body code of 2000 as success
 * and ignore a null body, and several show the server message as a toast on other codes. Some
 * calls chain or persist state: requestRewardNewer triggers requestReward so state is refreshed,
 * requestUserInfo saves the user id in Constant, and requestDaily and requestIsRealname record
 * progress in Constant. Failed idiom and user-info requests are sent again.
 */
package com.example.auxiliarytools.main.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.http.DialogCallBack;
import com.example.auxiliarytools.http.LzyResponse;
import com.example.auxiliarytools.main.bean.IdiomBean;
import com.example.auxiliarytools.main.bean.NewerRewardBean;
import com.example.auxiliarytools.main.bean.UserBean;
import com.example.auxiliarytools.util.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class MainViewModel extends ViewModel {
    /**
     * Each field in this block is written from the onSuccess handler of exactly one request
     * method, so it stays unset until that request first succeeds.
     */
    private MutableLiveData<IdiomBean> idiomResult = new MutableLiveData<>();
    private MutableLiveData<UserBean> userInfo = new MutableLiveData<>();
    /**
     * Holds the integer "state" key parsed from the JSON string that requestReward receives; it is
     * left unchanged when the key is absent.
     */
    private MutableLiveData<Integer> state = new MutableLiveData<>();
    private MutableLiveData<String> videoId = new MutableLiveData<>();
    private MutableLiveData<NewerRewardBean> rewardNewerNumber = new MutableLiveData<>();
    private MutableLiveData<NewerRewardBean> rewardWay = new MutableLiveData<>();
    private MutableLiveData<Boolean> isRealName = new MutableLiveData<>();
    private MutableLiveData<Boolean> realNameResult = new MutableLiveData<>();
    private MutableLiveData<Boolean> passCompleted = new MutableLiveData<>();
    private MutableLiveData<String> updateVersion = new MutableLiveData<>();
    /**
     * Echoes the type passed to requestUserADPush once the server accepts the push, so an observer
     * can tell which kind of request succeeded.
     */
    private MutableLiveData<Integer> canShowAd = new MutableLiveData<>();

    /**
     * Sends guanNum as the "ways" query parameter; showDialog is only forwarded to the
     * DialogCallBack constructor.
     */
    public void requestIdiom(int guanNum, boolean showDialog) {
        // The h-time header is the current time in whole seconds as text, e.g. 1234567 ms becomes
        // "1234"; every request in this class builds it the same way.
        GetRequest<LzyResponse<IdiomBean>> getRequest = OkGo.<LzyResponse<IdiomBean>>get(API.IDIOM)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        getRequest.params("ways", guanNum);
        getRequest.execute(new DialogCallBack<LzyResponse<IdiomBean>>(showDialog) {
            @Override
            public void onSuccess(Response<LzyResponse<IdiomBean>> response) {
                try {
                    LzyResponse<IdiomBean> body = response.body();
                    if (body == null) {
                        return;
                    }
                    // On code 2000 the data is published as it is, even when it is null.
                    if (body.getCode() == 2000) {
                        idiomResult.setValue(body.getData());
                    } else {
                        if (!TextUtils.isEmpty(body.getMsg())) {
                            ToastUtils.showShort(body.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Anything thrown while handling the body is logged and swallowed, so a bad
                    // reply leaves idiomResult unchanged.
                    Log.d("OkGo", "requestIdiom: ", e);
                }
            }

            @Override
            public void onError(Response<LzyResponse<IdiomBean>> response) {
                super.onError(response);
                // On failure the same request is sent again three seconds later with the same
                // arguments, as requestUserInfo does, until a reply reaches onSuccess.
                ThreadUtils.runOnUiThreadDelayed(() -> requestIdiom(guanNum, showDialog), 3000);
            }
        });
    }

    public void requestUserInfo() {
        GetRequest<LzyResponse<UserBean>> getRequest = OkGo.<LzyResponse<UserBean>>get(API.USER_INFO)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        getRequest.execute(new DialogCallBack<LzyResponse<UserBean>>(false) {
            @Override
            public void onSuccess(Response<LzyResponse<UserBean>> response) {
                try {
                    LzyResponse<UserBean> body = response.body();
                    if (body == null) {
                        return;
                    }
                    if (body.getCode() == 2000) {
                        UserBean data = body.getData();
                        // The uid is saved only when it is non-empty, but userInfo is still set
                        // even when data is null or has no uid.
                        if (data != null && !TextUtils.isEmpty(data.getUid())) {
                            Constant.setUserID(data.getUid()); //保存用户ID
                        }
                        userInfo.setValue(data);
                    } else {
                        if (!TextUtils.isEmpty(body.getMsg())) {
                            ToastUtils.showShort(body.getMsg());
                        }
                    }
                } catch (Exception e) {
                    Log.d("OkGo", "requestUserInfo: ", e);
                }
            }

            @Override
            public void onError(Response<LzyResponse<UserBean>> response) {
                super.onError(response);
                // Retries three seconds later on the UI thread; like requestIdiom, this happens
                // after every error.
                ThreadUtils.runOnUiThreadDelayed(() -> requestUserInfo(), 3000);
            }
        });
    }

    public void requestDaily() {
        String dailyTime = Constant.getDailyTime();
        // Acts as a once-per-day gate. The request goes out only when no date is stored or the
        // stored "yyyy-MM-dd" string differs from today's; if the stored string equals today's
        // formatted date, nothing is sent.
        if (TextUtils.isEmpty(dailyTime) || !TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")).equals(dailyTime)) {
            PostRequest<LzyResponse<String>> postRequest = OkGo.<LzyResponse<String>>post(API.USER_DAILY)
                    .headers("h-time", (System.currentTimeMillis() / 1000) + "");
            postRequest.execute(new DialogCallBack<LzyResponse<String>>(false) {
                @Override
                public void onSuccess(Response<LzyResponse<String>> response) {
                    try {
                        LzyResponse<String> body = response.body();
                        if (body == null) {
                            return;
                        }
                        if (body.getCode() == 2000) {
                           // Today's date is stored only on code 2000, so a failed or rejected
                           // call leaves the gate open and a later call on the same day tries
                           // again.
                           Constant.setDailyTime(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd")));
                        }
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
    }

    public void requestReward() {
        GetRequest<LzyResponse<String>> getRequest = OkGo.<LzyResponse<String>>get(API.USER_REWARD_NEW)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        getRequest.execute(new DialogCallBack<LzyResponse<String>>(false) {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                try {
                    LzyResponse<String> body = response.body();
                    if (body == null) {
                        return;
                    }
                    if (body.getCode() == 2000) {
                        // The data field is itself a JSON string; the null check covers a payload
                        // that parses to nothing.
                        JSONObject jsonObject = JSON.parseObject(body.getData());
                        if (jsonObject != null && jsonObject.containsKey("state")) {
                            int stateInt = jsonObject.getIntValue("state");
                            state.setValue(stateInt);
                        }
                    }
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
     * Posts {"double":false} to the same endpoint that requestReward reads with GET.
     */
    public void requestRewardNewer(){
        Log.d("Test", "请求领取新人红包: ");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("double",false);
        PostRequest<LzyResponse<NewerRewardBean>> postRequest = OkGo.<LzyResponse<NewerRewardBean>>post(API.USER_REWARD_NEW)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        postRequest.upJson(jsonObject.toJSONString());
        postRequest.execute(new DialogCallBack<LzyResponse<NewerRewardBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<NewerRewardBean>> response) {
                // requestReward runs before the body is checked, so state is refreshed after every
                // reply that reaches onSuccess, whatever its code.
                requestReward();
                LzyResponse<NewerRewardBean> body = response.body();
                if (body == null) {
                    return;
                }
                if (body.getCode() == 2000) {
                    rewardNewerNumber.setValue(body.getData());
                } else {
                    if (!TextUtils.isEmpty(body.getMsg())) {
                        ToastUtils.showLong(body.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<NewerRewardBean>> response) {
                super.onError(response);
                ToastUtils.showShort("网络异常");
            }
        });
    }

    public void requestAds(){
        GetRequest<LzyResponse<String>> getRequest = OkGo.<LzyResponse<String>>get(API.USER_AD_TID)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        // ad_type is fixed to "video"; the returned data string is published unchanged to videoId.
        getRequest.params("ad_type", "video");
        getRequest.execute(new DialogCallBack<LzyResponse<String>>(false) {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                try {
                    LzyResponse<String> body = response.body();
                    if (body == null) {
                        return;
                    }
                    if (body.getCode() == 2000) {
                        Log.d("OkGo", "广告ID: " + body.getData());
                        videoId.setValue(body.getData());
                    }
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
     * wayNums is sent as ways_num in a JSON body; refreshUserInfo is both passed to DialogCallBack
     * and reused as the value posted on success.
     */
    public void requestWordsPassway(String wayNums, boolean refreshUserInfo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ways_num", wayNums);
        PostRequest<LzyResponse<String>> postRequest = OkGo.<LzyResponse<String>>post(API.WORDS_PASSWAY)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        postRequest.upJson(jsonObject.toJSONString());
        postRequest.execute(new DialogCallBack<LzyResponse<String>>(refreshUserInfo) {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                LzyResponse<String> body = response.body();
                if (body != null) {
                    if (body.getCode() == 2000) {
                        // Observers receive true or false depending on what the caller passed, not
                        // on anything in the reply.
                        passCompleted.setValue(refreshUserInfo);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    public void requestUserADPush(int type) {
        JSONObject jsonObject = new JSONObject();
        // Concatenating with "" turns each value into a string, so a null token, model or
        // manufacturer is sent as the text "null" rather than a JSON null.
        jsonObject.put("vol_id", "" + Constant.getMSToken());
        jsonObject.put("device_type", "" + DeviceUtils.getModel());
        jsonObject.put("device_brand", "" + DeviceUtils.getManufacturer());
        PostRequest<LzyResponse<String>> postRequest = OkGo.<LzyResponse<String>>post(API.USER_AD_PUSH)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        postRequest.upJson(jsonObject.toJSONString());
        postRequest.execute(new DialogCallBack<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                LzyResponse<String> body = response.body();
                if (body != null) {
                    if (body.getCode() == 2000) {
                        // Only the type argument is published; the reply's data is not read.
                        canShowAd.setValue(type);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Uses the same request and reply handling as requestRewardNewer, aimed at API.REWARD_WAY, but
     * does not follow up with a requestReward call.
     */
    public void requestRewardWay(String wayNums){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ways_num",wayNums);
        PostRequest<LzyResponse<NewerRewardBean>> postRequest = OkGo.<LzyResponse<NewerRewardBean>>post(API.REWARD_WAY)
                .headers("h-time", (System.currentTimeMillis()/1000)+"");
        postRequest.upJson(jsonObject.toJSONString());
        postRequest.execute(new DialogCallBack<LzyResponse<NewerRewardBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<NewerRewardBean>> response) {
                LzyResponse<NewerRewardBean> body = response.body();
                if (body == null){
                    return;
                }
                if (body.getCode() == 2000){
                    rewardWay.setValue(body.getData());
                }else {
                    if (!TextUtils.isEmpty(body.getMsg())){
                        ToastUtils.showLong(body.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<NewerRewardBean>> response) {
                super.onError(response);
                ToastUtils.showShort("网络异常");
            }
        });
    }

    public void requestIsRealname() {
        GetRequest<LzyResponse<String>> getRequest = OkGo.<LzyResponse<String>>get(API.USER_VERIFY)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        getRequest.execute(new DialogCallBack<LzyResponse<String>>(false) {
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish is OkGo's last callback after either onSuccess or onError, so this flag
                // becomes true whether or not the check succeeded.
                Constant.isDealRealName = true;
            }

            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                try {
                    LzyResponse<String> body = response.body();
                    if (body == null) {
                        return;
                    }
                    if (body.getCode() == 2000) {
                        // data is a JSON string carrying has_verify. If the data is null or the
                        // flag is missing, the parse or the Boolean unboxing throws, and the catch
                        // below leaves isRealName unset.
                        boolean hasVerify = JSON.parseObject(body.getData()).getBoolean("has_verify");
                        isRealName.setValue(hasVerify);
                    } else {
                        if (!TextUtils.isEmpty(body.getMsg())) {
                            ToastUtils.showLong(body.getMsg());
                        }
                    }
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
     * Uploads name and id_no as a JSON body to the same USER_VERIFY endpoint that
     * requestIsRealname reads with GET.
     */
    public void submitRealName(String user, String idcard) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", user);
        jsonObject.put("id_no", idcard);
        PostRequest<LzyResponse<String>> postRequest = OkGo.<LzyResponse<String>>post(API.USER_VERIFY)
                .headers("h-time", (System.currentTimeMillis() / 1000) + "");
        postRequest.upJson(jsonObject.toJSONString());
        postRequest.execute(new DialogCallBack<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                try {
                    LzyResponse<String> body = response.body();
                    if (body == null) {
                        return;
                    }
                    if (body.getCode() == 2000) {
                        // Only true is ever posted; a rejection shows the server message instead,
                        // so observers never see false from this method.
                        realNameResult.setValue(true);
                    } else {
                        if (!TextUtils.isEmpty(body.getMsg())) {
                            ToastUtils.showLong(body.getMsg());
                        }
                    }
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

    public void requestUpdate(){
        GetRequest<LzyResponse<String>> getRequest = OkGo.<LzyResponse<String>>get(API.USER_VERSION)
                .headers("h-time", (System.currentTimeMillis()/1000)+"");
        getRequest.execute(new DialogCallBack<LzyResponse<String>>(false) {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                try {
                    LzyResponse<String> body = response.body();
                    if (body == null){
                        return;
                    }
                    // The code is not checked here, so any non-null body posts its data, which may
                    // be null, to updateVersion.
                    updateVersion.setValue(body.getData());
                }catch (Exception e){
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
     * These getters return the MutableLiveData objects themselves, so callers can both observe
     * them and set values directly; they are how views read every result above.
     */
    public MutableLiveData<Boolean> getPassCompleted() {
        return passCompleted;
    }

    public MutableLiveData<Integer> getCanShowAd() {
        return canShowAd;
    }

    public MutableLiveData<String> getUpdateVersion() {
        return updateVersion;
    }

    public MutableLiveData<Boolean> getRealNameResult() {
        return realNameResult;
    }

    public MutableLiveData<Boolean> getIsRealName() {
        return isRealName;
    }

    public MutableLiveData<NewerRewardBean> getRewardWay() {
        return rewardWay;
    }

    public MutableLiveData<NewerRewardBean> getRewardNewerNumber() {
        return rewardNewerNumber;
    }

    public MutableLiveData<String> getVideoId() {
        return videoId;
    }

    public MutableLiveData<Integer> getState() {
        return state;
    }

    public MutableLiveData<IdiomBean> getIdiomResult() {
        return idiomResult;
    }
    /**
     * Can be set to null when a success reply carries no user data, so observers should handle a
     * null value.
     */
    public MutableLiveData<UserBean> getUserInfo() {
        return userInfo;
    }

}
