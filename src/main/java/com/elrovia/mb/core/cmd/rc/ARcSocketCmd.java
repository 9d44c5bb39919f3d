/*
 * Base for remote commands whose getRsType reports the SOCKET channel.
 */
package com.elrovia.mb.core.cmd.rc;

import com.elrovia.mb.core.net.RcServerEnum;

public abstract class ARcSocketCmd<T> extends ARcCmd<T> {

    @Override
    public RcServerEnum getRsType() {
        return RcServerEnum.SOCKET;
    }

}
