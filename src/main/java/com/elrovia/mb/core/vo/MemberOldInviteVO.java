/*
 * Wraps a list of invitation entries and a remark, both of which can only be read.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MemberOldInviteVO extends BaseVO {

    private List<MemberInviteVO> dataList;
    private String remark;

    public List<MemberInviteVO> getDataList() {
        return dataList;
    }

    public String getRemark() {
        return remark;
    }
}
