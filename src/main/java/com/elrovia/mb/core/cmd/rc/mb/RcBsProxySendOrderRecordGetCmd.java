/*
 * Fetches one dispatch-order record's details. req packs the BsProxySendOrderRecordVO with
 * buildCmdSignPb. resp logs the reply source and parses it with getModel into a
 * BsProxySendOrderRecordVO, which it sets as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsProxySendOrderRecordVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取派单记录详情
 */

public class RcBsProxySendOrderRecordGetCmd extends ARcHttpCmd<CmdSign> {
    private BsProxySendOrderRecordVO bsProxySendOrderRecordVO;

    public RcBsProxySendOrderRecordGetCmd(BsProxySendOrderRecordVO bsProxySendOrderRecordVO) {
        this.bsProxySendOrderRecordVO = bsProxySendOrderRecordVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsProxySendOrderRecordVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取派单详情--"+cmdSign.getSource());
        // The same VO type is used for the request payload and for the parsed reply, but the reply
        // is a new object and the constructor argument is left unchanged.
        cmdSign.setData(super.getModel(cmdSign.getSource(),BsProxySendOrderRecordVO.class));
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_PROXY_SEND_ORDER_RECORD_GET;
    }
}
