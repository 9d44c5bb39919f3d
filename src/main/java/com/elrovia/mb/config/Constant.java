/*
 * String keys and values used across the app, plus a debug flag. Every field is a non-final
 * static, so an assignment anywhere changes it for the whole process. Several keys hold the same
 * text as another key.
 */
package com.elrovia.mb.config;

import com.elrovia.mb.core.utils.Constants;

public class Constant {
    /**
     * 是否是测试环境 true 测试环境，false 生产环境
     */
    public static boolean DEBUG_DEV = Constants.APP_DEBUG;


    /**
     * 默认选择的未来季
     */
    public static String seasonType_first ="1";

    /**
     * 第五企未来季
     */
    public static String seasonType_firth ="5";

    /**
     * goodsI_d的key
     */
    public static String GOODSID = "goodsId";

    /**
     * url
     */
    public static String URL = "url";

    /**
     * activity从哪里来的
     */
    public static String FROM = "from";

    /**
     * GoodsListActivity共用需要显示的源
     */
    public static String SOURCE = "source";
    /**
     * 选择的商品池
     */
    public static String POOL = "pool";
    /**
     * 显示底部操作需要字段
     */
    public static String VISIABLE = "visiable";
    /**
     * 编辑商品对象
     */
    public static String GOODSBEAN = "goodsBean";
    /**
     * 判断是编辑
     */
    public static String ISEDIT = "isEdit";

    public static String TITLE = "title";
    public static String USERID = "userId";

    /**
     * catId
     */
    public static String CATID = "catId";
    /**
     * aid
     */
    public static String AID = "aid";
    /**
     * poolId
     */
    public static String POOLID = "poolId";

    public static String ADDRESSBEAN = "addressBean";

    public static String HOMEDATA = "homedata";
    public static String HOMEBGCOLOR = "homebgcolor";
    /**
     * Has the same value as TITLE, so data stored under either key is read back under the other.
     */
    public static String SEARCH_STRING = "title";
    public static String MBMID_STRING = "MBMID_STRING";
    public static String FUNCTION_PARENT_ID = "FUNCTION_PARENT_ID";
    /**
     * The plain value id is shared by anything else that uses the same key text.
     */
    public static String MICROPAGE_ID = "id";
    public static String START_ITEM_POSITION = "start_item_position";
    public static String START_IAMGE_POSITION = "start_item_image_position";


}
