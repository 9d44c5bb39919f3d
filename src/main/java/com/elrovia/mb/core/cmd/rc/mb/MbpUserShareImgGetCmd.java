/*
 * Gets the user's share image. resp logs the reply and parses the source into one
 * MbpUserCardInfoGetVO, which becomes the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.vo.MbpUserCardInfoGetVO;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取分享图片
 */
public class MbpUserShareImgGetCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取分享图片--" + cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(), MbpUserCardInfoGetVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_SHARE_IMG_GET;
    }
}
