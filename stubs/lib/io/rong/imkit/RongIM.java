// Stand-in for the RongCloud chat UI kit (io.rong.imkit.RongIM). No chat service is reachable here:
// connect reports an error, and the customer-service chat only logs that it cannot open.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE));
        }
    }

    /**
     * The provider is dropped and never asked for anyone; RongIM would call it for users it has no
     * info for.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean cache) {
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
    }

    public void setMessageAttachedUserInfo(boolean attached) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        Log.w("RongIM", "customer service chat unavailable: " + customerServiceId);
    }
}
