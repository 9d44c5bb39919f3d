package com.elrovia.mb.core.utils;

/**
 * 常量类
 */
public class Constants {
   /**
     * 默认请求HTTP超时时间
     */
    public static final int DEFAULT_TIMEOUT = 30;

    /**
     * 【初始化后赋值】应用是否是测试版本
     */
    public static boolean APP_DEBUG = true;

    /**
     * 【初始化后赋值】应用所在环境
     */
    public static String APP_ENV = "dev";

    /**
     * 【初始化后赋值】WebAPI 服务地址
     */
    public static String DEFAULT_HTTP_SERVER_URL = "http://203.0.113.1:8080/";

    /**
     * 【初始化后赋值】APP WebSocket Host
     */
    public static String APP_HOST = "203.0.113.1";

    /**
     * 【初始化后赋值】APP WebSocket Port
     */
    public static int APP_PORT = 18080;

    /**
     * 【初始化后赋值】社区地址
     */
    public static String APP_COMMUNITY_URL = "http://203.0.113.1:3001/";



}
