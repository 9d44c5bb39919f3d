/*
 * Base for remote commands whose getRsType reports the HTTP channel.
 */
package com.elrovia.mb.core.cmd.rc;

import com.elrovia.mb.core.net.RcServerEnum;

public abstract class ARcHttpCmd<T> extends ARcCmd<T> {

    @Override
    public RcServerEnum getRsType() {
        return RcServerEnum.HTTP;
    }

}
