/*
 * Builds a paged member-query request and turns the reply into MbpUserVO models stored on the
 * response. req picks a builder overload by whether a request code is present, then sets page size
 * 10, the caller's page index and command version "2". resp reads the raw source and sets the
 * models parsed by getModels as the response data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import android.text.TextUtils;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title: 会员信息-查询
 **/
public class RcMbpUserListCmd extends ARcHttpCmd<CmdSign> {
    private int page;
    private String reqCode;
    private MbpUserVO mbpUserVO;

    public RcMbpUserListCmd(int page, String reqCode, MbpUserVO mbpUserVO) {
        this.page = page;
        this.reqCode = reqCode;
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = null;
        // TextUtils.isEmpty treats both null and "" as absent, so either one falls back to the
        // overload that takes no request code.
        if (!TextUtils.isEmpty(reqCode)) {
            cmdSign = super.buildCmdSignPb(reqCode, mbpUserVO);
        } else {
            cmdSign = super.buildCmdSignPb(mbpUserVO);
        }
        cmdSign.setPageSize(10);
        cmdSign.setPageIndex(page);
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--------获取会员管理--------" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbpUserVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_USER_LIST;
    }

    @Override
    public void onError(CmdSign r) {

    }
}
