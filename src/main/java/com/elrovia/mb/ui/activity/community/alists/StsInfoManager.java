/*
 * Keeps one process-wide cached set of STS credentials (key id, secret, security token,
 * expiration) and refreshes it by handing an AliyunSTSCmd to Scheduler. Both refresh methods copy
 * the four fields from the AliSSOOV response into a new StsTokenInfo and store it in the shared
 * cache. On error, a cache that is already set is left untouched. getStsToken checks
 * isCurrentStsValid and, when the check fails, starts a refresh on a worker thread while returning
 * the cached value at once.
 */
package com.elrovia.mb.ui.activity.community.alists;

import android.text.TextUtils;

import com.aliyun.video.common.utils.ThreadUtils;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.AliyunSTSCmd;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.ui.activity.community.videobase.sts.StsTokenInfo;
import com.elrovia.mb.utils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class StsInfoManager {

    /**
     * Shared cache written by both refresh methods and read by getStsToken and isCurrentStsValid;
     * null until the first response or error.
     */
    private StsTokenInfo mStsTokenInfo;
    /**
     * Result of the no-argument refresh, which that method returns.
     */
    StsTokenInfo stsinfo = null;

    private StsInfoManager(){

    }

    public static StsInfoManager getInstance() {
        return StsInfoManager.Holder.INSTANCE;
    }

    /**
     * Class initialization of the holder creates the single instance on the first getInstance
     * call.
     */
    private static class Holder {
        private static final StsInfoManager INSTANCE = new StsInfoManager();
    }

    public StsTokenInfo getStsToken() {
        if (!isCurrentStsValid()) {
            ThreadUtils.runOnSubThread(new Runnable() {
                @Override
                public void run() {
                    // The assignment happens only when refreshStsToken() returns; its response
                    // callback also writes mStsTokenInfo on its own.
                    mStsTokenInfo = refreshStsToken();
                }
            });
        }
        // Returns at once without waiting for the refresh, so the caller may get null or the
        // expired token.
        return mStsTokenInfo;
    }
    public void refreshStsToken(OnStsResultListener listener) {
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        cmd.setRespAfterDo(cmdsign ->{
            AliSSOOV ali =(AliSSOOV)cmdsign.getData();
            String accesskey = ali.getAccessKeyId();
            String accesssecret = ali.getAccessKeySecret();
            String accesstoken = ali.getSecurityToken();
            String expiration = ali.getExpiration();
            // The constructor takes the secret first and the key id last, unlike the getter order.
            mStsTokenInfo = new StsTokenInfo(accesssecret,accesstoken,expiration,accesskey);
            listener.onSuccess(mStsTokenInfo);

        });
        cmd.setErrorAfterDo(cmdsign -> {
            // An empty StsTokenInfo fails isCurrentStsValid, so the next getStsToken call tries
            // again.
            if(mStsTokenInfo==null){
                mStsTokenInfo=new StsTokenInfo();
            }
            listener.onFail();
            LogUtils.e("----获取阿里云的key token secret失败----"+cmdsign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    public StsTokenInfo refreshStsToken() {
        AliyunSTSCmd cmd = new AliyunSTSCmd();
        cmd.setRespAfterDo(cmdsign -> {
            AliSSOOV ali = (AliSSOOV) cmdsign.getData();
            String accesskey = ali.getAccessKeyId();
            String accesssecret = ali.getAccessKeySecret();
            String accesstoken = ali.getSecurityToken();
            String expiration = ali.getExpiration();
            stsinfo = new StsTokenInfo(accesssecret, accesstoken, expiration, accesskey);
            mStsTokenInfo = stsinfo;
        });
        cmd.setErrorAfterDo(cmdsign -> {

            if (stsinfo == null) {
                stsinfo = new StsTokenInfo();
            }

            LogUtils.e("----获取阿里云的key token secret失败----" + cmdsign.getMsg());
        });
        Scheduler.schedule(cmd);
        // Returns whatever stsinfo holds once schedule returns; the callbacks set it whenever the
        // command finishes.
        return stsinfo;
    }


    /**
     * 判断STS token是否有效
     */
    public boolean isCurrentStsValid() {
        if (mStsTokenInfo == null) {
            return false;
        }
        String accessKeyId = mStsTokenInfo.getAccessKeyId();
        String accessKeySecret = mStsTokenInfo.getAccessKeySecret();
        String securityToken = mStsTokenInfo.getSecurityToken();
        String expiration = mStsTokenInfo.getExpiration();

        // All four fields must be non-empty, and the expiration (STS's UTC time, such as
        // "2015-04-09T11:52:19Z") must still lie ahead of the clock.
        if (!TextUtils.isEmpty(accessKeyId)
                && !TextUtils.isEmpty(accessKeySecret)
                && !TextUtils.isEmpty(securityToken)
                && !TextUtils.isEmpty(expiration)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // Expiration strictly after the current time yields true; equal or earlier yields
                // false, and an unparsable string yields false below.
                return format.parse(expiration).getTime() > System.currentTimeMillis();
            } catch (ParseException e) {
                return false;
            }
        }
        return false;
    }




}
