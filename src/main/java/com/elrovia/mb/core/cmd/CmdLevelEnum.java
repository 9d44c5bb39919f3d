/*
 * Three priority levels; ACmd reports NORMAL unless a subclass overrides level().
 */
package com.elrovia.mb.core.cmd;

public enum CmdLevelEnum {
	HIGH, NORMAL, LOW;
}
