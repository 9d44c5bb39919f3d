/*
 * Base for local commands: execute just returns req() on the calling thread, isRcCmd reports
 * false, and both resp and getCmdCode do nothing.
 */
package com.elrovia.mb.core.cmd.lc;

import com.elrovia.mb.core.cmd.ACmd;
import com.elrovia.mb.core.vo.CmdSign;

public abstract class ALcCmd<T> extends ACmd<T> {

    @Override
    public T execute() throws Exception {
        return req();
    }

    @Override
    public boolean isRcCmd() {
        return false;
    }

    @Override
    public void resp(CmdSign sign) throws Exception {

    }

    @Override
    public String getCmdCode() {
        return null;
    }

}
