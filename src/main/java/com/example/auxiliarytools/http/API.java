/*
 * Holds the request URLs the app calls as mutable static strings: API endpoints built from HEAD,
 * web page routes built from HTTP_ROOT, and fixed test and release roots plus agreement pages.
 * Static initialisers give the defaults. initApi replaces either root with a non-empty value
 * stored in Constant and rebuilds every derived URL. Callers read the fields at the time of the
 * call, so a string copied before initApi keeps pointing at the old host.
 */
package com.example.auxiliarytools.http;

import android.text.TextUtils;

import com.example.auxiliarytools.util.Constant;

public class API {
    /**
     * Declared above the URL_* fields because static initialisers run in source order; moved below
     * them, those routes would start with the text null.
     */
    private static String HTTP_ROOT = "http://web.idiom-app.example";

    /**
     * Ends with a slash because endpoint paths are appended without one; any root stored through
     * Constant needs the same form, as HEAD_TEST and HEAD_RELEASE have.
     */
    public static String HEAD = "http://cs.api.coin-app.example/";

    public static String IDIOM = HEAD+"api/words/ways";//获取成语玩法


    /**登录**/
    public static String LOGIN = HEAD+"api/login/wechat";//登录

    /**用户数据**/
    public static String USER_INFO = HEAD+"api/user/info";
    public static String USER_DAILY = HEAD+"api/user/daily";

    /**奖励**/
    public static String USER_REWARD_NEW = HEAD+"api/reward/new";
    /**日志与广告**/
    public static String USER_LOG = HEAD+"api/user/log";//添加一个日志
    public static String USER_AD_TID = HEAD+"api/ad/tid";

    public static String WORDS_PASSWAY = HEAD+"api/words/passway";

    public static String REWARD_WAY = HEAD+"api/reward/way";

    /**验证**/
    public static String USER_VERIFY = HEAD+"api/user/verify";//验证
    /**检查版本**/
    public static String USER_VERSION = HEAD+"api/user/version";
    /**广告推送**/
    public static String USER_AD_PUSH = HEAD+"api/user/ad/push";
    /**上传错误信息**/
    public static String USER_ERRLOG = HEAD+"api/user/errlog";


    /**游戏**/
    public static String GAME_SLOT_INFO = HEAD+"api/game/slot/info";
    public static String GAME_COIN_INFO = HEAD+"api/game/coin/info";
    public static String GAME_COIN_DEAL = HEAD+"api/game/coin/deal";
    public static String GAME_REWARD_AD_VERIFY = HEAD+"api/game/reward/ad/verify";
    public static String GAME_SLOT_UNLOCK = HEAD+"api/game/slot/unlock";
    public static String GAME_COIN_POST = HEAD+"api/game/coin/post";
    public static String GAME_REWARD_GIFT = HEAD+"api/game/reward/gift";
    public static String GAME_REWARD_COIN_MERGE = HEAD+"api/game/reward/coin/merge";
    public static String GAME_COIN_PASS = HEAD+"api/game/coin/pass";

    //用户注销
    public static String USER_DEL = HEAD+"api/user/del";


    /**网页***/
    public static String URL_USER_INFO = HTTP_ROOT+"/#/personCenter/";//个人中心
    public static String URL_DAILY_WELFARE = HTTP_ROOT+"/#/dailyWelfare/";//每日福利
    public static String URL_DRAW_MONEY = HTTP_ROOT+"/#/drawMoney/";
    public static String URL_INVITE = HTTP_ROOT+"/#/invite/";


    /**测试与正式环境**/
    public static final String HEAD_TEST = "http://test.idiom-app.example:9201/";
    /**
     * The web roots carry no trailing slash, since every route built from them starts with "/#/".
     */
    public static final String WEB_ROOT_TEST = "http://test.idiom-app.example:9301";
    public static final String HEAD_RELEASE = "http://release.api.idiom-app.example/";
    public static final String WEB_ROOT_RELEASE = "http://web.idiom-app.example";

    /**用户协议**/
    public static final String URL_USER = "http://about.idiom-app.example/coin/app_user.html";
    /**隐私协议**/
    public static final String URL_PRIVACY = "http://about.idiom-app.example/coin/app_privice.html";

    /**
     * Each URL is written twice, once in its field initialiser and once here. A field added only
     * above keeps its default host after an environment switch. An empty or null stored root
     * leaves the current one in place, so a call with nothing stored keeps the defaults.
     */
    public static void initApi() {
        if (!TextUtils.isEmpty(Constant.getHeadApi())){
            HEAD = Constant.getHeadApi();
        }
        if (!TextUtils.isEmpty(Constant.getHeadWeb())){
            HTTP_ROOT = Constant.getHeadWeb();
        }
        IDIOM = HEAD+"api/words/ways";//获取成语玩法

         /**登录**/
        LOGIN = HEAD+"api/login/wechat";//登录

        /**用户数据**/
        USER_INFO = HEAD+"api/user/info";
        USER_DAILY = HEAD+"api/user/daily";

        /**奖励**/
        USER_REWARD_NEW = HEAD+"api/reward/new";
        /**日志与广告**/
        USER_LOG = HEAD+"api/user/log";//添加一个日志
        USER_AD_TID = HEAD+"api/ad/tid";

        WORDS_PASSWAY = HEAD+"api/words/passway";

        REWARD_WAY = HEAD+"api/reward/way";

        /**验证**/
        USER_VERIFY = HEAD+"api/user/verify";//验证
        /**检查版本**/
        USER_VERSION = HEAD+"api/user/version";
        /**广告推送**/
        USER_AD_PUSH = HEAD+"api/user/ad/push";
        /**上传错误信息**/
        USER_ERRLOG = HEAD+"api/user/errlog";


        /**游戏**/
        GAME_SLOT_INFO = HEAD+"api/game/slot/info";
        GAME_COIN_INFO = HEAD+"api/game/coin/info";
        GAME_COIN_DEAL = HEAD+"api/game/coin/deal";
        GAME_REWARD_AD_VERIFY = HEAD+"api/game/reward/ad/verify";
        GAME_SLOT_UNLOCK = HEAD+"api/game/slot/unlock";
        GAME_COIN_POST = HEAD+"api/game/coin/post";
        GAME_REWARD_GIFT = HEAD+"api/game/reward/gift";
        GAME_REWARD_COIN_MERGE = HEAD+"api/game/reward/coin/merge";
        GAME_COIN_PASS = HEAD+"api/game/coin/pass";

        //用户注销
        USER_DEL = HEAD+"api/user/del";


        // Web routes use HTTP_ROOT, which is set separately from HEAD, so changing only one stored
        // root moves only its own group of URLs.
        URL_USER_INFO = HTTP_ROOT+"/#/personCenter/";//个人中心
        URL_DAILY_WELFARE = HTTP_ROOT+"/#/dailyWelfare/";//每日福利
        URL_DRAW_MONEY = HTTP_ROOT+"/#/drawMoney/";
        URL_INVITE = HTTP_ROOT+"/#/invite/";
    }
}
