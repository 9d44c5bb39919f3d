/*
 * Sends a user-info update built from the request code and MbpUserVO under MBP_USER_PUT, and sets
 * the reply, parsed with getModel into one MbpUserVO, as the response data. No page or version is
 * set, so those fields keep whatever the builder gives them.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title:修改用户信息
 **/
public class RcMbpUserPutCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private MbpUserVO mbpUserVO;

    public RcMbpUserPutCmd(String reqCode, MbpUserVO mbpUserVO) {
        this.reqCode = reqCode;
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode, mbpUserVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("------修改用户信息----" + resp.getSource());
        resp.setData(super.getModel(resp.getSource(), MbpUserVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_PUT;
    }

    @Override
    public void onError(CmdSign r) {

    }
}
