/*
 * One permission entry with a function name, icon and function URL, all exposed through getters
 * only. MbpUserVO holds a list of these.
 */
package com.elrovia.mb.core.vo;

public class MbpPermVO extends BaseVO {

    private String functionName;
    private String icon;
    private String functionUrl;

    public String getFunctionName() {
        return functionName;
    }

    public String getIcon() {
        return icon;
    }

    public String getFunctionUrl() {
        return functionUrl;
    }
}
