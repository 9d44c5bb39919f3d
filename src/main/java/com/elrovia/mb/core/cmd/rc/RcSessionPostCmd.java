/*
 * Logs in over HTTP. req sends the request code and the MbpUserVO as the sign source, at command
 * version 3. resp decodes the returned user, saves the returned session token and profile fields
 * to Prefer, and then schedules a socket bind command.
 */
package com.elrovia.mb.core.cmd.rc;

import android.text.TextUtils;

import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.socket.RsSocketBindCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;

public class RcSessionPostCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;
    private MbpUserVO userVO;

    public RcSessionPostCmd( String reqCode, MbpUserVO userVO) {

        this.reqCode = reqCode;
        this.userVO = userVO;

    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign sign = super.buildCmdSignPb(reqCode, userVO);
        // Replaces the version "1" that buildCmdSignPb took from getVersion, so this call goes out
        // as version 3.
        sign.setCmdVersion("3");

        return sign;
    }

    @Override
    public void resp(CmdSign sign) throws Exception {

        LogUtils.e("登录返回的数据  -- 》 ");

        // This local userVO hides the field holding the login input, so the user from the
        // response, not the one sent, is what gets stored.
        MbpUserVO userVO = super.getModel(sign.getSource(), MbpUserVO.class);
        sign.setData(userVO);

        // Saved first, so that buildCmdSignPb puts this session token into any command built
        // afterwards.
        Prefer.getInstance().setToken(sign.getSessionToken());

        // 保存一些字段
        Prefer.getInstance().setShareUrl(userVO.getSharedUrl());
        Prefer.getInstance().setInviteCode(userVO.getInviteCode());
        Prefer.getInstance().setInviteId(userVO.getInviteId());
        Prefer.getInstance().setMobile(userVO.getMobile());
        Prefer.getInstance().setUserName(userVO.getName());
        Prefer.getInstance().setUserAvatar(userVO.getAvatar());
        Prefer.getInstance().setUserId(userVO.getId());
        Prefer.getInstance().setRongToken(userVO.getRyToken());
        Prefer.getInstance().setRongCustomerId(userVO.getRyCsId());
        Prefer.getInstance().setAuth(userVO.getIsCert());
        Prefer.getInstance().setAccountStatus(userVO.getStatus());
        Prefer.getInstance().setMinRechargeAmount(userVO.getMinRechargeAmount());
        Prefer.getInstance().setMemberLevel(userVO.getMemberLevel());// 设置会员等级
        Prefer.getInstance().setMemberName(userVO.getMemberName());// 设置会员等级名称
        Prefer.getInstance().setReduceMemberLevel(userVO.getReduceMemberLevel());// 设置降级后的会员等级
        Prefer.getInstance().setIsSuperVip(userVO.getIsSuperVip());

        // A null or empty WeChat open id or transaction password is stored as false, anything else
        // as true.
        if (TextUtils.isEmpty(userVO.getWxOpenId()))
            Prefer.getInstance().setRelevantWX(false);
        else
            Prefer.getInstance().setRelevantWX(true);

        if (TextUtils.isEmpty(userVO.getTransactionPwd()))
            Prefer.getInstance().setTradePwd(false);
        else
            Prefer.getInstance().setTradePwd(true);

        // 绑定长连接
        Scheduler.schedule(new RsSocketBindCmd());

    }

    @Override
    public String getCmdCode() {
        return CmdCode.SESSION_POST;
    }
}
