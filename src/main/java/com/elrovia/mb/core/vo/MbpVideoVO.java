/*
 * Describes one short video and travels between screens as a Parcelable. The Parcel constructor
 * and writeToParcel handle the same fields in the same order, starting with the BaseVO id, and
 * CREATOR rebuilds instances from that parcel. getVidStsSource turns vodId and title into an
 * AliyunVidSts source, and the remaining accessors cover the paging, like and follow state.
 */
package com.elrovia.mb.core.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.elrovia.mb.ui.activity.community.videobase.video.videolist.IVideoSourceModel;

/**
 * 短视频；Parcelable，视频列表经 Bundle 传给播放页
 */
public class MbpVideoVO extends BaseVO implements Parcelable, IVideoSourceModel {

    /**
     * 分页：上一页最后一条的id
     */
    private String lastId;

    /**
     * 搜索关键字
     */
    private String keywords;

    private String title;

    /**
     * 发布者名称
     */
    private String userName;

    /**
     * 发布者头像
     */
    private String userAvatar;

    /**
     * 发布者id
     */
    private String userId;

    private String createdBy;

    /**
     * 封面
     */
    private String cover;

    /**
     * 点播视频id
     */
    private String vodId;

    /**
     * readCount and commentCount are Strings; setCommentCount fills commentCount from an int.
     */
    private String readCount;

    private String commentCount;

    /**
     * Boxed Integer, so it may be null; the parcel code uses writeValue and readValue so that null
     * survives the round trip.
     */
    private Integer praiseCount;

    /**
     * 当前用户是否已点赞
     */
    private boolean praise;

    /**
     * 当前用户是否已关注发布者
     */
    private boolean follow;

    public MbpVideoVO() {
    }

    /**
     * Reads must match writeToParcel exactly in order and type: the id, then eleven Strings, one
     * boxed value and two bytes. Adding or moving a field on only one side shifts every later
     * read.
     */
    protected MbpVideoVO(Parcel in) {
        setId(in.readString());
        lastId = in.readString();
        keywords = in.readString();
        title = in.readString();
        userName = in.readString();
        userAvatar = in.readString();
        userId = in.readString();
        createdBy = in.readString();
        cover = in.readString();
        vodId = in.readString();
        readCount = in.readString();
        commentCount = in.readString();
        // readValue with Integer's class loader returns the Integer that writeValue stored, or
        // null if null was written.
        praiseCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Booleans travel as single bytes, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        praise = in.readByte() != 0;
        follow = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id lives in BaseVO, so it is written through getId and read back through setId in
        // the constructor.
        dest.writeString(getId());
        dest.writeString(lastId);
        dest.writeString(keywords);
        dest.writeString(title);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(userId);
        dest.writeString(createdBy);
        dest.writeString(cover);
        dest.writeString(vodId);
        dest.writeString(readCount);
        dest.writeString(commentCount);
        dest.writeValue(praiseCount);
        dest.writeByte((byte) (praise ? 1 : 0));
        dest.writeByte((byte) (follow ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static factory Android looks up to rebuild MbpVideoVO objects and arrays from a Parcel.
     */
    public static final Creator<MbpVideoVO> CREATOR = new Creator<MbpVideoVO>() {
        @Override
        public MbpVideoVO createFromParcel(Parcel in) {
            return new MbpVideoVO(in);
        }

        @Override
        public MbpVideoVO[] newArray(int size) {
            return new MbpVideoVO[size];
        }
    };

    /**
     * 播放和下载用的点播源（按 vodId；凭证由 STS 刷新回调补上）
     */
    public AliyunVidSts getVidStsSource() {
        // Builds a new AliyunVidSts on every call with only vid and title set; nothing here caches
        // it.
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(vodId);
        vidSts.setTitle(title);
        return vidSts;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTitle() {
        return title;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCover() {
        return cover;
    }

    public String getVodId() {
        return vodId;
    }

    public String getReadCount() {
        return readCount;
    }

    /**
     * Takes an int and stores its decimal text, so 12 becomes "12" and getCommentCount returns a
     * String.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = String.valueOf(commentCount);
    }

    public String getCommentCount() {
        return commentCount;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraise() {
        return praise;
    }

    /**
     * setPraise and setFollow change only their flags; praiseCount is left as it was.
     */
    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
