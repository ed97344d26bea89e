/*
 * Serializable task record of one device_no string and six int settings, with only getters and
 * setters; unset ints read as 0.
 */
package com.example.auxiliarytools.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, changing the field set changes the computed one, and copies
 * serialized earlier stop deserializing.
 */
public class UnfollowBean implements Serializable {

    private int task_id;
    private String device_no;
    private int type;
    private int cancel_num;
    /**
     * take_min and take_max are independent ints with no range or order check. A negative value,
     * or a take_min above take_max, is stored exactly as given.
     */
    private int take_min;
    private int take_max;
    private int take_number;

    public String getDevice_no() {
        return device_no;
    }

    public void setDevice_no(String device_no) {
        this.device_no = device_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCancel_num() {
        return cancel_num;
    }

    public void setCancel_num(int cancel_num) {
        this.cancel_num = cancel_num;
    }

    public int getTake_min() {
        return take_min;
    }

    public void setTake_min(int take_min) {
        this.take_min = take_min;
    }

    public int getTake_max() {
        return take_max;
    }

    public void setTake_max(int take_max) {
        this.take_max = take_max;
    }

    public int getTake_number() {
        return take_number;
    }

    public void setTake_number(int take_number) {
        this.take_number = take_number;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }
}
