/*
 * Gets the feedback types. resp parses the source with getModels into a list of plain Strings, so
 * the data holds names rather than VOs.
 */
package com.elrovia.mb.core.cmd.rc.sbi;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取反馈类型
 */
public class RcSbiFeedbackTypeListCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取反馈类型--" + cmdSign.getSource());
        cmdSign.setData(super.getModels(cmdSign.getSource(), String.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.SBI_FEEDBACK_TYPE_LIST;
    }
}
