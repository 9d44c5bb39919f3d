/*
 * Carries three explanatory texts for a membership type: an amount explanation, a type-name
 * explanation and an introduction. Each is a plain string with a getter and a setter, and the
 * class has no logic of its own.
 */
package com.elrovia.mb.core.vo;

public class MbpMemberExplainVO extends BaseVO {

    private String amountInstruction; //金额说明

    private String nameInstruction; //类型名称说明

    private String descInstruction; //介绍

    public String getAmountInstruction() {
        return amountInstruction;
    }

    public void setAmountInstruction(String amountInstruction) {
        this.amountInstruction = amountInstruction;
    }

    public String getNameInstruction() {
        return nameInstruction;
    }

    public void setNameInstruction(String nameInstruction) {
        this.nameInstruction = nameInstruction;
    }

    public String getDescInstruction() {
        return descInstruction;
    }

    public void setDescInstruction(String descInstruction) {
        this.descInstruction = descInstruction;
    }
}
