/*
 * Keeps the app's settings and signed-in user data in one private SharedPreferences file, through
 * a single lazily created instance that is shared across the app. Each setter writes one key
 * through a shared editor and commits it at once; each getter reads the key back with a fixed
 * default when it is absent. Besides plain values it stores whole objects as Base64 text and
 * string lists or MbmUserVO lists as Gson JSON in the same file. clearData wipes the file but
 * writes back the mobile number, the guide flag and the base URL.
 */
package com.elrovia.mb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.core.vo.MbmUserVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Prefer {

    /**
     * Name of the backing preferences file, opened with Context.MODE_PRIVATE so only this app can
     * read it.
     */
    private static final String PREFERENCE_FILE = "prefer_config";
    /**
     * The KEY_ strings are the names stored on disk, so renaming one makes values saved under the
     * old name unreachable.
     */
    private final String KEY_BASE_URL = "KEY_BASE_URL";//请求地址
    private final String KEY_MOBILE = "KEY_MOBILE";//账户名
    private final String KEY_TOKEN = "KEY_TOKEN";// token
    private final String KEY_TRADE_PWD = "KEY_TRADE_PWD";
    private final String KEY_USERID = "KEY_USERID";//用户id
    private final String KEY_MBMID = "KEY_MBMID";//会员id
    private final String KEY_AUTH = "KEY_AUTH";//是否认证
    private final String KEY_ACCOUNT_STATUS = "KEY_ACCOUNT_STATUS";
    private final static String TAG = "Prefer";
    /**
     * Created on the first getInstance call and then reused, so every caller shares one
     * SharedPreferences and one editor.
     */
    private static Prefer mInstance;
    private SharedPreferences mPref;
    private final String KEY_WX = "KEY_WX";
    private final String KEY_SHARE_URL = "KEY_SHARE_URL";
    private final String KEY_INVITE_CODE = "KEY_INVITE_CODE";
    private final String KEY_INVITE_ID = "KEY_INVITE_ID";
    private final String KEY_NEED_GUIDE = "KEY_NEED_GUIDE";//是否要引导
    private final String KEY_MEMBER_LEVEL = "KEY_MEMBER_LEVEL";//等级
    private final String KEY_MEMBER_NAME = "KEY_MEMBER_NAME";
    private final String KEY_REDUCE_MEMBER_LEVEL = "KEY_REDUCE_MEMBER_LEVEL";
    public final String KEY_ADDRESS_BEAN = "KEY_ADDRESS_BEAN";//地址
    private final String KEY_RONG_TOKEN = "KEY_RONG_TOKEN";
    private final String KEY_RONG_CUSTOMER_ID = "KEY_RONG_CUSTOMER_ID";
    private final String KEY_USER_NAME = "KEY_USER_NAME";
    private final String KEY_USER_AVATAR = "KEY_USER_AVATAR";


    private final String kEY_MIN_RECHARGE_AMOUNT = "kEY_MIN_RECHARGE_AMOUNT";

    private final String kEY_CART_LIST = "kEY_CART_LIST";

    private final String kEY_AD_IMAGE = "kEY_AD_IMAGE";
    private final String kEY_AD_IMAGE_TYPE = "kEY_AD_IMAGE_TYPE";
    /**
     * One editor is created in the constructor and reused by every setter; each put is followed by
     * commit, so the write is on disk before the setter returns.
     */
    private SharedPreferences.Editor editor;
    private final String KEY_GOODS_CONTENT = "KEY_GOODS_CONTENT";
    private final String KEY_ROOM_ID = "KEY_ROOM_ID";
    private final String KEY_PAI_ORDER_RULES = "KEY_PAI_ORDER_RULES";
    /**
     * Needs the MbApp instance to exist already, because the file is opened from the application
     * context.
     */
    private Prefer() {
        mPref = MbApp.getInstance().getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        editor = mPref.edit();
    }

    /**
     * Lazy creation with a null check: the first call builds the instance and later calls return
     * the same one.
     */
    public static Prefer getInstance() {
        if (mInstance == null) {
            mInstance = new Prefer();
        }
        return mInstance;
    }


    /**
     * Overwrites the server address that getBaseUrl returns; clearData keeps it.
     */
    public void setBaseUrl(String baseUrl) {
        editor.putString(KEY_BASE_URL, baseUrl);
        editor.commit();
    }

    /**
     * If no URL has been stored, the configured default address (Constants.DEFAULT_HTTP_SERVER_URL,
     * from the manifest) is returned, not an empty string.
     */
    public String getBaseUrl() {
        return mPref.getString(KEY_BASE_URL, Constants.DEFAULT_HTTP_SERVER_URL);
    }

    public void setMobile(String mobile) {
        editor.putString(KEY_MOBILE, mobile);
        editor.commit();
    }

    /**
     * Returns "" when no mobile has been saved, so callers test for an empty string rather than
     * null.
     */
    public String getMobile() {
        return mPref.getString(KEY_MOBILE, "");
    }

    public void setToken(String uid) {
        editor.putString(KEY_TOKEN, uid);
        editor.commit();
    }

    public String getToken() {
        return mPref.getString(KEY_TOKEN, "");
    }

    public void setMemberLevel(String memberLevel) {
        editor.putString(KEY_MEMBER_LEVEL, memberLevel);
        editor.commit();
    }

    public String getMemberLevel() {
        return mPref.getString(KEY_MEMBER_LEVEL, "");
    }

    public String getMemberName() {
        return mPref.getString(KEY_MEMBER_NAME, "");
    }

    public void setMemberName(String memberLevel) {
        editor.putString(KEY_MEMBER_NAME, memberLevel);
        editor.commit();
    }

    /**
     * Stored as a string flag whose default is "0" when nothing has been saved.
     */
    private final String KEY_IS_SUPER_VIP = "KEY_IS_SUPER_VIP";
    public String getIsSuperVip() {
        return mPref.getString(KEY_IS_SUPER_VIP, "0");
    }

    public void setIsSuperVip(String isSuperVip) {
        editor.putString(KEY_IS_SUPER_VIP, isSuperVip);
        editor.commit();
    }


    public void setReduceMemberLevel(String memberLevel) {
        editor.putString(KEY_REDUCE_MEMBER_LEVEL, memberLevel);
        editor.commit();
    }

    public String getReduceMemberLevel() {
        return mPref.getString(KEY_REDUCE_MEMBER_LEVEL, "");
    }

    /**
     * Stores the guide flag; it survives clearData.
     */
    public void setNeedGuide(boolean enable) {
        editor.putBoolean(KEY_NEED_GUIDE, enable);
        editor.commit();
    }

    public boolean getNeedGuide() {
        // Defaults to true, so the guide shows until setNeedGuide(false) is stored.
        return mPref.getBoolean(KEY_NEED_GUIDE, true);
    }

    public void setUserId(String uid) {
        editor.putString(KEY_USERID, uid);
        editor.commit();
    }

    public String getUserId() {
        return mPref.getString(KEY_USERID, "");
    }

    public void setShareUrl(String shareUrl){
        editor.putString(KEY_SHARE_URL, shareUrl);
        editor.commit();
    }

    public String getShareUrl() {
        return mPref.getString(KEY_SHARE_URL, "");
    }

    public void setInviteId(String inviteId) {
        editor.putString(KEY_INVITE_ID, inviteId);
        editor.commit();
    }

    public String getInviteId() {
        return mPref.getString(KEY_INVITE_ID, "");
    }

    public void setInviteCode(String code) {
        editor.putString(KEY_INVITE_CODE, code);
        editor.commit();
    }

    public String getInviteCode() {
        return mPref.getString(KEY_INVITE_CODE, "");
    }

    /**
     * Only a yes/no flag is stored under this key, not a password; it defaults to false.
     */
    public void setTradePwd(boolean tradePwd) {
        editor.putBoolean(KEY_TRADE_PWD, tradePwd);
        editor.commit();
    }

    public boolean getTradePwd() {
        return mPref.getBoolean(KEY_TRADE_PWD, false);
    }

    public void setMbmId(String key) {
        editor.putString(KEY_MBMID, key);
        editor.commit();
    }

    public String getMbmId() {
        return mPref.getString(KEY_MBMID, "");
    }

    public void setAuth(String auth) {
        editor.putString(KEY_AUTH, auth);
        editor.commit();
    }

    /**
     * Defaults to "0" rather than "", unlike most string getters here.
     */
    public String getAuth() {
        return mPref.getString(KEY_AUTH, "0");
    }

    public void setAccountStatus(String accountStatus) {
        editor.putString(KEY_ACCOUNT_STATUS, accountStatus);
        editor.commit();
    }

    public String getAccountStatus() {
        return mPref.getString(KEY_ACCOUNT_STATUS, "");
    }


    public void setMinRechargeAmount(String minRechargeAmount) {
        editor.putString(kEY_MIN_RECHARGE_AMOUNT, minRechargeAmount);
        editor.commit();
    }

    public String getMinRechargeAmount() {
        // Returned as text with default "0"; callers must parse it into a number themselves.
        return mPref.getString(kEY_MIN_RECHARGE_AMOUNT, "0");
    }

    public void setRelevantWX(boolean isRelevantWX) {
        editor.putBoolean(KEY_WX, isRelevantWX);
        editor.commit();
    }

    /**
     * Reads the same KEY_WX flag that setRelevantWX writes, defaulting to false.
     */
    public boolean getTRelevantWX() {
        return mPref.getBoolean(KEY_WX, false);
    }

    // 融云token
    public void setRongToken(String uid) {
        editor.putString(KEY_RONG_TOKEN, uid);
        editor.commit();
    }

    public String getRongToken() {
        return mPref.getString(KEY_RONG_TOKEN, "");
    }



    private final String KEY_WX_APP_PATH = "KEY_WX_APP_PATH";
    private final String KEY_WX_APP_USERNAME = "KEY_WX_APP_USERNAME";
    private final String KEY_WX_RED_PATH = "KEY_WX_RED_PATH";
    /**
     * 微信小程序渲染页面
     */
    public void setWxAppPath(String wxAppPath) {
        editor.putString(KEY_WX_APP_PATH, wxAppPath);
        editor.commit();
    }

    public String getwxAppPath() {
        // Falls back to "pages/index/index" when no page path has been stored.
        return mPref.getString(KEY_WX_APP_PATH, "pages/index/index");
    }

    /**
     * 微信小程序 username
     */
    public void setWxPathName(String pathName) {
        editor.putString(KEY_WX_APP_USERNAME, pathName);
        editor.commit();
    }

    public String getWxPathName() {
        // Falls back to the fixed username "gh_placeholder" when none is stored.
        return mPref.getString(KEY_WX_APP_USERNAME, "gh_placeholder");
    }

    /**
     * 微信小程序拆开红包页面
     */
    public void setWxRedPath(String wxRedPath) {
        editor.putString(KEY_WX_RED_PATH, wxRedPath);
        editor.commit();
    }

    public String getWxRedPath() {
        return mPref.getString(KEY_WX_RED_PATH, "/pages/red_packet/receive");
    }


    /****
     * 设置图片地址 类型
     * @param type
     */
    public void setImageUrlType(int type) {
        editor.putInt(kEY_AD_IMAGE_TYPE, type);
        editor.commit();
    }

    public int getAdImageUrlType() {
        // Same key as setImageUrlType even though the names differ; defaults to 1.
        return mPref.getInt(kEY_AD_IMAGE_TYPE, 1);
    }



    /****
     * 广告图片地址
     * @param imageUrl
     */
    public void setAdImageUrl(String imageUrl) {
        editor.putString(kEY_AD_IMAGE, imageUrl);
        editor.commit();
    }

    public String getAdImageUrl() {
        return mPref.getString(kEY_AD_IMAGE, "");
    }

    public void setPaiRules(boolean agreed) {
        editor.putBoolean(KEY_PAI_ORDER_RULES, agreed);
        editor.commit();
    }

    public boolean getPaiRules() {
        // Defaults to false, so the rules count as not yet agreed until setPaiRules(true) is
        // stored.
        return mPref.getBoolean(KEY_PAI_ORDER_RULES, false);
    }


    public void setRongCustomerId(String KEY_RONG_CUSTOMER_ID) {
        // The parameter shadows the key field, so this.KEY_RONG_CUSTOMER_ID is the key and the
        // bare name is the value being stored.
        editor.putString(this.KEY_RONG_CUSTOMER_ID, KEY_RONG_CUSTOMER_ID);
        editor.commit();
    }

    public String getRongCustomerId() {
        return mPref.getString(KEY_RONG_CUSTOMER_ID, "");
    }


    public void setUserName(String USER_NAME) {
        editor.putString(KEY_USER_NAME, USER_NAME);
        editor.commit();
    }

    public String getUserName() {
        return mPref.getString(KEY_USER_NAME, "");
    }

    public void setGoodsContent(String USER_NAME) {
        editor.putString(KEY_GOODS_CONTENT, USER_NAME);
        editor.commit();
    }

    public String getGoodsContent() {
        return mPref.getString(KEY_GOODS_CONTENT, "");
    }

    //购物车
    public void setCartList(String cart) {
        // The cart is stored as whatever string the caller passes; no encoding happens here.
        editor.putString(kEY_CART_LIST, cart);
        editor.commit();
    }

    public String getCartList() {
        return mPref.getString(kEY_CART_LIST, "");
    }

    public void setUserAvatar(String KEY_USER_AVATAR) {
        // As in setRongCustomerId, this. selects the key field and the shadowing parameter is the
        // value.
        editor.putString(this.KEY_USER_AVATAR, KEY_USER_AVATAR);
        editor.commit();
    }

    public String getUserAvatar() {
        return mPref.getString(KEY_USER_AVATAR, "");
    }
    /*
    * 保存对象到shard  使用这种模式 getSharedToObject 一定要强转
     */
    public void saveObjectToShared(Object o, String key) {
        // Java serialization writes the object to bytes, so o and everything it references must be
        // Serializable; otherwise the IOException is printed and nothing is stored.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            // Base64.DEFAULT output is ASCII with line breaks, and getSharedToObject decodes it
            // with the same flag.
            String productBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, productBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /*
    * 获取对象从shard  使用这种模式 getSharedToObject 一定要强转
     */
    public Object getSharedToObject(String key) {
        // A null default tells an absent key apart from a stored value.
        String productBase64 = mPref.getString(key, null);
        //读取字节
        if (productBase64 != null) {
            byte[] base64 = Base64.decode(productBase64, Base64.DEFAULT);
            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois;
            try {
                //再次封装
                ois = new ObjectInputStream(bais);

                // Returns a plain Object; the caller must cast it to the type that was saved.
                return ois.readObject();
            } catch (Exception e) {
                //读取错误时返回null
                return null;
            }

        }
        // An absent key gives null, as does any read or class failure in the catch above.
        return null;
    }

    public void setRoomId(String roomId) {
        editor.putString(KEY_ROOM_ID, roomId);
        editor.commit();
    }

    public String getRoomId() {
        return mPref.getString(KEY_ROOM_ID, "");
    }

    /**
     * A null list returns early and leaves any earlier value under tag unchanged.
     */
    public void setDataList(String tag, List<String> datalist) {
        if (datalist == null)
            return;

        Gson gson = new Gson();

        //转换成json数据，再保存
        String strJson = gson.toJson(datalist);
        // tag shares the file with the KEY_ constants, so a tag equal to one of them overwrites
        // that value.
        editor.putString(tag, strJson);
        editor.commit();

    }

    public List<String> getDataList(String tag) {
        List<String> datalist = new ArrayList<>();
        String strJson = mPref.getString(tag, null);
        // An absent tag gives a new empty ArrayList instead of null.
        if (null == strJson) {
            return datalist;
        }
        Gson gson = new Gson();
        // Otherwise the list Gson parses from the stored JSON array replaces the empty one.
        datalist = gson.fromJson(strJson, new TypeToken<List<String>>() {
        }.getType());
        return datalist;

    }

    public void setMyPopLine(String superiorId) {
        // These keys are written as literal strings here rather than as fields.
        editor.putString("KEY_MY_POP_LINE", superiorId);
        editor.commit();
    }

    public String getMyPopLine() {
        return mPref.getString("KEY_MY_POP_LINE", "");
    }

    public void setBindStatus(String bindStatus) {
        editor.putString("KEY_BIND_STATUS", bindStatus);
        editor.commit();
    }

    public String getBindStatus() {
        return mPref.getString("KEY_BIND_STATUS", "");
    }

    public void setAuthStatus(String authStatus) {
        editor.putString("KEY_AUTH_STATUS", authStatus);
        editor.commit();
    }

    /**
     * Reads "KEY_CHECK_STOCK_STATUS" with a default of "".
     */
    public String getCheckStockStatus() {
        return mPref.getString("KEY_CHECK_STOCK_STATUS", "");
    }

    public List<MbmUserVO> getMbmUserVOList(String tag) {
        String strJson = mPref.getString(tag, null);
        // As in getDataList, an absent tag gives an empty list; otherwise the JSON is parsed into
        // MbmUserVO objects.
        if (null == strJson) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(strJson, new TypeToken<List<MbmUserVO>>() {
        }.getType());
    }

    public void clearData() {
        // These three values are read before the clear because it removes them.
        String mobile = getMobile();
        boolean needGuide = getNeedGuide();
        String baseUrl = getBaseUrl();

        // Removes every key in the file, including values written by saveObjectToShared and
        // setDataList.
        editor.clear();
        editor.commit();

        setMobile(mobile);
        setNeedGuide(needGuide);
        // If no URL had been stored, getBaseUrl returned Constants.DEFAULT_HTTP_SERVER_URL, and
        // that default is now written as an explicit stored value.
        setBaseUrl(baseUrl);
    }

}
