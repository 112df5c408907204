/*
 * Search response. Unlike the other results, data here is a list of job items, each being the home
 * list's item type under a local name. The accessors only mirror the public fields.
 */
package com.lanmera.parttime.bean;

import java.util.List;

public class ResultForSearch {

    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A job item: the same shape as the home list's. */
    public static class DataBean extends ResultForGetHomePartTimeData.DataBean {
    }
}
