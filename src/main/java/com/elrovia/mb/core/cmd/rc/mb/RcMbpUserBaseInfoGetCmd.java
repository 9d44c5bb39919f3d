/*
 * Fetches base user info by sending an MbpUserVO, and parses the reply into a new MbpUserVO that
 * is placed on the command.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpUserBaseInfoGetCmd extends ARcHttpCmd<CmdSign> {
    private MbpUserVO mbpUserVO;

    public RcMbpUserBaseInfoGetCmd(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // A payload-only request with no request code and no version set.
        return super.buildCmdSignPb(mbpUserVO);
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("--获取我的上级信息--》" + cmd.getSource());
        // The local shadows the field, so the query object passed to the constructor is not
        // updated with the reply.
        MbpUserVO mbpUserVO = super.getModel(cmd.getSource(), MbpUserVO.class);
        cmd.setData(mbpUserVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_BASE_INFO_GET;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}
