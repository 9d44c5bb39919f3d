/*
 * Lists fans or followed users. req sends only reqCode through buildCmdSignPb. resp parses the
 * reply source into MbpVideoUserListVO models with getModels and sets them as the CmdSign data
 * under MBP_VIDEO_USER_LIST.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoUserListVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 粉丝或关注的列表
 */
public class MbpVideoUserListCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;

    public MbpVideoUserListCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--粉丝或关注的列表--"+cmdSign.getSource());
        cmdSign.setData(super.getModels(cmdSign.getSource(),MbpVideoUserListVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_USER_LIST;
    }
}
