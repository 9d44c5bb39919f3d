/*
 * Command that posts a CEO appointment record from an MbpInterviewVO under
 * MBP_INTERVIEW_RECORD_POST. req hands the VO to the superclass builder. resp only logs the reply
 * source and never calls setData.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpInterviewVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * ceo预约
 */
public class RcMbpInterviewRecordPostCmd extends ARcHttpCmd<CmdSign> {

    private MbpInterviewVO mbpInterviewVO;

    public RcMbpInterviewRecordPostCmd(MbpInterviewVO mbpInterviewVO) {
        this.mbpInterviewVO = mbpInterviewVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpInterviewVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("-------ceo预约-------" + data.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_INTERVIEW_RECORD_POST;
    }
}
