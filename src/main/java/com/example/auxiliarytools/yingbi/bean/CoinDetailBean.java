/*
 * Data holder pairing a clear_coin count with a list of SlotBean entries, each giving a slot
 * number and the coin values in that slot.
 */
package com.example.auxiliarytools.yingbi.bean;

import java.util.List;

public class CoinDetailBean {
    private int clear_coin;
    private List<SlotBean> coins;

    public int getClear_coin() {
        return clear_coin;
    }

    public void setClear_coin(int clear_coin) {
        this.clear_coin = clear_coin;
    }

    public List<SlotBean> getCoins() {
        return coins;
    }

    public void setCoins(List<SlotBean> coins) {
        this.coins = coins;
    }

    /**
     * One slot: slot_no plus its list of integer coin values. It is static, so it can be built
     * without an enclosing CoinDetailBean.
     */
    public static class SlotBean {
        private int slot_no;
        private List<Integer> coins;

        public int getSlot_no() {
            return slot_no;
        }

        public void setSlot_no(int slot_no) {
            this.slot_no = slot_no;
        }

        public List<Integer> getCoins() {
            return coins;
        }

        public void setCoins(List<Integer> coins) {
            this.coins = coins;
        }
    }
}
