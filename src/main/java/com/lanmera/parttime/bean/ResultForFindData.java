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

        public static class CrossRollBean {
            public int id;
            public String title;
            public String wages;
            public int settlement;
            public String work_time;
            public String gender;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWages() {
                return wages;
            }

            public void setWages(String wages) {
                this.wages = wages;
            }

            public int getSettlement() {
                return settlement;
            }

            public void setSettlement(int settlement) {
                this.settlement = settlement;
            }

            public String getWork_time() {
                return work_time;
            }

            public void setWork_time(String work_time) {
                this.work_time = work_time;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }
        }
    }
}
