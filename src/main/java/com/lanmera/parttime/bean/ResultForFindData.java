/*
 * Response shape: code, msg, and a data object whose cross_roll list holds job items of the home
 * list's type. The fields are public and the accessors only read or write them, so either form
 * gives the same value.
 */
package com.lanmera.parttime.bean;

import java.util.List;

public class ResultForFindData {

    public int code;
    public String msg;
    public DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public List<CrossRollBean> cross_roll;

        public List<CrossRollBean> getCross_roll() {
            return cross_roll;
        }

        public void setCross_roll(List<CrossRollBean> cross_roll) {
            this.cross_roll = cross_roll;
        }

        /** A job item: the same shape as the home list's. */
        public static class CrossRollBean extends ResultForGetHomePartTimeData.DataBean {
        }
    }
}
