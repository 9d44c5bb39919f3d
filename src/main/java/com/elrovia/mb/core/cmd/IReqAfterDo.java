/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.elrovia.mb.core.cmd;

public interface IReqAfterDo {
	
	public void execute();
}
