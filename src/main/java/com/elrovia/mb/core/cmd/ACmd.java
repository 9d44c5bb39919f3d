/*
 * Base for commands. It supplies NORMAL priority, non-single behaviour, a countdown retry policy
 * and a token holder. Subclasses provide req() to build the request and resp() to handle a reply.
 */
package com.elrovia.mb.core.cmd;

import com.elrovia.mb.MbApp;
import com.elrovia.mb.core.vo.CmdSign;

public abstract class ACmd<T> implements ICommand<T> {

    /**
     * 重试次数
     */
    private int retryCount = 0;

    /**
     * 本次请求的令牌
     */
    private String token;

    @Override
    public CmdLevelEnum level() {
        return CmdLevelEnum.NORMAL;
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 重试
     */
    @Override
    public boolean retry() {
        // Each true result uses up one attempt. With retryCount at 0 it returns false, and the
        // caller then takes its failure path.
        if (retryCount == 0) {
            return false;
        } else {
            retryCount--;
            return true;
        }
    }

    /**
     * 执行请求
     *
     * @return
     * @throws Exception
     */
    public abstract T req() throws Exception;

    /**
     * 返回结果
     *
     * @param cmdSign
     */
    public abstract void resp(CmdSign cmdSign) throws Exception;


    protected MbApp getApp() {
        return MbApp.instance;
    }

    /**
     * 是否是同一类型的命令是单例的
     * 不允许同时存在多个实例
     *
     * @return
     */
    @Override
    public boolean isSingle() {
        return false;
    }
}
