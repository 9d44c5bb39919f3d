package com.elrovia.mb.ui.activity.entity;

public class StepBean {
    private int state;
    private Integer number;
    private String day;

    /**
     * @param state  1 已签到, -1 未签到
     * @param number 当天签到奖励
     * @param day    日期文字, 如 "1天"
     */
    public StepBean(int state, Integer number, String day) {
        this.state = state;
        this.number = number;
        this.day = day;
    }

    public int getState() {
        return state;
    }

    public Integer getNumber() {
        return number;
    }

    public String getDay() {
        return day;
    }
}
