/*
 * Holds the strings needed for one share (title, description, target link, cover image, two paths
 * and an applet id) and lets them travel between Android components through a Parcel.
 */
package com.elrovia.mb.ui.activity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {

    public String title;// 分享标题
    public String text;// 描述
    public String targetUrl;
    public String imgUrl;// 分享封面

    public String path;
    public String appletPath;

    public String appletId;// 小程序原始id

    public ShareInfo() {
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two methods shifts every later value into the wrong
     * field.
     */
    protected ShareInfo(Parcel in) {
        title = in.readString();
        text = in.readString();
        targetUrl = in.readString();
        imgUrl = in.readString();
        path = in.readString();
        appletPath = in.readString();
        appletId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(targetUrl);
        dest.writeString(imgUrl);
        dest.writeString(path);
        dest.writeString(appletPath);
        dest.writeString(appletId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild a ShareInfo from a Parcel and to allocate typed arrays of
     * it.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
