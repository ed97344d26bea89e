/*
 * Holds a list of CoinBean entries behind one getter and setter.
 */
package com.example.auxiliarytools.yingbi.bean;

import java.util.List;

public class CoinMainBean {
    private List<CoinBean> list;

    public List<CoinBean> getList() {
        return list;
    }

    public void setList(List<CoinBean> list) {
        this.list = list;
    }
}
