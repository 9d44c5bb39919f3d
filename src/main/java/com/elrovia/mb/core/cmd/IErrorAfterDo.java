package com.elrovia.mb.core.cmd;

import com.elrovia.mb.core.vo.CmdSign;

/**
 * Follow-up callback that receives the CmdSign of a failed command.
 */
public interface IErrorAfterDo {
	
	public void execute(CmdSign cmdSign);
}
