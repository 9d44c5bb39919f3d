/*
 * One divide item whose amount is held as a string and can only be read.
 */
package com.elrovia.mb.core.vo;

public class YbDivideItemVO extends BaseVO {

    private String amount;

    public String getAmount() {
        return amount;
    }
}
