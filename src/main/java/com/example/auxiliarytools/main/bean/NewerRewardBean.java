/*
 * Holds a count, a name and a type number through plain setters with no checks; a count of 0 or a
 * null name is kept as given.
 */
package com.example.auxiliarytools.main.bean;

/**
 * A reward the server granted: how much of which prop.
 */
public class NewerRewardBean {
    private int pro_num;
    private String pro_name;
    private int pro_type;

    public int getPro_num() {
        return pro_num;
    }

    public void setPro_num(int pro_num) {
        this.pro_num = pro_num;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public int getPro_type() {
        return pro_type;
    }

    public void setPro_type(int pro_type) {
        this.pro_type = pro_type;
    }
}
