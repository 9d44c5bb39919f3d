/*
 * Shows a full-screen pager of short videos with a thin loading bar, and handles each video's
 * follow, like, comment, reply, save-to-device and share actions. Every server call is built as a
 * command with a success callback and an error callback, then handed to Scheduler. The follow,
 * like and comment callbacks update the shared video objects and post "UPDATE_VIDEO_LIST" on
 * RxBus. The open comment sheet's adapter, list, paging label and header live in fields that the
 * paging, posting and reply callbacks all reuse. One AliyunDownloadManager listener drives the
 * progress dialog. The host must call setCurActivity before any user action and must forward
 * onResume, onPause and onDestroy.
 */
package com.elrovia.mb.ui.activity.community.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.svideo.base.utils.BaseDensityUtil;
import com.aliyun.svideo.base.utils.BaseFastClickUtil;
import com.aliyun.svideo.base.widget.CircleProgressBar;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpVideoFollowCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpVideoPraiseCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpVideoShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoCommentListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoCommentPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoCommentPraiseCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveIndexVO;
import com.elrovia.mb.core.vo.MbpVideoCommentPraiseVO;
import com.elrovia.mb.core.vo.MbpVideoCommentVO;
import com.elrovia.mb.core.vo.MbpVideoFollowVO;
import com.elrovia.mb.core.vo.MbpVideoPraiseVO;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.dialog.InputDialog;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.adapter.CommentExpandAdapter;
import com.elrovia.mb.ui.activity.community.alists.StsInfoManager;
import com.elrovia.mb.ui.activity.community.videobase.constants.DefaultSvideoParam;
import com.elrovia.mb.ui.activity.community.videobase.sts.StsTokenInfo;
import com.elrovia.mb.ui.activity.community.videobase.video.LoadingView;
import com.elrovia.mb.ui.activity.community.videobase.video.OnStsInfoExpiredListener;
import com.elrovia.mb.ui.activity.community.videobase.video.videolist.AlivcVideoListView;
import com.elrovia.mb.ui.activity.community.videobase.video.videolist.IVideoSourceModel;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CommentExpandableListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout that stacks the video list under a loading bar. The list is added first and the bar
 * second, so the bar is drawn on top.
 */
public class AlivcShortVideoPlayView extends FrameLayout {
    private static final String TAG = AlivcShortVideoPlayView.class.getSimpleName();
    private AlivcVideoListView videoListView;
    private ShortVideoListAdapter mVideoAdapter;
    private LoadingView mLoadingView;
    private AlivcVideoListView.OnRefreshDataListener onRefreshDataListener;
    /**
     * Cleared in onDestroy. showDownloadDialog and initDownloadManager read this field, so they
     * must not run after teardown.
     */
    private Context context;
    /**
     * Set once at construction from the manager's getInstance. The save action builds it again
     * only if it is null.
     */
    private AliyunDownloadManager mDownloadManager;
    private CircleProgressBar mProgressBar;
    private TextView mTvProgress;
    /**
     * Built lazily by showDownloadDialog and reused for every later download. mProgressBar and
     * mTvProgress are created with it, so they stay null until the first download is prepared.
     */
    private Dialog mDownloadDialog;
    private FrameLayout mDownloadContent;
    /**
     * Optional. When it is set, it supplies fresh STS tokens to the downloader and is told when
     * the player reports an expired token.
     */
    private OnStsInfoExpiredListener mStsInfoExpiredListener;
    private InputDialog alivcInputTextDialog;
    /**
     * Holds the comment page for the sheet. It is cleared before a sheet opens and replaced by
     * each page the server returns.
     */
    private List<MbpVideoCommentVO> commentVOList = new ArrayList<>();
    /**
     * The fields from here to textView belong to the most recently opened comment sheet. They stay
     * null until the first sheet is shown, and they keep pointing at that sheet after it is
     * dismissed.
     */
    private CommentExpandableListView expandableListView;
    private CommentExpandAdapter adapter;
    private TextView loadMore;
    private TextView textView;

    /**
     * The download that has started and not yet stopped, completed or failed. The dialog's cancel
     * button uses it to stop the transfer.
     */
    private AliyunDownloadMediaInfo mCurrentDownloadMediaInfo;
    /**
     * Supplied by setCurActivity. Dialogs, toasts, login intents, permission checks and sharing
     * all use it, so it must be set before the user taps anything.
     */
    private Activity mActivity;


