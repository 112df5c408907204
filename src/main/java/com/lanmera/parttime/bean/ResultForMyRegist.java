/*
 * Describes the JSON shape of a response with a numeric code, a message and a list of records, so
 * that Gson can map a response body onto these objects by field name. The outer class wraps the
 * list. Each DataBean is one record whose field names match the JSON keys exactly, underscores
 * included. Nothing here validates or converts values: every accessor only reads or replaces its
 * public field, so callers can use the fields or the methods interchangeably.
 */
package com.lanmera.parttime.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResultForMyRegist {

    /**
     * Stored as the raw integer from the response. The class attaches no meaning to any value and
     * never checks it.
     */
    public int code;
    public String msg;
    /**
     * Gson leaves this null when the JSON has no data key and sets an empty list when the array is
     * empty, so code that iterates it must handle both cases.
     */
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

    /**
     * Being static, it can be created without an outer ResultForMyRegist instance. It has only the
     * implicit no-arg constructor, so any key missing from a record leaves its int field at 0 and
     * its String field at null.
     */
    public static class DataBean {
        public int id;
        public int user_id;
        public String title;
        public String describe;
        public String gender;
        public String place;
        public String tel;
        public String contact_qq;
        /**
         * Kept as a String rather than a number, so whatever text the JSON holds passes through
         * unchanged and is never parsed here.
         */
        public String wages;
        public String work_time;
        public String company;
        /**
         * Held as unparsed text. Any date parsing or comparison is left to the code that reads it.
         */
        public String create_at;
        public int at_home;
        public String daily_work;
        public int clicks;
        public int settlement;
        public String mailbox;
        public int is_deleted;
        /**
         * The JSON key is "default", which is a reserved word in Java, so the field needs another
         * name and this annotation maps the key onto it. Without the annotation, Gson would look
         * for a "defaultX" key and the field would stay 0.
         */
        @SerializedName("default")
        public int defaultX;
        /**
         * This int and the ones after it get no range check. Whatever integer the JSON holds is
         * stored as is, or 0 when the key is absent.
         */
        public int same_day;
        public int high_salary;
        public int rapidly;
        public int sign_up;
        public int status;
        public int up_status;
        public int up_id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getContact_qq() {
            return contact_qq;
        }

        public void setContact_qq(String contact_qq) {
            this.contact_qq = contact_qq;
        }

        public String getWages() {
            return wages;
        }

        public void setWages(String wages) {
            this.wages = wages;
        }

        public String getWork_time() {
            return work_time;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public int getAt_home() {
            return at_home;
        }

        public void setAt_home(int at_home) {
            this.at_home = at_home;
        }

        public String getDaily_work() {
            return daily_work;
        }

        public void setDaily_work(String daily_work) {
            this.daily_work = daily_work;
        }

        public int getClicks() {
            return clicks;
        }

        public void setClicks(int clicks) {
            this.clicks = clicks;
        }

        public int getSettlement() {
            return settlement;
        }

        public void setSettlement(int settlement) {
            this.settlement = settlement;
        }

        public String getMailbox() {
            return mailbox;
        }

        public void setMailbox(String mailbox) {
            this.mailbox = mailbox;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(int is_deleted) {
            this.is_deleted = is_deleted;
        }

        /**
         * The accessor is named after the Java field, not after the JSON key "default".
         */
        public int getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(int defaultX) {
            this.defaultX = defaultX;
        }

        public int getSame_day() {
            return same_day;
        }

        public void setSame_day(int same_day) {
            this.same_day = same_day;
        }

        public int getHigh_salary() {
            return high_salary;
        }

        public void setHigh_salary(int high_salary) {
            this.high_salary = high_salary;
        }

        public int getRapidly() {
            return rapidly;
        }

        public void setRapidly(int rapidly) {
            this.rapidly = rapidly;
        }

        public int getSign_up() {
            return sign_up;
        }

        public void setSign_up(int sign_up) {
            this.sign_up = sign_up;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUp_status() {
            return up_status;
        }

        public void setUp_status(int up_status) {
            this.up_status = up_status;
        }

        public int getUp_id() {
            return up_id;
        }

        public void setUp_id(int up_id) {
            this.up_id = up_id;
        }
    }
}
