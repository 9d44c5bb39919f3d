/*
 * Loads the user-center card. req sends reqCode through buildCmdSignPb. resp logs the reply source
 * and parses it with getModel into one MbpUserCardInfoGetVO, which becomes the CmdSign data for
 * MBP_USER_CARD_INFO_GET.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserCardInfoGetVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 用户中心卡片
 */
public class MbpUserCardInfoGetCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;

    public MbpUserCardInfoGetCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--用户中心卡片--"+cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(),MbpUserCardInfoGetVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_CARD_INFO_GET;
    }
}
