/*
 * Payment result for a recharge that carries only a status string, read through its getter.
 */
package com.elrovia.mb.core.vo;

public class YbRechargePayVO extends BaseVO {

    private String status;

    public String getStatus() {
        return status;
    }
}
