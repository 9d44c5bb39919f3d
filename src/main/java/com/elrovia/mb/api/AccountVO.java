/*
 * Holds an ID-card recognition result. The outer class has no fields of its own; DataBean carries
 * the recognised name, number, address, issuing authority and validity dates, all as plain
 * strings. DataBean is Serializable, so it can be passed in a Bundle or Intent.
 */
package com.elrovia.mb.api;

import java.io.Serializable;

/**
 * 身份证识别结果
 */
public class AccountVO {

    /**
     * 识别出的身份证信息
     */
    public static class DataBean implements Serializable {

        /**
         * 姓名
         */
        private String name;

        /**
         * 身份证号
         */
        private String num;

        /**
         * 住址
         */
        private String address;

        /**
         * 签发机关
         */
        private String issue;

        /**
         * 有效期起始日期
         */
        private String start_date;

        /**
         * 有效期截止日期
         */
        private String end_date;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIssue() {
            return issue;
        }

        public void setIssue(String issue) {
            this.issue = issue;
        }

        /**
         * The start and end dates stay the strings as received; nothing here parses them or checks
         * their format.
         */
        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }
    }
}
