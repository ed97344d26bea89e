/*
 * Holds the user's id, nickname and avatar as strings and eight counters as ints, all set through
 * plain setters with no checks. A counter that is never set reads 0, and a negative value is kept
 * as it arrives.
 */
package com.example.auxiliarytools.main.bean;

/**
 * The signed-in user, as api/user/info answers it.
 */
public class UserBean {
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * pro_type and pro_num share their names with NewerRewardBean's fields, while prop_num is a
     * separate counter that differs by one letter and is easy to mix up with pro_num.
     */
    private int pro_type;
    private int pro_num;
    private int prop_num;
    private int diamond;
    private int ways;
    private int today_ways_num;
    /**
     * reward_ways_num and max_reward_ways_num are stored independently, so nothing here keeps the
     * first at or below the second.
     */
    private int reward_ways_num;
    private int max_reward_ways_num;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPro_type() {
        return pro_type;
    }

    public void setPro_type(int pro_type) {
        this.pro_type = pro_type;
    }

    public int getPro_num() {
        return pro_num;
    }

    public void setPro_num(int pro_num) {
        this.pro_num = pro_num;
    }

    public int getProp_num() {
        return prop_num;
    }

    public void setProp_num(int prop_num) {
        this.prop_num = prop_num;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getWays() {
        return ways;
    }

    public void setWays(int ways) {
        this.ways = ways;
    }

    public int getToday_ways_num() {
        return today_ways_num;
    }

    public void setToday_ways_num(int today_ways_num) {
        this.today_ways_num = today_ways_num;
    }

    public int getReward_ways_num() {
        return reward_ways_num;
    }

    public void setReward_ways_num(int reward_ways_num) {
        this.reward_ways_num = reward_ways_num;
    }

    public int getMax_reward_ways_num() {
        return max_reward_ways_num;
    }

    public void setMax_reward_ways_num(int max_reward_ways_num) {
        this.max_reward_ways_num = max_reward_ways_num;
    }
}
