/*
 * Runs the coin game's server calls through OkGo and publishes each result into a MutableLiveData
 * field that callers observe through the getters. Every request sends an "h-time" header holding
 * the current time in whole seconds. Code 2000 counts as success; any other code only toasts the
 * server message. Several requests depend on earlier results held in these fields: the ways-based
 * requests do nothing until requestUserInfo has published a user, removal needs the clear-coin
 * value from the detail step, and refreshes update the slot list that requestCoinInfo published.
 * The other public methods are pure helpers over a slot's list of coin numbers, where only values
 * above zero count as filled.
 */
package com.example.auxiliarytools.yingbi.module;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.auxiliarytools.http.API;
import com.example.auxiliarytools.http.DialogCallBack;
import com.example.auxiliarytools.http.LzyResponse;
import com.example.auxiliarytools.main.bean.UserBean;
import com.example.auxiliarytools.util.Constant;
import com.example.auxiliarytools.yingbi.bean.CoinBean;
import com.example.auxiliarytools.yingbi.bean.CoinDetailBean;
import com.example.auxiliarytools.yingbi.bean.CoinMainBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance owns all the LiveData below, and the request methods both read and write them, so
 * calls made through one instance see each other's results.
 */
public class CoinMainViewModule {

    /**
     * Last user returned by requestUserInfo; the ways value read from it is sent by
     * requestFapaiInfo, requestXipaiFapaiInfo and requestCoinInfos, which return early while it is
     * null.
     */
    private MutableLiveData<UserBean> userInfo=new MutableLiveData<>();
    /**
     * Mirrors the user's ways value, published just before userInfo so observers of either see the
     * same ways.
     */
    private MutableLiveData<Integer> way=new MutableLiveData<>();
    /**
     * Set by requestCoinDetail from the detail response and later copied into removePaiCoinInfo by
     * requestRemovepaiInfo.
     */
    private MutableLiveData<Integer> clearCoin=new MutableLiveData<>();
    /**
     * Slot list built by requestCoinInfo plus requestCoinDetail; requestRefreshCoinInfo edits
     * these same objects in place and republishes the same list.
     */
    private MutableLiveData<List<CoinBean>> coinInfo=new MutableLiveData<>();
    /**
     * Reset to null at the start of every requestFapaiInfo call, then filled with the dealt slots
     * on success.
     */
    private MutableLiveData<List<CoinDetailBean.SlotBean>> fapaiCoinInfo =new MutableLiveData<>();
    /**
     * Filled only through the verify-then-deal chain started by requestXipaiInfo; it is never
     * reset first.
     */
    private MutableLiveData<List<CoinDetailBean.SlotBean>> xipaiAndFapaiCoinInfo=new MutableLiveData<>();
    /**
     * Receives the current clearCoin value after a successful scene 101 verification.
     */
    private MutableLiveData<Integer> removePaiCoinInfo=new MutableLiveData<>();
    /**
     * Receives the slot number that was just unlocked, echoing the argument of
     * requestTemporarySlot.
     */
    private MutableLiveData<Integer> temporarySlotInfo=new MutableLiveData<>();
    /**
     * Verification flag parsed from the has_verify key of the GET response on the verify endpoint.
     */
    private MutableLiveData<Boolean> isRealName=new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful identity submission; failures toast instead of
     * publishing false.
     */
    private MutableLiveData<Boolean> realNameResult=new MutableLiveData<>();
    /**
     * Only ever set to true, after a successful account deletion request.
     */
    private MutableLiveData<Boolean> cancelAccountResult=new MutableLiveData<>();


