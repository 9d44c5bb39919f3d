/*
 * Registers a user with an invite code and then caches the returned profile locally. req packs the
 * MbpUserVO through buildCmdSignPb. resp parses the reply into an MbpUserVO, writes its fields
 * into the Prefer singleton, and then schedules an RsSocketBindCmd. Unlike most commands here,
 * resp sets no CmdSign data; its effects are the stored preferences and the scheduled bind.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import android.text.TextUtils;

import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.cmd.rc.socket.RsSocketBindCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;

/**
 * 邀请码
 */
public class MbpRegisterHandleCmd extends ARcHttpCmd<CmdSign> {
    private MbpUserVO mbpUserVO;

    public MbpRegisterHandleCmd(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpUserVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--邀请码注册-"+cmdSign.getSource());
        MbpUserVO mbpUserVO1= super.getModel(cmdSign.getSource(), MbpUserVO.class);
        // Each profile field overwrites the matching Prefer value, so values cached for an earlier
        // account are replaced by this reply's.
        Prefer.getInstance().setInviteCode(mbpUserVO1.getInviteCode());
        Prefer.getInstance().setInviteId(mbpUserVO1.getInviteId());
        Prefer.getInstance().setMobile(mbpUserVO1.getMobile());
        Prefer.getInstance().setUserName(mbpUserVO1.getName());
        Prefer.getInstance().setUserAvatar(mbpUserVO1.getAvatar());
        Prefer.getInstance().setUserId(mbpUserVO1.getId());
        Prefer.getInstance().setRongToken(mbpUserVO1.getRyToken());
        Prefer.getInstance().setAuth(mbpUserVO1.getIsCert());
        Prefer.getInstance().setAccountStatus(mbpUserVO1.getStatus());
        Prefer.getInstance().setMemberLevel(mbpUserVO1.getMemberLevel());
        Prefer.getInstance().setMemberName(mbpUserVO1.getMemberName());
        Prefer.getInstance().setIsSuperVip(mbpUserVO1.getIsSuperVip());
        // The WeChat open ID itself is not stored, only whether it is non-empty, so both null and
        // "" give false.
        if(TextUtils.isEmpty(mbpUserVO1.getWxOpenId())) {
            Prefer.getInstance().setRelevantWX(false);
        }else{
            Prefer.getInstance().setRelevantWX(true);
        }
        // The transaction password is likewise reduced to a flag, true only when the reply carries
        // a non-empty value.
        if(TextUtils.isEmpty(mbpUserVO1.getTransactionPwd())){
            Prefer.getInstance().setTradePwd(false);
        }else{
            Prefer.getInstance().setTradePwd(true);
        }
        // The bind command is scheduled only after every Prefer write, so anything it reads from
        // Prefer already holds the new profile.
        Scheduler.schedule(new RsSocketBindCmd());

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_REGISTER_HANDLE;
    }
}
