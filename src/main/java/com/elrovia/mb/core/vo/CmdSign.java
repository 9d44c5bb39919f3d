/*
 * Models one remote command exchange. The request side sets the command code and version, the
 * tokens, the request code, the JSON source text, the paging fields and the signature fields. The
 * response side fills the response code and message, and the inherited SignData holds the parsed
 * payload. SignData.getData has its own type parameter, so the call site's target type decides the
 * cast, not T. RespAfterDo and ErrorAfterDo adapt IRespAfterDo and IErrorAfterDo, and each execute
 * call forwards the same CmdSign to one abstract method.
 */
package com.elrovia.mb.core.vo;

import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;

/**
 * 远程命令的请求/响应报文；T 为命令应答解析出的数据类型
 */
public class CmdSign<T> extends SignData {

    /**
     * 命令编码
     */
    private String cmdCode;

    /**
     * 命令版本
     */
    private String cmdVersion;

    /**
     * 本次请求的令牌（请求与响应按它配对）
     */
    private String token;

    /**
     * 会话令牌
     */
    private String sessionToken;

    /**
     * 客户端系统版本
     */
    private String appSysVersion;

    /**
     * 请求编码
     */
    private String reqCode;

    /**
     * 数据（JSON文本）
     */
    private String source;

    /**
     * 返回结构
     */
    private String returnStruct;

    /**
     * 响应码
     */
    private String respCode;

    /**
     * 响应信息
     */
    private String msg;

    /**
     * Boxed Integer, so an unset page index stays null rather than zero.
     */
    private Integer pageIndex;

    /**
     * Also boxed, so null means no page size was set.
     */
    private Integer pageSize;

    /**
     * 签名时间
     */
    private String t;

    /**
     * 签名
     */
    private String pk;

    public String getCmdCode() {
        return cmdCode;
    }

    public void setCmdCode(String cmdCode) {
        this.cmdCode = cmdCode;
    }

    public String getCmdVersion() {
        return cmdVersion;
    }

    public void setCmdVersion(String cmdVersion) {
        this.cmdVersion = cmdVersion;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getAppSysVersion() {
        return appSysVersion;
    }

    public void setAppSysVersion(String appSysVersion) {
        this.appSysVersion = appSysVersion;
    }

    public String getReqCode() {
        return reqCode;
    }

    public void setReqCode(String reqCode) {
        this.reqCode = reqCode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReturnStruct() {
        return returnStruct;
    }

    public void setReturnStruct(String returnStruct) {
        this.returnStruct = returnStruct;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    /**
     * 响应后的回调
     */
    public abstract static class RespAfterDo implements IRespAfterDo {

        /**
         * Takes a raw CmdSign, so any payload type passes, and the cast happens only when the
         * implementation calls getData.
         */
        @Override
        public void execute(CmdSign cmdSign) {
            executeRespAfterDo(cmdSign);
        }

        /**
         * Put the response handling here, because it receives exactly the object that was passed
         * to execute.
         */
        public abstract void executeRespAfterDo(CmdSign sign);
    }

    /**
     * 出错后的回调
     */
    public abstract static class ErrorAfterDo implements IErrorAfterDo {

        /**
         * Uses the same forwarding as RespAfterDo, but on the error path through IErrorAfterDo.
         */
        @Override
        public void execute(CmdSign cmdSign) {
            executeErrorAfterDo(cmdSign);
        }

        /**
         * Put the error handling here, because it receives the same CmdSign that was passed to
         * execute.
         */
        public abstract void executeErrorAfterDo(CmdSign sign);
    }
}

/**
 * 应答解析后的数据；getData 按调用处需要的类型返回（raw 的 CmdSign 上也如此）
 */
class SignData {

    /**
     * Stored as Object, so no type check happens when it is set.
     */
    private Object data;

    /**
     * Unchecked cast to whatever V the call site infers. Because of erasure, a wrong target type
     * fails with ClassCastException at the caller's assignment, not here. For example, String s =
     * signData.getData() while data holds a List throws at that assignment. Returns null when data
     * was never set.
     */
    @SuppressWarnings("unchecked")
    public <V> V getData() {
        return (V) data;
    }

    /**
     * Accepts any object, including null, and replaces the earlier payload.
     */
    public void setData(Object data) {
        this.data = data;
    }
}
