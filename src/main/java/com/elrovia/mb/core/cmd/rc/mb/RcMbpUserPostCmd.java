/*
 * Registers a user with command version "2". resp then parses the reply into one MbpUserVO, stores
 * it as the response data and writes the session into the Prefer singleton. The stored token comes
 * from the response envelope, while mobile, user id, member level, member name and super-VIP flag
 * come from the parsed model.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;

/**
 * @Title: 用户注册
 **/
public class RcMbpUserPostCmd extends ARcHttpCmd<CmdSign> {
    private MbpUserVO mbpUserVO;

    public RcMbpUserPostCmd(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(mbpUserVO);
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("-------注册成功-----" + resp.getSource());
        MbpUserVO model = super.getModel(resp.getSource(), MbpUserVO.class);
        resp.setData(model);
       Prefer.getInstance().setToken(resp.getSessionToken());
        Prefer.getInstance().setMobile(model.getMobile());
        Prefer.getInstance().setUserId(model.getId());
        Prefer.getInstance().setMemberLevel(model.getMemberLevel());
        Prefer.getInstance().setMemberName(model.getMemberName());
        Prefer.getInstance().setIsSuperVip(model.getIsSuperVip());
        // The reduced member level is read from the request VO passed to the constructor, not from
        // the server's reply, so what gets saved is whatever the caller sent.
        Prefer.getInstance().setReduceMemberLevel(mbpUserVO.getReduceMemberLevel());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_POST;
    }

    @Override
    public void onError(CmdSign r) {

    }
}
