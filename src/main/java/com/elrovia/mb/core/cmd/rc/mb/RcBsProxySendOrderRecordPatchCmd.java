/*
 * Sends a patch for one proxy send-order record: req() hands the stored request code and record to
 * the base-class builder, which produces the CmdSign. resp() only logs the raw response source and
 * sets no data on it, so nothing parsed comes back from this command.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsProxySendOrderRecordVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsProxySendOrderRecordPatchCmd extends ARcHttpCmd<CmdSign> {

    private String reqcode;
    /**
     * The field holds the constructor's object, so changes made to it before req() runs are
     * included in what is sent.
     */
    private BsProxySendOrderRecordVO bsProxySendOrderRecordVO;

    public RcBsProxySendOrderRecordPatchCmd(String reqcode,BsProxySendOrderRecordVO bsProxySendOrderRecordVO)
    {
        this.reqcode = reqcode;
        this.bsProxySendOrderRecordVO = bsProxySendOrderRecordVO;
    }

    @Override
    public CmdSign req() throws Exception {

        return super.buildCmdSignPb(reqcode,bsProxySendOrderRecordVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("--派单操作---" + response.getSource());

    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_PROXY_SEND_ORDER_RECORD_PATCH;
    }
}
