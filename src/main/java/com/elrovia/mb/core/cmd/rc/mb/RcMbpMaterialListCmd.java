/*
 * Command fetching one page of the material list. req builds the CmdSign from reqCode and the
 * MbpMaterialVO, then sets the page index, a page size of 20 and command version "6". resp parses
 * the reply source into a List of MbpMaterialVO and stores it with setData.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.utils.LogUtils;

import java.util.List;

/**
 * 获取素材列表
 */
public class RcMbpMaterialListCmd extends ARcHttpCmd<CmdSign> {


    private String reqCode;
    private int page;
    private MbpMaterialVO mbpMaterialVO;

    public RcMbpMaterialListCmd(String reqCode, int page,MbpMaterialVO mbpMaterialVO) {
        this.reqCode = reqCode;
        this.page = page;
        this.mbpMaterialVO = mbpMaterialVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(reqCode,mbpMaterialVO);
        // page is passed through with no bounds check, so the caller owns the numbering. The page
        // size is fixed at 20 for every request.
        cmdSign.setPageIndex(page);
        cmdSign.setPageSize(20);
        cmdSign.setCmdVersion("6");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("--获取素材列表-- 》" + data.getSource());
        List<MbpMaterialVO> mbpMaterialVOS = super.getModels(data.getSource(),MbpMaterialVO.class);
        data.setData(mbpMaterialVOS);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MATERIAL_LIST;
    }
}
