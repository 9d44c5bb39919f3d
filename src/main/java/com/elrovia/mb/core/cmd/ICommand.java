package com.elrovia.mb.core.cmd;

/**
 * Command contract; when isSingle is true, SchedulerService refuses a second queued command with
 * the same code.
 */
public interface ICommand<T> {

	/**
	 * @return show the CmdCode
	 */
	public String getCmdCode();
	
	/**
	 * is a rc ICommand
	 * @return
	 */
	public boolean isRcCmd();
	
	/**
	 * is singl Cmd
	 * @return
	 */
	public boolean isSingle();
	
	/**
	 * the level of the cmd
	 * @return
	 */
	public CmdLevelEnum level();
	
	/**
	 * execute the cmd
	 * @throws Exception
	 */
	public Object execute () throws Exception;
	
	/**
	 * retry the cmd while error 
	 * @return
	 */
	public boolean retry();
}