    /**
     * Loads the current user; the flag goes to DialogCallBack, and every retry passes false.
     */
    public void requestUserInfo(boolean isLoading){
        OkGo.<LzyResponse<UserBean>>get(API.USER_INFO)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .execute(new DialogCallBack<LzyResponse<UserBean>>(isLoading) {
                    @Override
                    public void onSuccess(Response<LzyResponse<UserBean>> response) {
                        try {
                            LzyResponse<UserBean> body = response.body();
                            if (body == null) {
                                return;
                            }
                            // Only code 2000 publishes anything; any other code shows the server
                            // message when it is non-empty and leaves the LiveData unchanged.
                            if (body.getCode() == 2000) {
                                UserBean data = body.getData();
                                // The user ID stored in Constant is only replaced by a non-empty
                                // uid, so a blank uid keeps whatever was stored before.
                                if (data!=null&&!TextUtils.isEmpty(data.getUid())){
                                    Constant.setUserID(data.getUid());
                                }
                                if (data!=null){
                                    way.setValue(data.getWays());
                                }
                                // userInfo is set even when data is null, and a null user makes
                                // every ways-based request return early.
                                userInfo.setValue(data);
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while reading or publishing is logged and dropped, so
                            // observers keep the previous value.
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UserBean>> response) {
                        super.onError(response);
                        // Each failure schedules another attempt 3000 ms later on the UI thread,
                        // so a server that keeps failing is polled every three seconds until a
                        // call succeeds.
                        ThreadUtils.runOnUiThreadDelayed(()->requestUserInfo(false),3000);
                    }
                });
    }

    /**
     * First of two chained calls: it fetches the slot list and hands it to requestCoinDetail, and
     * coinInfo is published only when that second call succeeds.
     */
    public void requestCoinInfo(boolean isLoading){
        OkGo.<LzyResponse<CoinMainBean>>get(API.GAME_SLOT_INFO)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .execute(new DialogCallBack<LzyResponse<CoinMainBean>>(isLoading) {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinMainBean>> response) {
                        try {
                            LzyResponse<CoinMainBean> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                // A response without data makes getData() throw here; the catch
                                // logs it and the detail request is never made.
                                List<CoinBean> data = body.getData().getList();
                                // Passes isLoading on, so the second call uses the same
                                // DialogCallBack flag as the first.
                                requestCoinDetail(isLoading,data);
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinMainBean>> response) {
                        super.onError(response);
                        // Retries the whole two-step load after 2000 ms, passing false, and
                        // repeats as long as the list request keeps failing.
                        ThreadUtils.runOnUiThreadDelayed(()->requestCoinInfo(false),2000);
                    }
                });
    }

    /**
     * Fetches the coins held in each slot and merges them into the list just built by
     * requestCoinInfo before publishing it.
     */
    private void requestCoinDetail(boolean isLoading, List<CoinBean> coinBeans) {
        OkGo.<LzyResponse<CoinDetailBean>>get(API.GAME_COIN_INFO)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .execute(new DialogCallBack<LzyResponse<CoinDetailBean>>(isLoading) {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinDetailBean>> response) {
                        try {
                            LzyResponse<CoinDetailBean> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                CoinDetailBean data = body.getData();
                                // clearCoin is published before the merge, so it is set even if
                                // the merge below throws.
                                clearCoin.setValue(data.getClear_coin());
                                // For each slot, every detail entry is checked. A match on slot
                                // number replaces that slot's number list. For example, slot 3
                                // with detail entry slot_no 3 and coins [2,2,5] ends up holding
                                // [2,2,5]. When several entries match, the last one wins, and
                                // slots with no match keep whatever list they already had.
                                for (int i = 0; i < coinBeans.size(); i++) {
                                    CoinBean coinBean = coinBeans.get(i);
                                    for (int j = 0; j < data.getCoins().size(); j++) {
                                        if (coinBean.getNo()==data.getCoins().get(j).getSlot_no()){
                                            coinBean.setNumber(data.getCoins().get(j).getCoins());
                                        }
                                    }
                                }
                                // Publishes the same list object that came from the slot-info
                                // response, now carrying the coin lists.
                                coinInfo.setValue(coinBeans);
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    // No retry here, unlike the slot-list step, so a failed detail call leaves
                    // coinInfo unpublished until the next requestCoinInfo.
                    @Override
                    public void onError(Response<LzyResponse<CoinDetailBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Asks the server to deal coins for the current ways value and publishes the resulting slots.
     */
    public void requestFapaiInfo(){
        // Clearing first means observers see null before any new result, and fapaiCoinInfo stays
        // null if there is no user yet or the call fails.
        fapaiCoinInfo.setValue(null);
        if (userInfo.getValue()==null){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("ways",userInfo.getValue().getWays());

        OkGo.<LzyResponse<CoinDetailBean>>post(API.GAME_COIN_DEAL)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<CoinDetailBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinDetailBean>> response) {
                        try {
                            LzyResponse<CoinDetailBean> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                CoinDetailBean data = body.getData();
                                // Only the coins list of the response is published; its clear-coin
                                // value is ignored here, unlike in requestCoinDetail.
                                fapaiCoinInfo.setValue(data.getCoins());
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinDetailBean>> response) {
                        super.onError(response);
                        // Network failures show a fixed short toast, and there is no retry.
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * Posts scene 102 to the reward verification endpoint, and a deal is requested only after that
     * verification succeeds.
     */
    public void requestXipaiInfo(){

        JSONObject jsonObject=new JSONObject();
        jsonObject.put("scene",102);
        OkGo.<LzyResponse<String>>post(API.GAME_REWARD_AD_VERIFY)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                // Success starts the second step, which repeats the deal request
                                // of requestFapaiInfo but publishes to xipaiAndFapaiCoinInfo.
                                requestXipaiFapaiInfo();
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * Same request body and endpoint as requestFapaiInfo, but it does not null its LiveData first,
     * so observers keep the previous deal until a new one arrives.
     */
    private void requestXipaiFapaiInfo() {

        // Without a loaded user no ways value is available, so the chain stops silently even
        // though verification already succeeded.
        if (userInfo.getValue()==null){
            return;
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("ways",userInfo.getValue().getWays());

        OkGo.<LzyResponse<CoinDetailBean>>post(API.GAME_COIN_DEAL)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<CoinDetailBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinDetailBean>> response) {
                        try {
                            LzyResponse<CoinDetailBean> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                CoinDetailBean data = body.getData();
                                xipaiAndFapaiCoinInfo.setValue(data.getCoins());
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinDetailBean>> response) {
                        super.onError(response);
                        ToastUtils.showShort("网络异常");
                    }
                });
    }


    /**
     * Posts scene 101 to the same verification endpoint as requestXipaiInfo and, on success,
     * republishes the known clear-coin value instead of calling the server again.
     */
    public void requestRemovepaiInfo() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("scene",101);
        OkGo.<LzyResponse<String>>post(API.GAME_REWARD_AD_VERIFY)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                // If requestCoinDetail has never succeeded, clearCoin is null and
                                // the verified removal publishes nothing.
                                if (clearCoin.getValue() != null) {
                                    removePaiCoinInfo.setValue(clearCoin.getValue());
                                }
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * Asks the server to unlock slot no; the number is captured by the callback and echoed on
     * success.
     */
    public void requestTemporarySlot(int no) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("no",no);
        OkGo.<LzyResponse<String>>post(API.GAME_SLOT_UNLOCK)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                // Publishes the requested number rather than anything from the
                                // response body, whose data is not read.
                                temporarySlotInfo.setValue(no);
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * Claims a reward; on success the user is reloaded, so the new state arrives through userInfo
     * and way rather than from this response.
     */
    public void requestCoinReward(){
        OkGo.<LzyResponse<String>>get(API.GAME_REWARD_GIFT)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .execute(new DialogCallBack<LzyResponse<String>>(false) {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                // Passes false and goes through requestUserInfo, so its 3000 ms
                                // retry-on-error loop also applies here.
                                requestUserInfo(false);
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * Same flow as requestCoinReward against the coin-merge reward endpoint; a network failure
     * here shows no toast.
     */
    public void requestCoinMasonryReward() {
        OkGo.<LzyResponse<String>>get(API.GAME_REWARD_COIN_MERGE)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .execute(new DialogCallBack<LzyResponse<String>>(false) {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                requestUserInfo(false);
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Uploads the current layout: one entry per unlocked slot whose number list is non-empty,
     * carrying only its positive values, together with the user's ways.
     */
    public void requestCoinInfos(List<CoinBean> coinBeans){

        // Nothing is sent before a user is loaded, because the payload needs ways.
        if (userInfo.getValue()==null){
            return;
        }

        JSONArray jsonArray=new JSONArray();

        for (int i = 0; i < coinBeans.size(); i++) {
            CoinBean coinBean = coinBeans.get(i);
            // Locked slots and slots with null or empty lists are left out of the payload entirely
            // rather than sent with empty coins.
            if (coinBean.isUnlocked()&&coinBean.getNumber()!=null&&!coinBean.getNumber().isEmpty()){
                // Non-positive placeholders are stripped. For example, unlocked slot 2 holding
                // [4,0,4,-1] is sent as {"slot_no":2,"coins":[4,4]}.
                List<Integer> newNumbers=new ArrayList<>();
                for (int j = 0; j < coinBean.getNumber().size(); j++) {
                    if (coinBean.getNumber().get(j)>0){
                        newNumbers.add(coinBean.getNumber().get(j));
                    }
                }
                JSONObject itemJson=new JSONObject();
                itemJson.put("slot_no",coinBean.getNo());
                itemJson.put("coins",newNumbers);
                jsonArray.add(itemJson);
            }
        }
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("ways",userInfo.getValue().getWays());
        jsonObject.put("coins",jsonArray);

        OkGo.<LzyResponse<String>>post(API.GAME_COIN_POST)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<String>>(false) {
                    // Success is silent; only a non-2000 code with a message produces a toast.
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() != 2000) {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                        ToastUtils.showShort("网络异常");
                    }
                });
    }

    /**
     * Asks whether the user has already verified their identity.
     */
    public void requestIsRealname() {

        OkGo.<LzyResponse<String>>get(API.USER_VERIFY)
                .headers("h-time", System.currentTimeMillis() / 1000 + "")
                .execute(new DialogCallBack<LzyResponse<String>>(false) {
                    // onFinish runs after either success or error, so the flag in Constant is set
                    // whether or not an answer arrived.
                    @Override
                    public void onFinish() {
                        super.onFinish();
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
                                // The data field is itself a JSON string. If has_verify is
                                // missing, unboxing the null Boolean throws, the catch prints it,
                                // and isRealName keeps its old value.
                                boolean has_verify = JSON.parseObject(body.getData()).getBoolean("has_verify");
                                isRealName.setValue(has_verify);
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
     * Posts the name and ID number to the same endpoint that requestIsRealname reads with GET.
     */
    public void submitRealName(String user, String idcard) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", user);
        jsonObject.put("id_no", idcard);

        OkGo.<LzyResponse<String>>post(API.USER_VERIFY)
                .headers("h-time", System.currentTimeMillis() / 1000 + "")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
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

    /**
     * Reports ways to the pass endpoint; on success the slot lock state is refreshed without
     * reloading coin numbers.
     */
    public void requestWay(int ways){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("ways",ways);

        OkGo.<LzyResponse<String>>post(API.GAME_COIN_PASS)
                .headers("h-time", System.currentTimeMillis() / 1000 + "")
                .upJson(jsonObject.toJSONString())
                .execute(new DialogCallBack<LzyResponse<String>>(false) {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            // Non-2000 codes are ignored here with no toast, so a rejected pass
                            // leaves the slots as they were.
                            if (body.getCode() == 2000) {
                                requestRefreshCoinInfo(false);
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
     * POST with no body; the result is published only on code 2000.
     */
    public void requestAccountCancel() {

        OkGo.<LzyResponse<String>>post(API.USER_DEL)
                .headers("h-time", System.currentTimeMillis() / 1000 + "")
                .execute(new DialogCallBack<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        try {
                            LzyResponse<String> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                cancelAccountResult.setValue(true);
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
                        ToastUtils.showShort("网络异常");
                    }
                });

    }

    /**
     * Uses the same slot-info endpoint as requestCoinInfo, but only copies lock state onto the
     * slots already in coinInfo, so the coin lists the user currently has stay untouched.
     */
    public void requestRefreshCoinInfo(boolean isLoading){
        OkGo.<LzyResponse<CoinMainBean>>get(API.GAME_SLOT_INFO)
                .headers("h-time",System.currentTimeMillis()/1000+"")
                .execute(new DialogCallBack<LzyResponse<CoinMainBean>>(isLoading) {
                    @Override
                    public void onSuccess(Response<LzyResponse<CoinMainBean>> response) {
                        try {
                            LzyResponse<CoinMainBean> body = response.body();
                            if (body == null) {
                                return;
                            }
                            if (body.getCode() == 2000) {
                                List<CoinBean> data = body.getData().getList();
                                List<CoinBean> coinBeans = coinInfo.getValue();
                                // Returns without publishing when no slot list has been loaded yet
                                // or the server sent none, since there is nothing to match.
                                if (coinBeans==null||coinBeans.isEmpty()||data==null||data.isEmpty()){
                                    return;
                                }
                                // Slots are matched by number. Only unlocked, unlock_type,
                                // unlock_num and able_unlock are copied; a slot absent from the
                                // server list keeps its old state.
                                for (int i = 0; i < coinBeans.size(); i++) {
                                    CoinBean coinBean = coinBeans.get(i);
                                    if (coinBean!=null){
                                        for (int j = 0; j < data.size(); j++) {
                                            if (data.get(j)!=null){
                                                if (coinBean.getNo()==data.get(j).getNo()){
                                                    coinBean.setUnlocked(data.get(j).isUnlocked());
                                                    coinBean.setUnlock_type(data.get(j).getUnlock_type());
                                                    coinBean.setUnlock_num(data.get(j).getUnlock_num());
                                                    coinBean.setAble_unlock(data.get(j).isAble_unlock());
                                                }
                                            }
                                        }
                                    }

                                }
                                // Republishes the same list instance so observers are notified
                                // even though only fields inside it changed.
                                coinInfo.setValue(coinBeans);
                            } else {
                                if (!TextUtils.isEmpty(body.getMsg())){
                                    ToastUtils.showShort(body.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            Log.d("OkGo", "requestUserInfo: ", e);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CoinMainBean>> response) {
                        super.onError(response);
                        // A failed refresh falls back to the full two-step load after 2000 ms,
                        // which does replace the coin lists with server data.
                        ThreadUtils.runOnUiThreadDelayed(()->requestCoinInfo(false),2000);
                    }
                });
    }

    /**
     * The getters hand out the live objects themselves, so anything that calls setValue on them
     * changes what every observer sees.
     */
    public MutableLiveData<Boolean> getCancelAccountResult() {
        return cancelAccountResult;
    }

    public MutableLiveData<Boolean> getIsRealName() {
        return isRealName;
    }

    public MutableLiveData<Boolean> getRealNameResult() {
        return realNameResult;
    }

    public MutableLiveData<Integer> getTemporarySlotInfo() {
        return temporarySlotInfo;
    }

    public MutableLiveData<Integer> getRemovePaiCoinInfo() {
        return removePaiCoinInfo;
    }

    public MutableLiveData<Integer> getClearCoin() {
        return clearCoin;
    }

    public MutableLiveData<List<CoinDetailBean.SlotBean>> getXipaiAndFapaiCoinInfo() {
        return xipaiAndFapaiCoinInfo;
    }

    public MutableLiveData<List<CoinDetailBean.SlotBean>> getFapaiCoinInfo() {
        return fapaiCoinInfo;
    }

    public MutableLiveData<List<CoinBean>> getCoinInfo() {
        return coinInfo;
    }

    public MutableLiveData<UserBean> getUserInfo() {
        return userInfo;
    }

    public MutableLiveData<Integer> getWay() {
        return way;
    }



    /**
     * A slot counts as empty when it is null, has a null or empty list, or holds no value above
     * zero; for example, [0,0,-1] is empty and [0,3] is not.
     */
    public boolean isCoinEmpty(CoinBean coinBean){
        if (coinBean==null||coinBean.getNumber()==null||coinBean.getNumber().isEmpty()){
            return true;
        }
        for (int i = 0; i < coinBean.getNumber().size(); i++) {
            if (coinBean.getNumber().get(i)>0){
                return false;
            }
        }
        return true;
    }

    //获取最后一个有内容金币的数值
    public int getLastCoinNumber(CoinBean coinBean){
        // Walks from the end, skipping non-positive entries, and returns the first positive value
        // found; for example, [3,5,0,0] gives 5. The result is -1 both for a missing list and for
        // a list with no positive value.
        if (coinBean==null||coinBean.getNumber()==null||coinBean.getNumber().isEmpty()){
            return -1;
        }
        for (int i = coinBean.getNumber().size()-1; i >=0 ; i--) {
            if (coinBean.getNumber().get(i)>0){
                return coinBean.getNumber().get(i);
            }
        }
        return -1;
    }

    //获取末尾连续有内容且和指定数相同的金币个数
    public int getLastCoinCountByNumber(CoinBean coinBean,int number){
        // A null slot or a null or empty list gives -1, which differs from the 0 returned when the
        // list has no positive values.
        if (coinBean==null||coinBean.getNumber()==null||coinBean.getNumber().isEmpty()){
            return -1;
        }
        int count=0;
        // Counts from the end, skipping non-positive entries, until the first positive value that
        // differs from number. For example, [2,3,3,0] with number 3: index 3 is skipped, indexes 2
        // and 1 count, index 0 holds 2 and stops the loop, giving 2.
        for (int i = coinBean.getNumber().size()-1; i >=0 ; i--) {
            if (coinBean.getNumber().get(i)>0){
                if (coinBean.getNumber().get(i)==number){
                    count++;
                }else if (coinBean.getNumber().get(i)!=number){
                    return count;
                }
            }
        }
        return count;
    }

    //获取最后一个有内容且和指定数相同的第一个位置
    public int getLastCoinIndexByNumber(CoinBean coinBean,int number){
        // Returns the index where the trailing run of number begins, or -1 when there is no list
        // or nothing positive.
        if (coinBean==null||coinBean.getNumber()==null||coinBean.getNumber().isEmpty()){
            return -1;
        }
        // Walking back, matching values continue and the first positive value that differs returns
        // i+1. For [2,3,3,0] with 3, the loop stops at index 0 and returns 1. For [2,5] with 3, it
        // returns 2, the list size, meaning no run. For [3,3] it returns 0. For [0,3] the zero at
        // index 0 is skipped and the loop ends: every coin is in the run, so 0 comes back too.
        for (int i = coinBean.getNumber().size()-1; i >=0 ; i--) {
            if (coinBean.getNumber().get(i)>0){
                if (coinBean.getNumber().get(i)==number){
                    if (i==0){
                        return 0;
                    }
                    continue;
                }
                return i+1;
            }
        }
        return isCoinEmpty(coinBean) ? -1 : 0;
    }

    //获取存在有内容的位置个数
    public int getLegalCoinCount(CoinBean coinBean){
        // Counts the positive entries anywhere in the list; the direction of the loop does not
        // change the result. A list with no positive values gives 0, and a missing or empty list
        // gives -1.
        if (coinBean==null||coinBean.getNumber()==null||coinBean.getNumber().isEmpty()){
            return -1;
        }
        int count=0;
        for (int i = coinBean.getNumber().size()-1; i >=0 ; i--) {
            if (coinBean.getNumber().get(i)>0){
                count++;
            }
        }
        return count;
    }

    //获取从顶部（第10个位置）向下连续没有内容的位置个数
    public int getEmptyCoinCount(CoinBean coinBean){
        // Measured over ten positions, 0 to 9: positions past the end of the list count as empty,
        // and entries beyond index 9 are never looked at. A missing or empty list still gives -1,
        // not 10.
        if (coinBean==null||coinBean.getNumber()==null||coinBean.getNumber().isEmpty()){
            return -1;
        }
        int size = coinBean.getNumber().size();
        int count=0;
        // Counts down from position 9 until the first positive value. For example, [1,2,0,0] (size
        // 4): positions 9 to 4 add 6, positions 3 and 2 add 2, and position 1 holds 2, so the
        // result is 8.
        for (int i = 9; i >=0 ; i--) {
            if (i<size){
                if (coinBean.getNumber().get(i)<=0){
                    count++;
                }else if (coinBean.getNumber().get(i)>0){
                    return count;
                }
            }else {
                count++;
            }
        }
        return count;
    }

    //获取所有有效的数字构成的数据
    public List<Integer> getLegalNumbers(List<Integer> number){
        // Returns null for a null or empty input, but an empty list when the input holds only
        // non-positive values.
        if (number==null||number.isEmpty()){
            return null;
        }
        List<Integer> newNumbers=new ArrayList<>();
        for (int i = 0; i < number.size(); i++) {
            if (number.get(i)>0){
                newNumbers.add(number.get(i));
            }
        }
        return newNumbers;
    }

    //获取指定位置及其之后的所有位置的有效数据
    public List<Integer> getLegalNumberByIndex(List<Integer> numbers,int index){
        // The list must be non-null. An index at or past its size gives null, and a negative index
        // makes get throw. Otherwise the positive values from index onward are returned; for
        // example, [4,0,4,7] from index 2 gives [4,7].
        if (index<numbers.size()){
            List<Integer> newNumbers=new ArrayList<>();
            for (int i = index; i < numbers.size(); i++) {
                if (numbers.get(i)>0){
                    newNumbers.add(numbers.get(i));
                }
            }
            return newNumbers;
        }
        return null;
    }

    //移除指定位置及其之后的数据，返回之前位置的有效数据
    public List<Integer> removeLegalNumberByIndex(List<Integer> numbers,int index){
        // The complement of getLegalNumberByIndex: it keeps the positive values before index. For
        // example, [4,0,4,7] with index 3 gives [4,4]. An index at or past the size gives null
        // even though earlier data exists, and the input list itself is left untouched.
        if (index<numbers.size()){
            List<Integer> newNumbers=new ArrayList<>();
            for (int i = 0; i < index; i++) {
                if (numbers.get(i)>0){
                    newNumbers.add(numbers.get(i));
                }
            }
            return newNumbers;
        }
        return null;
    }

    /**
     * Builds a new list rather than editing either argument: the positive values from the first
     * ten positions of the target, followed by every positive value being moved.
     */
    public List<Integer> addNumbers(List<Integer> targetNumbers,List<Integer> moveNumbers){
        // Nothing to move gives null, so callers can tell "no move" apart from an empty result.
        if (moveNumbers==null||moveNumbers.isEmpty()){
            return null;
        }
        List<Integer> newTargetNumbers=new ArrayList<>();
        if (targetNumbers!=null&&!targetNumbers.isEmpty()){
            for (int i = 0; i <10 ; i++) {
                if (i<targetNumbers.size()){
                    if (targetNumbers.get(i)>0){
                        newTargetNumbers.add(targetNumbers.get(i));
                    }
                }
            }
        }
        // The moved values are appended without any cap, so the result can hold more than ten
        // entries. For example, target [1,0,2] and move [2,0,2] give [1,2,2,2].
        for (int i = 0; i < moveNumbers.size(); i++) {
            if (moveNumbers.get(i)>0){
                newTargetNumbers.add(moveNumbers.get(i));
            }
        }
        if (moveNumbers.size()>10){
            moveNumbers.subList(0,10);
        }
        return newTargetNumbers;
    }

    //获取最大层数
    public int getMaxWay(CoinBean coinBean1,CoinBean coinBean2,CoinBean coinBean3,
                         CoinBean coinBean4,CoinBean coinBean5,CoinBean coinBean6, CoinBean coinBean7,
                         CoinBean coinBean8,CoinBean coinBean9,CoinBean coinBean10,CoinBean coinBean11,
                         CoinBean coinBean12){

        // The largest value across up to twelve slots. Starting at 0 means zero and negative
        // entries never win, so the result is 0 when no slot holds a positive value.
        int max=0;
        // Null slots and null or empty lists are skipped, so any argument may be null. Each of the
        // twelve blocks below applies the same scan to one slot.
        if (coinBean1!=null&&coinBean1.getNumber()!=null&&!coinBean1.getNumber().isEmpty()){
            for (int i=0;i<coinBean1.getNumber().size();i++){
                if (coinBean1.getNumber().get(i)>max){
                    max=coinBean1.getNumber().get(i);
                }
            }
        }

        if (coinBean2!=null&&coinBean2.getNumber()!=null&&!coinBean2.getNumber().isEmpty()){
            for (int i=0;i<coinBean2.getNumber().size();i++){
                if (coinBean2.getNumber().get(i)>max){
                    max=coinBean2.getNumber().get(i);
                }
            }
        }

        if (coinBean3!=null&&coinBean3.getNumber()!=null&&!coinBean3.getNumber().isEmpty()){
            for (int i=0;i<coinBean3.getNumber().size();i++){
                if (coinBean3.getNumber().get(i)>max){
                    max=coinBean3.getNumber().get(i);
                }
            }
        }

        if (coinBean4!=null&&coinBean4.getNumber()!=null&&!coinBean4.getNumber().isEmpty()){
            for (int i=0;i<coinBean4.getNumber().size();i++){
                if (coinBean4.getNumber().get(i)>max){
                    max=coinBean4.getNumber().get(i);
                }
            }
        }

        if (coinBean5!=null&&coinBean5.getNumber()!=null&&!coinBean5.getNumber().isEmpty()){
            for (int i=0;i<coinBean5.getNumber().size();i++){
                if (coinBean5.getNumber().get(i)>max){
                    max=coinBean5.getNumber().get(i);
                }
            }
        }

        if (coinBean6!=null&&coinBean6.getNumber()!=null&&!coinBean6.getNumber().isEmpty()){
            for (int i=0;i<coinBean6.getNumber().size();i++){
                if (coinBean6.getNumber().get(i)>max){
                    max=coinBean6.getNumber().get(i);
                }
            }
        }

        if (coinBean7!=null&&coinBean7.getNumber()!=null&&!coinBean7.getNumber().isEmpty()){
            for (int i=0;i<coinBean7.getNumber().size();i++){
                if (coinBean7.getNumber().get(i)>max){
                    max=coinBean7.getNumber().get(i);
                }
            }
        }

        if (coinBean8!=null&&coinBean8.getNumber()!=null&&!coinBean8.getNumber().isEmpty()){
            for (int i=0;i<coinBean8.getNumber().size();i++){
                if (coinBean8.getNumber().get(i)>max){
                    max=coinBean8.getNumber().get(i);
                }
            }
        }

        if (coinBean9!=null&&coinBean9.getNumber()!=null&&!coinBean9.getNumber().isEmpty()){
            for (int i=0;i<coinBean9.getNumber().size();i++){
                if (coinBean9.getNumber().get(i)>max){
                    max=coinBean9.getNumber().get(i);
                }
            }
        }

        if (coinBean10!=null&&coinBean10.getNumber()!=null&&!coinBean10.getNumber().isEmpty()){
            for (int i=0;i<coinBean10.getNumber().size();i++){
                if (coinBean10.getNumber().get(i)>max){
                    max=coinBean10.getNumber().get(i);
                }
            }
        }

        if (coinBean11!=null&&coinBean11.getNumber()!=null&&!coinBean11.getNumber().isEmpty()){
            for (int i=0;i<coinBean11.getNumber().size();i++){
                if (coinBean11.getNumber().get(i)>max){
                    max=coinBean11.getNumber().get(i);
                }
            }
        }

        if (coinBean12!=null&&coinBean12.getNumber()!=null&&!coinBean12.getNumber().isEmpty()){
            for (int i=0;i<coinBean12.getNumber().size();i++){
                if (coinBean12.getNumber().get(i)>max){
                    max=coinBean12.getNumber().get(i);
                }
            }
        }

        // For example, slots holding [2,4] and [8,0], with the rest null, give 8.
        return max;
    }
}
