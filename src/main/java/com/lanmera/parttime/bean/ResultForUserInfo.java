/*
 * User profile response: data groups a user part and a resume part, each a flat set of public
 * fields with plain getters and setters. Every text value, age included, is a String that reads
 * null until set, while code and gender are ints that read 0 until set.
 */
package com.lanmera.parttime.bean;

public class ResultForUserInfo {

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
        /**
         * user_data and resume_data are set independently, so either can be null on its own and
         * each needs its own check before its fields are read.
         */
        public UserDataBean user_data;
        public ResumeDataBean resume_data;

        public UserDataBean getUser_data() {
            return user_data;
        }

        public void setUser_data(UserDataBean user_data) {
            this.user_data = user_data;
        }

        public ResumeDataBean getResume_data() {
            return resume_data;
        }

        public void setResume_data(ResumeDataBean resume_data) {
            this.resume_data = resume_data;
        }

        public static class UserDataBean {
            /**
             * Phone and age are kept as Strings, so nothing here parses or validates them.
             */
            public String phone;
            public String name;
            public String age;
            /**
             * gender is a primitive int, so an unset value and an explicit 0 look the same.
             */
            public int gender;
            public String autograph;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getAutograph() {
                return autograph;
            }

            public void setAutograph(String autograph) {
                this.autograph = autograph;
            }
        }

        public static class ResumeDataBean {
            /**
             * All resume fields are Strings, year included, so this class enforces no format or
             * range.
             */
            public String year;
            public String educational;
            public String college;
            public String depict;
            public String assessment;

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public String getEducational() {
                return educational;
            }

            public void setEducational(String educational) {
                this.educational = educational;
            }

            public String getCollege() {
                return college;
            }

            public void setCollege(String college) {
                this.college = college;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public String getAssessment() {
                return assessment;
            }

            public void setAssessment(String assessment) {
                this.assessment = assessment;
            }
        }
    }
}
