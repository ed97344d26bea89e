/*
 * Plain data holder for one coin slot, read and written by CoinView. number lists coin levels by
 * position; unlocked, able_unlock, unlock_type and unlock_num decide which panel CoinView shows.
 * isSelect and isCombined ask CoinView for its vertical and horizontal shakes, and CoinView clears
 * isCombined itself when that shake ends.
 */
package com.example.auxiliarytools.yingbi.bean;

import java.util.List;

public class CoinBean {
    private int no;
    /**
     * Levels by position. CoinView draws indexes 0 to 9 with levels 1 to 15, and merges ten equal
     * levels into two coins of the next level.
     */
    private List<Integer> number;
    /**
     * In CoinView, 1 shows the timed-unlock panel and 2 the permanent-unlock panel; any other
     * value shows the locked panel.
     */
    private int unlock_type = 1;
    private boolean unlocked = false;
    /**
     * Shown as the count on CoinView's permanent-unlock panel.
     */
    private int unlock_num;
    private boolean able_unlock;
    private boolean isSelect = false;
    private boolean isCombined = false;

    public boolean isCombined() {
        return isCombined;
    }

    public void setCombined(boolean combined) {
        isCombined = combined;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<Integer> getNumber() {
        return number;
    }

    public void setNumber(List<Integer> number) {
        this.number = number;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getUnlock_type() {
        return unlock_type;
    }

    public void setUnlock_type(int unlock_type) {
        this.unlock_type = unlock_type;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    public int getUnlock_num() {
        return unlock_num;
    }

    public void setUnlock_num(int unlock_num) {
        this.unlock_num = unlock_num;
    }

    public boolean isAble_unlock() {
        return able_unlock;
    }

    public void setAble_unlock(boolean able_unlock) {
        this.able_unlock = able_unlock;
    }

    @Override
    public String toString() {
        return "CoinBean{" +
                "no=" + no +
                ", number=" + number +
                ", unlock_type=" + unlock_type +
                ", unlocked=" + unlocked +
                ", unlock_num=" + unlock_num +
                ", able_unlock=" + able_unlock +
                ", isSelect=" + isSelect +
                ", isCombined=" + isCombined +
                '}';
    }
}