    /**
     * Passes a null AttributeSet so that code construction and XML inflation go through the same
     * init.
     */
    public AlivcShortVideoPlayView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Keeps the context for later dialog and download setup. It then builds the list, the loading
     * bar and the downloader, in that order.
     */
    public AlivcShortVideoPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        initPlayListView();
        initLoadingView();
        initDownloadManager();
    }

    /**
     * Builds the progress dialog on first use and shows it every time. onPrepared calls this
     * before starting a transfer, so onProgress always finds the bar and the percentage label.
     */
    private void showDownloadDialog() {
        if (mDownloadDialog == null) {
            mDownloadDialog = new Dialog(getContext(), R.style.CustomDialogStyle);
            View root = View.inflate(mActivity, R.layout.alivc_short_dialog_progress, null);
            mProgressBar = (CircleProgressBar) root.findViewById(R.id.alivc_little_progress);
            mProgressBar.setProgress(0);
            mTvProgress = (TextView) root.findViewById(R.id.alivc_little_tv_progress);
            mTvProgress.setText("0%");

            mDownloadContent = (FrameLayout) root.findViewById(R.id.alivc_tittle_fl_download_content);

            // The cancel icon hides the dialog at once. It stops the transfer only if onStart has
            // recorded one, so a cancel before onStart just closes the dialog.
            root.findViewById(R.id.alivc_little_iv_cancel_download).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDownloadProgress();
                    if (mDownloadManager != null && mCurrentDownloadMediaInfo != null) {
                        mDownloadManager.stopDownloadMedia(mCurrentDownloadMediaInfo);
                    }
                }
            });

            // Back and outside touches cannot close the dialog, so the cancel icon is the only way
            // out while a download runs.
            mDownloadDialog.setCancelable(false);
            mDownloadDialog.setContentView(root);
            Window dialogWindow = mDownloadDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // The window takes the full screen size in pixels, for example 1080 by 1920, and is
            // pinned to the top centre.
            lp.width = d.widthPixels; // 宽度
            lp.height = d.heightPixels;
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            dialogWindow.setAttributes(lp);
        }

        mDownloadDialog.show();
    }


    /**
     * 关注用户
     *
     * @param vo
     */
    private void doAttent(MbpVideoVO vo, String userid, ShortVideoListAdapter.MyHolder holder) {
        // Sends the opposite of the current follow state. For example, a video with isFollow false
        // sends follow=true for its creator.
        MbpVideoFollowVO followVO = new MbpVideoFollowVO();
        followVO.setFollow(!vo.isFollow());
        followVO.setFollowUserId(userid);
        MbpVideoFollowCmd cmd = new MbpVideoFollowCmd(followVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // Flips the local flag only after the server accepts the change. It then relabels
                // the button, showing the followed text when the new state is true.
                vo.setFollow(!vo.isFollow());
                holder.attent.setText(vo.isFollow() ? "已关注" : "关注");
                RxBus.get().post("UPDATE_VIDEO_LIST", "");
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // A failure is only logged. The flag and the label keep their old values.
                LogUtils.e("--小视频关注用户--" + cmdSign.getMsg());

            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 点赞
     *
     * @param position
     * @param vo
     */
    private void doLike(int position, MbpVideoVO vo, ShortVideoListAdapter.MyHolder holder) {
        // Sends the opposite of the current praise state. The local count and flag change only in
        // the success callback.
        MbpVideoPraiseVO praiseVO = new MbpVideoPraiseVO();
        praiseVO.setId(vo.getId());
        praiseVO.setPraise(!vo.isPraise());

        MbpVideoPraiseCmd cmd = new MbpVideoPraiseCmd(praiseVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // The count moves against the old state before the flag flips. For example, with
                // praise false and count 5, the count becomes 6, the icon is selected, praise
                // becomes true and the label shows 6. With praise true and count 6, the count goes
                // back to 5 and the icon is cleared.
                if (vo.isPraise()) {
                    vo.setPraiseCount(vo.getPraiseCount() - 1);
                } else {
                    vo.setPraiseCount(vo.getPraiseCount() + 1);
                }
                holder.ivLike.setSelected(!vo.isPraise());
                vo.setPraise(!vo.isPraise());
                holder.ivLike.setText("" + vo.getPraiseCount());
                RxBus.get().post("UPDATE_VIDEO_LIST", "");
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                LogUtils.e("--小视频点赞--" + cmdSign.getMsg());

            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Fetches one page of comments or replies, and code picks what happens to the result. "comein"
     * replaces the sheet's list, "comment" appends a page of top-level comments, and "reply"
     * appends replies under group posotion. lastId is the paging cursor, and "0" asks for the
     * first page. cmid is the parent comment, and "0" asks for top-level comments.
     */
    private void getLoadMoreData(String code, String countNum, String cmid, String lastId, String videoid, int posotion) {
        MbpVideoCommentVO mbpVideoCommentVO = new MbpVideoCommentVO();
        mbpVideoCommentVO.setReplyCmtId(cmid);
        mbpVideoCommentVO.setLastId(lastId);
        mbpVideoCommentVO.setVideoId(videoid);
        RcMbpVideoCommentListCmd cmd = new RcMbpVideoCommentListCmd(mbpVideoCommentVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // Uses the sheet's adapter and list view, so showCommentListDialog must already
                // have built them. onMessageListClick opens the sheet before this call for that
                // reason.
                commentVOList = (List<MbpVideoCommentVO>) cmdSign.getData();
                //第一次访问
                if (code.equals("comein")) {
                    // A first load clears what the adapter holds before setting the new page.
                    // Every group is then expanded so that its replies show at once.
                    adapter.getCommentBeanList().clear();
                    adapter.notifyDataSetChanged();
                    adapter.setData(commentVOList);
                    for (int i = 0; i < commentVOList.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                } else if (code.equals("comment")) {
                    // The server pages in twenties, so a short page is the last one. For example,
                    // 12 results disable the label and show the no-more-data text, and 20 results
                    // keep it clickable.
                    if (commentVOList.size() < 20) {
                        loadMore.setClickable(false);
                        loadMore.setText("没有更多数据了");
                    } else {
                        loadMore.setClickable(true);
                        loadMore.setText("获取更多数据");
                    }
                    //加载更多步骤
                    adapter.setMoreData(commentVOList);
                } else if (code.equals("reply")) {
                    //回复列表的每次新增
                    adapter.addTheReplyMoreData(commentVOList, posotion);
                    // Expands the group again after its reply list grows, so the new replies are
                    // visible.
                    expandableListView.expandGroup(posotion);
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // Any failure, whatever code was passed, only shows the server's message.
                ToastUtil.showToast(mActivity, cmdSign.getMsg());
            }
        });
        Scheduler.schedule(cmd);

    }

    /**
     * Builds the bottom sheet that lists a video's comments. The sheet's views are stored in the
     * shared fields that the paging, posting and reply callbacks use. countNum must be a decimal
     * integer string, because Integer.valueOf throws NumberFormatException on anything else.
     * vposition is the video's index in the player list and is used to update its count when a
     * comment is posted.
     */
    private void showCommentListDialog(String countNum, String vid, int vposition) {
        final BottomSheetDialog bottomCommentListSheetDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialogStyle);
        bottomCommentListSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        View view = View.inflate(mActivity, R.layout.comment_dialog_layout, null);
        //这是输入框
        TextView messageView = (TextView) view.findViewById(R.id.tv_bottom_message);
        loadMore = (TextView) view.findViewById(R.id.loadMore);
        textView = (TextView) view.findViewById(R.id.top_view);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        textView.setText("全部评论（" + countNum + "）");


        loadMore.setClickable(false);
        loadMore.setText("加载中...");
        // The initial label comes from the video's total. 0 shows the no-comments prompt, 1 to 19
        // fit on one page and show no-more-data, and 20 or more let the user load another page.
        if (Integer.valueOf(countNum) == 0) {
            loadMore.setClickable(false);
            loadMore.setText("暂无评论，快加入评论列表吧~");
        } else if (Integer.valueOf(countNum) < 20) {
            loadMore.setClickable(false);
            loadMore.setText("没有更多数据了");
        } else {
            loadMore.setClickable(true);
            loadMore.setText("获取更多数据");
        }


        expandableListView = (CommentExpandableListView) view.findViewById(R.id.detail_page_lv_comment);

        // The content must be set before its parent exists. The parent is made transparent so that
        // the layout's own background shows.
        bottomCommentListSheetDialog.setContentView(view);
        //使背景透明
        ((View) view.getParent()).setBackgroundResource(android.R.color.transparent);
        //底部弹出页面
        FrameLayout bottomSheet = (FrameLayout) bottomCommentListSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // The sheet is two thirds of the screen tall and opens fully expanded. For example, a
        // height of 1920 gives 1920 - 640 = 1280, and a height of 1000 gives 1000 - 333 = 667.
        if (bottomSheet != null) {
            //获取对话框设定的布局参数
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            //获取当前屏幕高度
            int height = getResources().getDisplayMetrics().heightPixels;
            //修改高度为屏幕的高度的2/3
            int peekHeight = height - height / 3;
            layoutParams.height = peekHeight;
            bottomSheet.setLayoutParams(layoutParams);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            //修改最小弹开时候的高度为屏幕的2/3的高度
            bottomSheetBehavior.setPeekHeight(peekHeight);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        expandableListView.setGroupIndicator(null);
        // Starts on the cleared list. The "comein" response then fills it through setData.
        adapter = new CommentExpandAdapter(mActivity, commentVOList);
        expandableListView.setAdapter(adapter);
        for (int i = 0; i < commentVOList.size(); i++) {
            expandableListView.expandGroup(i);
        }


        // Returning true consumes the tap, so a group never collapses. The tap instead opens a
        // reply to that comment, with "0" as the reply id because it answers the comment itself.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
                parent.isGroupExpanded(groupPosition);
                LogUtils.e("onGroupClick: 当前的评论id>>>" + adapter.getCommentBeanList().get(groupPosition).getId());
                showReplyDialog(groupPosition, vid, adapter.getCommentBeanList().get(groupPosition).getId(), "0");

                return true;
            }
        });
        // A tap on a reply answers that reply. The group's comment id goes in as the parent and
        // the child's id as the reply target.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {
                LogUtils.e("onChildClick: 当前的评论id 与 评论回复的id>>>" + adapter.getCommentBeanList().get(groupPosition).getId() + "---" + adapter.getCommentBeanList().get(groupPosition).getReplyList().get(childPosition).getId());
                showReplyDialog(groupPosition, vid, adapter.getCommentBeanList().get(groupPosition).getId(), adapter.getCommentBeanList().get(groupPosition).getReplyList().get(childPosition).getId());
                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        // The message field at the bottom posts a top-level comment. Both ids are "0", and
        // vposition is passed so that the video's count can be raised.
        messageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentDialog(countNum, vid, "0", "0", vposition);
            }
        });
        // Pages forward from the last loaded comment's id. Nothing is sent while the list is
        // empty, so there is no cursor before the first page arrives.
        loadMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //加载更多步骤
                if (adapter.getCommentBeanList().size() > 0) {
                    getLoadMoreData("comment", countNum, "0", adapter.getCommentBeanList().get(adapter.getCommentBeanList().size() - 1).getId(), vid, 0);
                }

            }
        });
        // Routes the adapter's row actions here. A comment like goes to doPraise, and a request
        // for more replies pages that group with the given cursor.
        adapter.setOnDoPraiseClickLisenter(new CommentExpandAdapter.DoPraiseClickLisenter() {
            @Override
            public void onDoPraise(String id, boolean isPraise) {
                doPraise(id, isPraise);
            }

            @Override
            public void onLoadMoreReply(int groupPosition, String cmId, String lastId) {
                getLoadMoreData("reply", countNum, cmId, lastId, vid, groupPosition);
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing leaves the sheet fields pointing at the detached views. pushComment
                // checks whether the list is attached before it touches them.
                if (bottomCommentListSheetDialog != null) {
                    bottomCommentListSheetDialog.dismiss();
                }
            }
        });

        bottomCommentListSheetDialog.show();
    }

    /**
     * Opens a text box for a top-level comment. An empty message only shows a toast and sends
     * nothing.
     */
    private void showCommentDialog(String countNum, final String vid, String cid, String sid, int vposition) {
        InputDialog inputDialog = new InputDialog(mActivity, "", null);
        inputDialog.setmOnTextSendListener(new InputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    pushComment("video", countNum, msg, vid, cid, sid, 0, vposition);
                } else {
                    ToastUtil.showToast(mActivity, "评论内容不能为空");
                }
            }
        });
        inputDialog.show();
    }

    /**
     * code "video" adds a top-level comment and raises the count. Any other code adds a reply
     * under group gposition. Neither branch reads countNum, the reply branch never reads
     * vposition, and the video branch never reads gposition.
     */
    public void pushComment(final String code, String countNum, String msg, String videoId, String replyCmtId, String replyId, int gposition, int
            vposition) {
        // Builds the request from the video id, the parent comment id, the reply target and the
        // text. The video path passes "0" for both ids.
        MbpVideoCommentVO mbpVideoCommentVO = new MbpVideoCommentVO();
        mbpVideoCommentVO.setVideoId(videoId);
        mbpVideoCommentVO.setReplyCmtId(replyCmtId);
        mbpVideoCommentVO.setReplyId(replyId);
        mbpVideoCommentVO.setContent(msg);

        RcMbpVideoCommentPostCmd cmd = new RcMbpVideoCommentPostCmd(mbpVideoCommentVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // The server returns the saved comment, and it is added to the adapter as is.
                MbpVideoCommentVO backVO = (MbpVideoCommentVO) cmdSign.getData();
                if (code.equals("video")) {
                    //当前是针对视频评论的回调
                    // The count rises from the one the video has. The sheet's list, header and paging word are
                    // touched only while the sheet is open: a comment from the player's own field has none.
                    int count = Integer.valueOf(mVideoAdapter.getDataList().get(vposition).getCommentCount()) + 1;
                    // expandableListView is null before any sheet is opened, and it is not
                    // attached once the sheet is dismissed. In either case only the video's count
                    // changes.
                    if (expandableListView != null && expandableListView.isAttachedToWindow()) {
                        adapter.addTheCommentData(backVO);
                        for (int i = 0; i < adapter.getCommentBeanList().size(); i++) {
                            expandableListView.expandGroup(i);
                        }
                        adapter.notifyDataSetChanged();
                        // The new comment goes on top, so whether older pages remain is unchanged; only the
                        // empty prompt is replaced once the video has its first comment.
                        if (count == 1) {
                            loadMore.setClickable(false);
                            loadMore.setText("没有更多数据了");
                        }
                        // The header shows the new total. For example, a video with a comment
                        // count of 4 gets 5, and the header reads 5 in its brackets.
                        textView.setText("全部评论（" + count + "）");
                    }
                    // vposition must be a valid index in mVideoAdapter.
                    mVideoAdapter.getDataList().get(vposition).setCommentCount(count);
                    // The count string is passed as a payload so that the adapter can refresh just
                    // that item.
                    mVideoAdapter.notifyItemChanged(vposition, "" + count);
                    ToastUtil.showToast(mActivity, "评论成功");

                } else {
                    //当前是针对评论底下的回复回调
                    adapter.addTheReplyData(backVO, gposition);
                    expandableListView.expandGroup(gposition);
                    ToastUtil.showToast(mActivity, "回复成功");
                }
                // Each successful post, whether a comment or a reply, tells listeners on the bus
                // to reload the video list.
                RxBus.get().post("UPDATE_VIDEO_LIST", "");
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                ToastUtil.showToast(mActivity, cmdSign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }


    /**
     * The prompt names the author of group gposition's comment. A reply passes "-1" for both the
     * count and vposition, since the reply branch of pushComment reads neither.
     */
    private void showReplyDialog(final int gposition, final String vid, final String cid, final String sid) {
        InputDialog inputDialog = new InputDialog(mActivity, "", "回复 " + adapter.getCommentBeanList().get(gposition).getUserName() + " 的评论:");
        inputDialog.setmOnTextSendListener(new InputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    //gposition 是指在adapter中回复列表归属于第几个评论下面
                    pushComment("reply", "-1", msg, vid, cid, sid, gposition, -1);
                } else {
                    ToastUtil.showToast(mActivity, "回复内容不能为空");
                }
            }
        });
        inputDialog.show();
    }

    /**
     * 对评论点赞
     *
     * @param id
     * @param isPraise
     */
    private void doPraise(String id, boolean isPraise) {
        // Sends the like state that the adapter passed in for a comment. A success changes nothing
        // here, and a failure is only logged.
        MbpVideoCommentPraiseVO praiseVO = new MbpVideoCommentPraiseVO();
        praiseVO.setId(id);
        praiseVO.setPraise(isPraise);
        RcMbpVideoCommentPraiseCmd cmd = new RcMbpVideoCommentPraiseCmd(praiseVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                LogUtils.e("-点赞错误--" + cmdSign.getMsg());

            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Wires the list adapter's per-item buttons and then the list's paging, loading and
     * token-expiry events. Each button handler first checks for a stored login token. When the
     * token is empty it opens LoginActivity and stops there, so no request goes out.
     */
    private void initPlayListView() {
        videoListView = new AlivcVideoListView(context);
        mVideoAdapter = new ShortVideoListAdapter(context);
        mVideoAdapter.setItemBtnClick(new ShortVideoListAdapter.OnItemBtnClick() {
            @Override
            public void onDownloadClick(int pos) {
                if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                    return;
                }
                // Download opens the more sheet, which also holds the share buttons.
                showMoreDialog(pos);
            }

            @Override
            public void onAttentClick(final int pos, final ShortVideoListAdapter.MyHolder holder) {
                if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                    return;
                }
                // Follows the video's creator. The holder is passed along so that the button label
                // can change when the server replies.
                final MbpVideoVO vo = mVideoAdapter.getDataList().get(pos);
                doAttent(vo, vo.getCreatedBy(), holder);

            }

            @Override
            public void onMessageListClick(final String countNum, final int pos) {
                if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                    return;
                }
                final MbpVideoVO vo = mVideoAdapter.getDataList().get(pos);
                // Drops a repeated tap that BaseFastClickUtil counts as too fast, so only one
                // sheet opens.
                if (BaseFastClickUtil.isFastClick()) {
                    return;
                }
                if (commentVOList.size() != 0) {
                    commentVOList.clear();
                }
                // The sheet is shown before the first page is requested, because the "comein"
                // response writes into the adapter the sheet creates. The request asks for
                // top-level comments from the start.
                showCommentListDialog(countNum, vo.getId(), pos);
                getLoadMoreData("comein", countNum, "0", "0", vo.getId(), 0);
            }

            @Override
            public void onLikeClick(final int pos, final ShortVideoListAdapter.MyHolder holder) {
                if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                    return;
                }
                final MbpVideoVO vo = mVideoAdapter.getDataList().get(pos);
                doLike(pos, vo, holder);
            }

            @Override
            public void onSendMessageClick(final int pos) {
                if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                    return;
                }
                final MbpVideoVO item = mVideoAdapter.getDataList().get(pos);
                // Posts straight from the player without opening the sheet. pushComment then
                // raises only the item's count unless a sheet is still attached.
                alivcInputTextDialog = new InputDialog(mActivity, "" + item.getId(), null);
                alivcInputTextDialog.setmOnTextSendListener(new InputDialog.OnTextSendListener() {
                    @Override
                    public void onTextSend(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            pushComment("video", "-1", msg, item.getId(), "0", "0", 0, pos);
                        } else {
                            ToastUtil.showToast(mActivity, "回复内容不能为空");
                        }

                    }

                });
                alivcInputTextDialog.show();
            }
        });
        videoListView.setAdapter(mVideoAdapter);
        videoListView.setVisibility(View.VISIBLE);
        // The list is given 3 as its player count.
        videoListView.setPlayerCount(3);
        // Paging and view events are forwarded to the host's listener when one is set, and refresh
        // is ignored. Without a listener, reaching the end of the list loads nothing.
        videoListView.setOnRefreshDataListener(new AlivcVideoListView.OnRefreshDataListener() {
            @Override
            public void onLoadMore() {
                if (null != onRefreshDataListener) {
                    onRefreshDataListener.onLoadMore();
                }
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onViewVideo(String videoId) {
                if (null != onRefreshDataListener) {
                    onRefreshDataListener.onViewVideo(videoId);
                }
            }
        });

        // The player's buffering start and end show and hide the bottom loading bar. Progress
        // ticks are not shown.
        videoListView.setLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                mLoadingView.start();
            }

            @Override
            public void onLoadEnd() {
                mLoadingView.cancel();
            }

            @Override
            public void onLoadProgress(int i) {
            }
        });

        // An expired token is only passed on to the host. No retry happens here.
        videoListView.setTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                if (mStsInfoExpiredListener != null) {
                    mStsInfoExpiredListener.onTimeExpired();
                }
            }
        });
        addSubView(videoListView);

    }

    public void setOnStsInfoExpiredListener(OnStsInfoExpiredListener onStsInfoExpiredListener) {
        this.mStsInfoExpiredListener = onStsInfoExpiredListener;
    }

    public void refreshStsInfo(StsTokenInfo info) {
    }

    /**
     * Sets up the shared downloader: one transfer at a time, saved under
     * DefaultSvideoParam.DIR_DOWNLOAD. File.mkdir creates only the last folder, so its parent must
     * already exist.
     */
    private void initDownloadManager() {
        mDownloadManager = AliyunDownloadManager.getInstance(context);
        AliyunDownloadConfig config = new AliyunDownloadConfig();
        //这里可以设置视频存储路径
        File dir = new File(DefaultSvideoParam.DIR_DOWNLOAD);
        if (!dir.exists()) {
            dir.mkdir();
        }
        config.setDownloadDir(dir.getAbsolutePath());
        config.setMaxNums(1);
        mDownloadManager.setDownloadConfig(config);
        mDownloadManager.setRefreshStsCallback(new AliyunRefreshStsCallback() {
            @Override
            public AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {

                StsTokenInfo tokenInfo;
                if (mStsInfoExpiredListener != null) {
                    tokenInfo = mStsInfoExpiredListener.refreshSts();
                } else {
                    tokenInfo = StsInfoManager.getInstance().getStsToken();
                }
                AliyunVidSts vidSts = new AliyunVidSts();
                if (tokenInfo != null) {
                    vidSts.setVid(vid);
                    vidSts.setQuality(quality);
                    vidSts.setTitle(title);
                    vidSts.setAkSceret(tokenInfo.getAccessKeySecret());
                    vidSts.setAcId(tokenInfo.getAccessKeyId());
                    vidSts.setSecurityToken(tokenInfo.getSecurityToken());
                }
                return vidSts;
            }
        });
        mDownloadManager.addDownloadInfoListener(new AliyunDownloadInfoListener() {
            @Override
            public void onPrepared(List<AliyunDownloadMediaInfo> infos) {
                // A null or empty list means the video has nothing to download. The user is told,
                // and the dialog is closed if it is open.
                if (infos == null || infos.size() == 0) {
                    ToastUtil.showToast(mActivity, "暂无资源");
                    dismissDownloadProgress();
                    return;
                }
                /**
                 * 设置清晰度
                 */
                AliyunDownloadMediaInfo downloadMediaInfo = pickDownloadQualityMedia(infos);

                if (downloadMediaInfo == null) {
                    ToastUtil.showToast(mActivity, "下载失败");
                    return;
                }
                // A file already at the target path counts as saved, so no transfer starts.
                File file = new File(downloadMediaInfo.getSavePath());
                if (file.exists()) {
                    ToastUtil.showToast(mActivity, "视频已存在");
                    dismissDownloadProgress();
                    return;
                }

                // The dialog is shown before the start so that the progress views exist. The media
                // is removed before it is added and started.
                showDownloadDialog();
                mDownloadManager.removeDownloadMedia(downloadMediaInfo);
                mDownloadManager.addDownloadMedia(downloadMediaInfo);
                mDownloadManager.startDownloadMedia(downloadMediaInfo);
                Log.d(TAG, "onPrepared" + infos.get(0).getSavePath());
            }

            @Override
            public void onStart(AliyunDownloadMediaInfo downloadMediaInfo) {
                // Recorded so that the cancel button can stop this transfer.
                mCurrentDownloadMediaInfo = downloadMediaInfo;
                Log.d(TAG, "onStart" + downloadMediaInfo.getSavePath());
            }

            @Override
            public void onProgress(AliyunDownloadMediaInfo downloadMediaInfo, int progress) {
                Log.d(TAG, downloadMediaInfo.getSavePath() + ":" + progress);
                // progress is a percentage. For example, 42 shows "42%" and fills the ring to 42.
                mTvProgress.setText(progress + "%");
                mProgressBar.setProgress(progress);
            }

            @Override
            public void onStop(AliyunDownloadMediaInfo downloadMediaInfo) {

                // A stop, including one from the cancel button, closes the dialog, drops the task
                // from the manager and clears the current-download record.
                dismissDownloadProgress();
                mDownloadManager.removeDownloadMedia(downloadMediaInfo);
                mCurrentDownloadMediaInfo = null;

                Log.d(TAG, "onStop" + downloadMediaInfo.getSavePath());
            }

            @Override
            public void onCompletion(AliyunDownloadMediaInfo downloadMediaInfo) {
                Log.d(TAG, "onCompletion" + downloadMediaInfo.getSavePath());
                mCurrentDownloadMediaInfo = null;

                // Asks the system media scanner to index the new file as video so that other apps
                // can find it. The scan result is ignored.
                MediaScannerConnection.scanFile(context, new String[]{downloadMediaInfo.getSavePath()}, new String[]{"video/*"}, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

                dismissDownloadProgress();
                ToastUtil.showToast(mActivity, "保存完成");
            }

            @Override
            public void onError(AliyunDownloadMediaInfo downloadMediaInfo, int code, String msg, String requestId) {
                mCurrentDownloadMediaInfo = null;
                // The task is removed only when it has a quality set. Either way the dialog closes
                // and the server's message is shown.
                if (downloadMediaInfo.getQuality() != null) {
                    mDownloadManager.removeDownloadMedia(downloadMediaInfo);
                }
                dismissDownloadProgress();
                ToastUtil.showToast(mActivity, "下载失败," + msg);
                Log.d(TAG, "onError" + downloadMediaInfo.getSavePath() + msg);
            }

            @Override
            public void onWait(AliyunDownloadMediaInfo downloadMediaInfo) {
                Log.d(TAG, "onWait" + downloadMediaInfo.getSavePath());
            }

            @Override
            public void onM3u8IndexUpdate(AliyunDownloadMediaInfo downloadMediaInfo, int index) {
                Log.d(TAG, "onM3u8IndexUpdate" + downloadMediaInfo.getSavePath());
            }
        });
    }


    //判断list里面的下载视频是否和videoSource一致
    private boolean isHaveSameDowloadTask(AliyunDownloadMediaInfo videoSource) {
        // Returns true when any unfinished download matches videoSource on vid, quality, format
        // and encryption flag together. The loop does not stop early, but one match is enough.
        boolean isHaveSameTask = false;
        List<AliyunDownloadMediaInfo> infoList = mDownloadManager.getUnfinishedDownload();
        int size = infoList.size();
        for (int j = 0; j < size; j++) {
            AliyunDownloadMediaInfo downloadMediaInfo = infoList.get(j);
            boolean itemEquals = videoSource.getVid().equals(downloadMediaInfo.getVid())
                    && videoSource.getQuality().equals(downloadMediaInfo.getQuality())
                    && videoSource.getFormat().equals(downloadMediaInfo.getFormat())
                    && videoSource.isEncripted() == downloadMediaInfo.isEncripted();
            if (itemEquals) {
                isHaveSameTask = true;
            }
        }
        return isHaveSameTask;
    }

    /**
     * Does nothing before the first showDownloadDialog. After that it hides the dialog and resets
     * the label and ring to 0, so the next download starts at 0%.
     */
    private void dismissDownloadProgress() {
        if (mDownloadDialog != null) {
            mDownloadDialog.dismiss();
            mTvProgress.setText("0%");
            mProgressBar.setProgress(0);
        }
    }

    /* 选择清晰度 */
    private AliyunDownloadMediaInfo pickDownloadQualityMedia(List<AliyunDownloadMediaInfo> infoList) {
        // Returns the first item whose quality is exactly "OD", or null when no item has it.
        // onPrepared treats null as a failed download. The full list is logged as JSON first.
        AliyunDownloadMediaInfo infoOD = null;
        LogUtils.e("----下载视频-----" + new Gson().toJson(infoList));
        for (AliyunDownloadMediaInfo item : infoList) {
            if (item.getQuality().equals("OD")) {
                infoOD = item;
                return infoOD;
            }
        }
        return null;
    }

    /**
     * The bar is 5 pixels tall and spans the width. It sits at the bottom, 4 dp above the edge.
     */
    private void initLoadingView() {
        mLoadingView = new LoadingView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 5);
        layoutParams.setMargins(0, 0, 0, BaseDensityUtil.dip2px(getContext(), 4));
        layoutParams.gravity = Gravity.BOTTOM;
        addView(mLoadingView, layoutParams);
    }

    /**
     * Fills the whole layout with the view.
     */
    private void addSubView(View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }


    public void setCurActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The list wants a List of IVideoSourceModel, and Java generics do not accept a List of
     * MbpVideoVO in its place, so the items are copied into a new list. Every refresh also hides
     * the loading bar.
     */
    public void refreshVideoList(List<MbpVideoVO> list) {
        List<IVideoSourceModel> modelList = new ArrayList<>();
        modelList.addAll(list);
        videoListView.refreshData(modelList);
        mLoadingView.cancel();
    }


    /**
     * Same as the plain refresh, but the position is passed to the list as well.
     */
    public void refreshVideoList(List<MbpVideoVO> list, int position) {
        List<IVideoSourceModel> modelList = new ArrayList<>();
        modelList.addAll(list);
        videoListView.refreshData(modelList, position);
        mLoadingView.cancel();
    }

    /**
     * Appends a page to the list and hides the loading bar.
     */
    public void addMoreData(List<MbpVideoVO> list) {
        List<IVideoSourceModel> modelList = new ArrayList<>();
        modelList.addAll(list);
        videoListView.addMoreData(modelList);
        mLoadingView.cancel();
    }

    /**
     * Shows the more sheet for the video at posotion, with save, share to chat, share to timeline
     * and cancel. Every button closes the sheet before it acts.
     */
    private void showMoreDialog(final int posotion) {

        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mActivity, R.style.BottomSheetDialogStyle);
        View view = View.inflate(mActivity, R.layout.video_share_dialog, null);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);
        TextView tv_share_wx = (TextView) view.findViewById(R.id.tv_share_wx);
        TextView tv_friend = (TextView) view.findViewById(R.id.tv_friend);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        mBottomSheetDialog.setContentView(view);

        View parent = (View) view.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) uses UNSPECIFIED specs, so the view reports its natural height. The
        // sheet's peek height is set to that, and the sheet opens showing all of its buttons.
        view.measure(0, 0);
        behavior.setPeekHeight(view.getMeasuredHeight());

        parent.setBackgroundResource(android.R.color.transparent);


        tv_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                // From Android 6.0, storage access must be granted at runtime. If either read or
                // write is missing, the permissions are requested with code 300 and the download
                // does not start on this tap. Below 6.0 the install-time grant is enough, so the
                // download starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final MbpVideoVO vo = mVideoAdapter.getDataList().get(posotion);
                    int hasWriteStoragePermission = mActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int hasReadStoragePermission = mActivity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && hasReadStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        //有权限
                        if (mDownloadManager == null) {
                            initDownloadManager();
                        }
                        // Preparing only asks for the media's variants. The transfer begins in the
                        // listener's onPrepared.
                        mDownloadManager.prepareDownloadMedia(vo.getVidStsSource());

                    } else {
                        //没有权限，申请权限
                        mActivity.requestPermissions(new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 300);
                    }
                } else {
                    //6.0以下
                    final MbpVideoVO vo = mVideoAdapter.getDataList().get(posotion);
                    if (mDownloadManager == null) {
                        initDownloadManager();
                    }
                    mDownloadManager.prepareDownloadMedia(vo.getVidStsSource());
                }
            }
        });

        tv_share_wx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                // Sharing first asks the server for a link, and doShare runs only after a link
                // comes back.
                final MbpVideoVO vo = mVideoAdapter.getDataList().get(posotion);
                getShareUrl(vo, SHARE_MEDIA.WEIXIN);

            }
        });
        tv_friend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                final MbpVideoVO vo = mVideoAdapter.getDataList().get(posotion);
                getShareUrl(vo, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
            }
        });


        mBottomSheetDialog.show();

    }

    /**
     * Requests a share link for vo and then shares it to share_media. A failure logs the message
     * and shows a toast, and nothing is shared.
     */
    private void getShareUrl(final MbpVideoVO vo, final SHARE_MEDIA share_media) {
        MbpVideoShareCmd cmd = new MbpVideoShareCmd(vo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                MbpLiveIndexVO MbpLiveIndexVO = (MbpLiveIndexVO) cmdSign.getData();
                doShare(vo, share_media, MbpLiveIndexVO.getShareUrl());
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                LogUtils.e("--获取视频链接--" + cmdSign.getMsg());
                ToastUtil.showToast(mActivity, "生成分享链接失败");
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Shares a web card through the UMeng ShareAction: the link as the target, the video cover as
     * the thumbnail, its title as the description, and a title naming the logged-in user. Each
     * outcome only shows a toast.
     */
    public void doShare(MbpVideoVO vo, SHARE_MEDIA media_style, String url) {
        UMImage image = new UMImage(mActivity, vo.getCover());//网络图片
        UMWeb web = new UMWeb(url);       //连接地址
        web.setThumb(image);  //缩略图
        web.setDescription(vo.getTitle());//描述
        web.setTitle("来自 " + Prefer.getInstance().getUserName() + " 分享的视频");//标题
        new ShareAction(mActivity).withMedia(web).setPlatform(media_style).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showToast(mActivity, "分享成功");

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showToast(mActivity, "分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showToast(mActivity, "分享取消");

            }
        }).share();
    }


    /**
     * Stores the listener that receives the list's load-more and view events. Set it before the
     * user reaches the end of the list.
     */
    public void setOnRefreshDataListener(AlivcVideoListView.OnRefreshDataListener onRefreshDataListener) {
        this.onRefreshDataListener = onRefreshDataListener;
    }


    /**
     * Passes the activity's resume and pause to the list's players.
     */
    public void onResume() {
        videoListView.onResume();
    }

    public void onPause() {
        videoListView.onPause();

    }

    /**
     * Clears the stored context and removes every download listener, so later download events no
     * longer reach this view.
     */
    public void onDestroy() {
        context = null;
        if (mDownloadManager != null) {
            mDownloadManager.clearDownloadInfoListener();
        }
    }

    /**
     * Hides the loading bar and lets the list show its failure state after a failed load.
     */
    public void loadFailure() {
        mLoadingView.cancel();
        videoListView.loadFailure();
    }
}
