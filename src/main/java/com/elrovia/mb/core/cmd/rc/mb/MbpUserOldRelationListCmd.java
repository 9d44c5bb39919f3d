/*
 * Queries the former subordinate list. req builds a CmdSign from the MemberInviteVO and fixes its
 * page size. resp parses the reply into a MemberOldInviteVO and sets it as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MemberInviteVO;
import com.elrovia.mb.core.vo.MemberOldInviteVO;
import com.elrovia.mb.utils.LogUtils;

/** 原下级查询
 */

public class MbpUserOldRelationListCmd extends ARcHttpCmd<CmdSign> {
    private MemberInviteVO memberInviteVO;

    public MbpUserOldRelationListCmd(MemberInviteVO memberInviteVO) {
        this.memberInviteVO = memberInviteVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign=(super.buildCmdSignPb(memberInviteVO));
        // Page size is fixed at 15, and no page index is set in this method.
        cmdSign.setPageSize(15);
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--------获取原下级列表列表-------"+cmdSign.getSource());
        // The request type (MemberInviteVO) and the reply type (MemberOldInviteVO) differ, and the
        // reply is read as one object rather than a list.
        cmdSign.setData(super.getModel(cmdSign.getSource(), MemberOldInviteVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_OLD_RELATION_LIST;
    }
}
