/*
 * Same shape as IErrorAfterDo: one execute method taking a bounded CmdSign subtype.
 */
package com.elrovia.mb.core.cmd;

import com.elrovia.mb.core.vo.CmdSign;

public interface IRespAfterDo<T extends CmdSign> {
	
	public void execute(T cmdSign);
}
