/*
 * Exposes only the failure message, which is read through getReturnMsg.
 */
package com.elrovia.mb.core.vo;

/**
 * 易宝个人入网信息
 */
public class YbPersonRegInfoVO extends BaseVO {

    /**
     * 入网失败原因
     */
    private String returnMsg;

    public String getReturnMsg() {
        return returnMsg;
    }
}
