/*
 * Posts a feedback record. req wraps the SbiFeedbackVO via buildCmdSignPb under the
 * SBI_FEEDBACK_POST code. resp only logs the reply source, without parsing it or setting any data
 * on the CmdSign.
 */
package com.elrovia.mb.core.cmd.rc.sbi;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.SbiFeedbackVO;
import com.elrovia.mb.utils.LogUtils;

public class RcSbiFeedsbackPostCmd extends ARcHttpCmd<CmdSign> {
    /**
     * Held from construction until req builds the request from it.
     */
    private SbiFeedbackVO sbiFeedbackVO;

    public RcSbiFeedsbackPostCmd(SbiFeedbackVO sbiFeedbackVO) {
        this.sbiFeedbackVO = sbiFeedbackVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(sbiFeedbackVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--提交意见反馈--" + cmdSign.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.SBI_FEEDBACK_POST;
    }
}
