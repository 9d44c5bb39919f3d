/*
 * Builds a request from reqCode and an MbShortMsgVO, then signs it. The command code, reqCode,
 * request source and a millisecond timestamp go into a map that is signed with HMAC-SHA256. The
 * timestamp goes into t and the signature into pk before the request is returned. The reply
 * becomes one MbpUserVO.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.google.gson.Gson;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbShortMsgVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.SignatureUtils;
import com.elrovia.mb.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

public class RcMbShortMsgPostCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private MbShortMsgVO mbShortMsgVO;

    public RcMbShortMsgPostCmd(String reqCode, MbShortMsgVO mbShortMsgVO) {
        super();
        this.reqCode = reqCode;
        this.mbShortMsgVO = mbShortMsgVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(
                reqCode,
                mbShortMsgVO
        );

        // The source is read after the request is built, so the signature covers the body as it
        // stands at this point.
        String source = cmdSign.getSource();
        // The same time value goes into the signed map and into setT, so the t that is sent always
        // matches the t that was signed.
        long time = TimeUtil.timeToMillis(TimeUtil.getTime());
        Map<String, String> params = new HashMap<>();
        // Empty or null codes become "", so none of these map entries is ever null.
        params.put("cmdCode",EmptyUtils.isEmpty(cmdSign.getCmdCode())?"":cmdSign.getCmdCode());
        params.put("reqCode",EmptyUtils.isEmpty(cmdSign.getReqCode())?"":cmdSign.getReqCode());
        params.put("source",source);
        params.put("t",String.valueOf(time));
        String mySignature = null;
        // If signing throws, the error is only printed. mySignature then stays null and is still
        // set as pk.
        try {
            mySignature = SignatureUtils.generateSignature(params, "YOUR_SIGN_SECRET", "HMACSHA256");
        } catch (Exception e) {
            e.printStackTrace();
        }
        cmdSign.setT(String.valueOf(time));
        cmdSign.setPk(mySignature);

        // Logs the whole request as JSON through Gson, including t and pk.
        LogUtils.e("cmdSign == "+new Gson().toJson(cmdSign));
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("获取返回的数据  -- 》 " + resp.getSource());
        MbpUserVO mbpUserVO = super.getModel(resp.getSource(), MbpUserVO.class);

        resp.setData(mbpUserVO);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_SHORT_MSG_POST;
    }
}
