/*
 * Requests the withdrawable detail list (可提现明细) under YB_DIVIDE_ITEM_LIST. A YbDivideItemVO serves
 * as the query, and the reply is parsed into a list of the same class, which then becomes the
 * reply's data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.YbDivideItemVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * <p>
 *      可提现明细
 * </p> 
 */
public class RcYbDivideItemListCmd extends ARcHttpCmd<CmdSign> {

    /**
     * The query object given at construction; only req reads it.
     */
    private YbDivideItemVO ybDivideItemVO;

    public RcYbDivideItemListCmd(YbDivideItemVO ybDivideItemVO) {
        this.ybDivideItemVO = ybDivideItemVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(ybDivideItemVO);
    }

    @Override
    public void onError(CmdSign response) {

    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("-----可提现明细------" + cmdSign.getSource());
        // Stores the parsed list as the reply's data, so the caller gets models rather than the
        // source string.
        cmdSign.setData(super.getModels(cmdSign.getSource(), YbDivideItemVO.class));
    }


    @Override
    public String getCmdCode() {
        return CmdCode.YB_DIVIDE_ITEM_LIST;
    }
}
