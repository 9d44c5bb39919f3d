/*
 * Single-method callback that is handed a sign of the bounded CmdSign subtype.
 */
package com.elrovia.mb.core.cmd;

import com.elrovia.mb.core.vo.CmdSign;

public interface IErrorAfterDo<T extends CmdSign> {
	
	public void execute(T cmdSign);
}
