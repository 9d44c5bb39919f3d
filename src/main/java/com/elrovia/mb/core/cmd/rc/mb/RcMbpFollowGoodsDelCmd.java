/*
 * reqCode picks both the body and the parse type. "FOLLOW_FROM_GOODS" sends the BsGoodsVO, and any
 * other code sends the MbpFollowGoodsVO. Both objects are given to the constructor, but only one
 * is used per call.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpFollowGoodsVO;

public class RcMbpFollowGoodsDelCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private MbpFollowGoodsVO mbpFollowGoodsVO;
    private BsGoodsVO bsGoodsVO;

    public RcMbpFollowGoodsDelCmd(String reqCode,BsGoodsVO bsGoodsVO,MbpFollowGoodsVO mbpFollowGoodsVO) {
        this.reqCode = reqCode;
        this.bsGoodsVO = bsGoodsVO;
        this.mbpFollowGoodsVO = mbpFollowGoodsVO;
    }

    @Override
    public CmdSign req() throws Exception {

        // equals is called on reqCode, so it must be non-null. The object not chosen here is never
        // read, so it may be null.
        if (reqCode.equals("FOLLOW_FROM_GOODS")) {
            return super.buildCmdSignPb(
                    reqCode,
                    bsGoodsVO
            );
        }else {
            return super.buildCmdSignPb(
                    reqCode,
                    mbpFollowGoodsVO
            );
        }
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        // This must use the same reqCode test as req, so that the reply is read with the class of
        // the object that was sent.
        if (reqCode.equals("FOLLOW_FROM_GOODS")) {
            super.getModel(resp.getSource(), BsGoodsVO.class);
        } else {
            super.getModel(resp.getSource(), MbpFollowGoodsVO.class);
        }
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_FOLLOW_GOODS_DEL;
    }
}
