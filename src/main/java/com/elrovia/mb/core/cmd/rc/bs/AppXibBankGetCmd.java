/*
 * Asks for bank card details without a payload and parses the reply into a personal registered
 * info value. req calls the no-argument buildCmdSignPb, so the command needs no constructor input.
 * resp logs the raw source, converts it with getModel and stores it on the sign via setData.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.utils.LogUtils;

/**
 *  获取 银行卡信息
 *
 */
public class AppXibBankGetCmd extends ARcHttpCmd<CmdSign>{


  @Override
  public CmdSign req() throws Exception {


    return super.buildCmdSignPb();


  }

  @Override
  public void resp(CmdSign sign) throws Exception {

    LogUtils.e("--获取银行卡信息--"+sign.getSource());

    XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO = super.getModel(sign.getSource(), XibPersonalRegieteredInfoVO.class);

    sign.setData(xibPersonalRegieteredInfoVO);


  }

  @Override
  public String getCmdCode() {
    return CmdCode.XIB_BANK_GET;
  }



}
