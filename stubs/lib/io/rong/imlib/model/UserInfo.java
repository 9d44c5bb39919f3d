// Stand-in for the RongCloud chat SDK's user record (io.rong.imlib.model.UserInfo).
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
