/*
 * Loads one page of goods and parses the reply into BsGoodsVO models. The type string picks
 * between two commands. MINI sends only the goods VO under MBP_MINI_STORAGE_GOODS_LIST, and any
 * other value sends the request code plus the VO at version 2 under BS_GOODS_LIST. req and
 * getCmdCode test the same field, so the form and the command code always match.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsGoodsListCmd extends ARcHttpCmd<CmdSign> {
    private BsGoodsVO mBsGoodsVO;
    private String reqCode;
    private String type;
    private int page;

    /**
     * @param page      页码
     * @param reqCode   请求代码
     * @param mBsGoodsVO
     * @param type      type == "MINI" 指定为查询小程序仓库，必传
     */
    public RcBsGoodsListCmd(int page, String reqCode, BsGoodsVO mBsGoodsVO, String type) {
        this.mBsGoodsVO = mBsGoodsVO;
        this.reqCode = reqCode;
        this.type = type;
        this.page = page;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign signForm;
        // type must not be null, because equals is called on it here and in getCmdCode and a null
        // throws NullPointerException. On the MINI path reqCode is not used.
        if (type.equals("MINI")) {
            signForm = super.buildCmdSignPb(mBsGoodsVO);
        } else {
            signForm = super.buildCmdSignPb(reqCode, mBsGoodsVO);
            signForm.setCmdVersion("2");
        }
        // Paging is applied on both paths with a fixed size; for example, page 3 gives pageIndex 3
        // and pageSize 10.
        signForm.setPageIndex(page);
        signForm.setPageSize(10);
        return signForm;
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("---搜索商品列表数据---->" + sign.getSource());
        sign.setData(super.getModels(sign.getSource(), BsGoodsVO.class));
    }

    @Override
    public String getCmdCode() {
        return type.equals("MINI") ? CmdCode.MBP_MINI_STORAGE_GOODS_LIST : CmdCode.BS_GOODS_LIST;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}
