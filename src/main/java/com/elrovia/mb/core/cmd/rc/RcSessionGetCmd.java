/*
 * Fetches the current user over HTTP with a sign that has no request code or data. resp decodes
 * the source into an MbpUserVO, sets it as the sign's data, and writes its profile fields into
 * Prefer. Before overwriting them, it compares the new member level and reduced member level with
 * the stored ones and posts a home level-price refresh if either changed.
 */
package com.elrovia.mb.core.cmd.rc;

import android.text.TextUtils;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;

public class RcSessionGetCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("-- 获取最新的用户信息  -- 》 ");

        // The sign's source must hold the user JSON, and the decoded user replaces the sign's
        // data.
        MbpUserVO userVO = super.getModel(sign.getSource(), MbpUserVO.class);
        sign.setData(userVO);

        // This check must run before the setMemberLevel and setReduceMemberLevel calls below
        // overwrite the stored values. Only one event is posted even when both values changed,
        // because the reduced level is checked only when the member level is unchanged.
        if(!userVO.getMemberLevel().equals(Prefer.getInstance().getMemberLevel())){
            LogUtils.e("--RcSessionGetCmd 发消息刷新等级价格--》" + userVO.getMemberLevel());
            RxBus.get().post("NOTIFY_HOME_LEVEL_PRICE", "");
        }else{
            if(!userVO.getReduceMemberLevel().equals(Prefer.getInstance().getReduceMemberLevel())){
                LogUtils.e("--RcSessionGetCmd 降级后--发消息刷新等级价格--》" + userVO.getMemberLevel());
                RxBus.get().post("NOTIFY_HOME_LEVEL_PRICE", "");
            }
        }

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
        Prefer.getInstance().setIsSuperVip(userVO.getIsSuperVip());

        // Only booleans are kept for WeChat binding and the trade password: a null or empty string
        // gives false, anything else gives true.
        if (TextUtils.isEmpty(userVO.getWxOpenId()))
            Prefer.getInstance().setRelevantWX(false);
        else
            Prefer.getInstance().setRelevantWX(true);

        if (TextUtils.isEmpty(userVO.getTransactionPwd()))
            Prefer.getInstance().setTradePwd(false);
        else
            Prefer.getInstance().setTradePwd(true);

        Prefer.getInstance().setMemberLevel(userVO.getMemberLevel());// 设置会员等级
        Prefer.getInstance().setMemberName(userVO.getMemberName());// 设置会员等级名称
        Prefer.getInstance().setReduceMemberLevel(userVO.getReduceMemberLevel());// 设置降级后的会员等级
    }

    @Override
    public String getCmdCode() {
        return CmdCode.SESSION_GET;
    }
}
