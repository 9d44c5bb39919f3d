/*
 * Checks for an app update by sending the MbAppVersionVO given at construction and reading back
 * another MbAppVersionVO. req() hands the stored object to the base-class builder, and resp() logs
 * the response source and sets the parsed object as the response data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAppVersionVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbAppVersionGetCmd extends ARcHttpCmd<CmdSign> {

    private MbAppVersionVO mbAppVersionVO;

    public RcMbAppVersionGetCmd(MbAppVersionVO mbAppVersionVO)
    {
        this.mbAppVersionVO = mbAppVersionVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbAppVersionVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("-----升级更新----" + response.getSource());
        // The parsed object is a new local that shadows the field, so the request object passed to
        // the constructor is left as it was.
        MbAppVersionVO mbAppVersionVO = super.getModel(response.getSource(),MbAppVersionVO.class);
        response.setData(mbAppVersionVO);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_APP_VERSION_GET;
    }
}
