/*
 * Fetches a list of dictionary entries. req packs the given SbiDictionaryVO into a CmdSign through
 * the base class's buildCmdSignPb. resp logs the raw reply, parses it into SbiDictionaryVO models
 * and hands that list back as the CmdSign's data.
 */
package com.elrovia.mb.core.cmd.rc.sbi;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.SbiDictionaryVO;
import com.elrovia.mb.utils.LogUtils;

import java.util.List;

public class RcSbiDictionaryListCmd extends ARcHttpCmd<CmdSign> {

    private SbiDictionaryVO sbiDictionaryVO;

    public RcSbiDictionaryListCmd(SbiDictionaryVO sbiDictionaryVO) {
        this.sbiDictionaryVO = sbiDictionaryVO;
    }

    /**
     * Errors are ignored here, with nothing logged and no state changed.
     */
    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(sbiDictionaryVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("---获取退款方式---》" + cmdSign.getSource());
        // The source is parsed as many models rather than one, so callers read a List of
        // SbiDictionaryVO from getData after resp.
        List<SbiDictionaryVO> list = super.getModels(cmdSign.getSource(), SbiDictionaryVO.class);
        cmdSign.setData(list);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.SBI_DICTIONARY_LIST;
    }
}
