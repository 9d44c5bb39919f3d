/*
 * Builds a configurable page from a server response and handles every action the user can take on
 * its items. Refreshing sends one request for the page by its id, with a fixed request code as a
 * fallback. The response sets the action bar title and colours, and its page data is parsed into
 * HomeIndex items that a multi-type adapter lays out on a two-column grid. Logged-in users also
 * get a card-info request, and its result updates only one adapter row. Adapter callbacks open
 * goods details, the video player, task reward claims, WeChat mini-program launches or shares
 * (driven by a system-config lookup), the upgrade flow and a goods share dialog. That dialog can
 * request a poster image to save or re-share, and a successful share is then recorded. Dialogs and
 * the handler are created on demand and released in onDestroyView.
 */
package com.elrovia.mb.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.BcTaskPutCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.AppPageGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.BcTaskListCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpLiveListCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpUserCardInfoGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGoodsPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserUpgradeCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoListCmd;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiSystemConfigGetCmd;
import com.elrovia.mb.core.vo.AppPageGetVO;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbLiveListVO;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.core.vo.MbpUserCardInfoGetVO;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.core.vo.TaskVO;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.dialog.UpgradeSucDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.adapter.HomeMultipleRecycleAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.community.shortvideo.AlivcShortPlayerActivity;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.ColorParseUtils;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.utils.WxShareUtil;
import com.elrovia.mb.widget.MyHandler;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements four callback interfaces so the fragment itself is handed to the adapter, the share
 * dialog, EasyPermissions and the action bar, and every user action in the list arrives as one of
 * the overridden methods below.
 */
public class HomeNewItemFragment extends BaseFragment implements ShareMbDialog.OnShareMoreListener, EasyPermissions.PermissionCallbacks, HomeMultipleRecycleAdapter.OnItemMaterialOrShareClickListener, ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.home_recy)
    RecyclerView homeRecy;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private HomeMultipleRecycleAdapter homeMultipleRecycleAdapter;
    /**
     * Starts empty, so setRecyData binds an empty adapter; each successful page response replaces
     * this reference with the newly parsed list.
     */
    private ArrayList<HomeIndex> homeIndices = new ArrayList<>();
    /**
     * Set in shareStart and read by recordShareResult; it is not cleared, so a later share success
     * records the most recently opened goods.
     */
    String shareGoodsId;
    private SavePicDialog savePicDialog;
    /**
     * Message codes that downLoadSource posts to mHandler; handleMessage maps each one to a toast.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    /**
     * Created in loadData through initHandle and set to null in onDestroyView, which is why the
     * download callbacks check it for null before posting.
     */
    private MyHandler mHandler;
    /**
     * Page id read from the arguments in initView; when empty, getHomeData falls back to a fixed
     * request code.
     */
    private String targetId;
    private LoadDialog loadDialog;
    /**
     * Goods id of the item whose share button was tapped; onShareMore uses it as the goodsId of
     * the poster request.
     */
    private String selectedGoodsId;
    /**
     * Still null when the adapter is built in setRecyData; each page response overwrites it and
     * pushes it to the adapter through setMbmId.
     */
    private String curMbmId;
    /**
     * Request code that requestPermission passes to EasyPermissions.
     */
    private static final int PERMISSION_SD = 110;
    /**
     * Assigned only inside the getContext override, and every method here reads this field rather
     * than calling getActivity again.
     */
    MicroPageActivity activity;
    /**
     * Created on the first tips request and then reused, with only its content changed, until
     * onDestroyView cancels it.
     */
    private SimpleDialog mSimpleDialog;

    /**
     * Stores the page id in the arguments bundle rather than a field, so Android restores it when
     * the fragment is recreated; a null or empty id makes getHomeData use its fallback request.
     */
    public static HomeNewItemFragment getInstance(String microPageId) {
        HomeNewItemFragment homeNewItemFragment = new HomeNewItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.MICROPAGE_ID, microPageId);
        homeNewItemFragment.setArguments(bundle);
        return homeNewItemFragment;
    }

    /**
     * Download callbacks only post SAVE_SUCCESS or SAVE_FAILURE here, and the toast is shown from
     * this handler rather than from inside the download listener.
     */
    private void initHandle() {
        mHandler = new MyHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any other message code is ignored.
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        HomeNewItemFragment.this.activity.showCustomToast(HomeNewItemFragment.this.activity, "保存成功,请到相册查看");
                        break;
                    case SAVE_FAILURE:
                        HomeNewItemFragment.this.activity.showCustomToast(HomeNewItemFragment.this.activity, "保存失败,请稍后再试");
                        break;
                }
            }
        };
    }


    @Override
    protected void initView() {
        // The action bar is set up before anything else with an empty title; the page response
        // fills in the title and colours later.
        initActionbar();
        targetId = getArguments().getString(Constant.MICROPAGE_ID);
        // Load-more is turned off because the whole page arrives in a single response, while
        // over-scroll drag stays on so pull-to-refresh still feels elastic.
        srl.setEnableLoadMore(false);
        srl.setEnableOverScrollDrag(true);
        setRecyData();
    }

    @Override
    public Context getContext() {
        // Refreshes the cached host on every call; the cast throws ClassCastException if the host
        // is not a MicroPageActivity, and while detached the application instance is returned
        // instead.
        activity = (MicroPageActivity) getActivity();
        return activity == null ? MbApp.getInstance() : activity;
    }

    @Override
    protected void loadData() {
        // The handler is created before the refresh starts so that it exists before any download
        // can post a save result.
        initHandle();
        initRefresh();
    }

    private void initActionbar() {

        actionbar.setData("", R.drawable.mb_left_back_wihte, null, R.drawable.rc_search_icon, null, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        actionbar.setLineVisiable(View.GONE);
    }

    private void setRecyData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        homeRecy.setLayoutManager(gridLayoutManager);
        homeMultipleRecycleAdapter = new HomeMultipleRecycleAdapter(curMbmId, userIsLogin(), this);
        homeMultipleRecycleAdapter.addData(homeIndices);
        homeMultipleRecycleAdapter.bindToRecyclerView(homeRecy);
    }

    private void initRefresh() {
        // autoRefresh starts the refresh animation programmatically, and the listener's onRefresh
        // below then performs the actual data load.
        srl.autoRefresh();
        srl.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The page is requested on every refresh; the card request is added only for
                // logged-in users because its key depends on their stored member level.
                getHomeData();
                if(userIsLogin()){
                    getUserCard();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }
        });
    }

    private void getHomeData() {
        // Example: with targetId "42" the request carries id "42" only; with an empty or null
        // targetId it carries id "0" plus the APP_PAGE_USER_CENTER request code.
        AppPageGetVO appPageGetVO = new AppPageGetVO();
        if (EmptyUtils.isNotEmpty(targetId)) {
            appPageGetVO.setId(targetId);
        } else {
            appPageGetVO.setId("0");
            appPageGetVO.setReqCode("APP_PAGE_USER_CENTER");
        }
        AppPageGetCmd appPageGetCmd = new AppPageGetCmd(appPageGetVO);
        appPageGetCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                // The callback can arrive after the view is torn down and ButterKnife fields
                // cleared, so the refresh layout is checked for null before it is stopped.
                if (srl != null) {
                    srl.finishRefresh();
                    srl.finishLoadMore();
                }
                // Whatever the page request returns is treated as an MbmUserVO; its id, name, text
                // colour, background colour and page JSON drive everything below.
                MbmUserVO mbmUserVO = (MbmUserVO) iSign.getData();
                curMbmId = mbmUserVO.getMbmId();
                // Both colour calls pass a fixed hex string together with the server value and a
                // "#" argument to the action bar.
                actionbar.setTitleTextColor(ColorParseUtils.getColor("#ffffff", mbmUserVO.getTextColor()), "#");
                actionbar.setTitle(mbmUserVO.getName());
                actionbar.setbgColor(ColorParseUtils.getColor("#f4bdb3", mbmUserVO.getBgColor()), "#");
                // Old items are cleared and notified first, so the list is emptied even when the
                // new response has no page data.
                homeMultipleRecycleAdapter.getData().clear();
                homeMultipleRecycleAdapter.notifyDataSetChanged();

                // The adapter gets the new mbm id before the parsed items are added, so the rows
                // built from them can read it.
                homeMultipleRecycleAdapter.setMbmId(curMbmId);
                if (EmptyUtils.isNotEmpty(mbmUserVO.getPageData())) {
                    // Page data is a JSON string that GetJsonDataUtil turns into typed HomeIndex
                    // items; an empty string leaves the list empty.
                    homeIndices = GetJsonDataUtil.parseHomeData(mbmUserVO.getPageData());
                    homeMultipleRecycleAdapter.addData(homeIndices);
                }

            }
        });
        appPageGetCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                // On failure only the refresh animation is stopped and the server message is
                // shown; the existing items stay on screen.
                if (srl != null) {
                    srl.finishRefresh();
                }

                ToastUtil.showToast(activity, iSign.getMsg());

            }
        });
        Scheduler.schedule(appPageGetCmd);

    }

    /**
     * Picks the card query key from the stored level: the reduced level if it is non-empty,
     * otherwise the member level. Example: reduced "" with member "F" gives the VIP key, while
     * reduced "B" gives the proxy key whatever the member level is.
     */
    private void getUserCard() {//VIP/代理商 卡片信息
        String reduceMemberLevel = Prefer.getInstance().getReduceMemberLevel();
        String levl = reduceMemberLevel.isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel();
        String key;
        if (levl.equals("F")) {
            key = "MBP_USER_VIP_CARD_INFO_GET";
        } else {
            key = "MBP_USER_PROXY_CARD_INFO_GET";
        }
        MbpUserCardInfoGetCmd mbpUserCardInfoGetCmd = new MbpUserCardInfoGetCmd(key);
        mbpUserCardInfoGetCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                // The card data is stored on the adapter even when no card row exists yet, so a
                // row created later can still bind it.
                MbpUserCardInfoGetVO mbpUserCardInfoGetVO = (MbpUserCardInfoGetVO) iSign.getData();
                if (homeMultipleRecycleAdapter != null) {
                    homeMultipleRecycleAdapter.setMbpUserCardInfoGetVO(mbpUserCardInfoGetVO);
                    // A position of -1 means the page has no card row. Passing a non-null payload
                    // to notifyItemChanged lets RecyclerView run a partial bind of that single row
                    // instead of a full rebind.
                    if (homeMultipleRecycleAdapter.getUserCardPosition() != -1)//局部刷新
                        homeMultipleRecycleAdapter.notifyItemChanged(homeMultipleRecycleAdapter.getUserCardPosition(), new MbpUserCardInfoGetVO());
                }
            }
        });
        mbpUserCardInfoGetCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                LogUtils.e("--获取用户卡片信息错误--" + iSign.getMsg());
            }
        });
        Scheduler.schedule(mbpUserCardInfoGetCmd);
    }

    /**
     * Same pattern as the card request: the video list is stored on the adapter and only the video
     * row, if present, is partially refreshed with a payload.
     */
    private void getHomeVideoListData() {
        RcMbpVideoListCmd rcMbpVideoListCmd = new RcMbpVideoListCmd("MBP_VIDEO_APP_INDEX");
        rcMbpVideoListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                List<MbpVideoVO> mbpVideoVOList = (List<MbpVideoVO>) iSign.getData();
                if (homeMultipleRecycleAdapter != null) {
                    homeMultipleRecycleAdapter.setVideoList(mbpVideoVOList);
                    if (homeMultipleRecycleAdapter.getVideoPosition() != -1)//局部刷新
                        homeMultipleRecycleAdapter.notifyItemChanged(homeMultipleRecycleAdapter.getVideoPosition(), new MbpVideoVO());
                }
            }
        });
        rcMbpVideoListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                LogUtils.e("--他人视频列表错误--" + iSign.getMsg());
            }
        });
        Scheduler.schedule(rcMbpVideoListCmd);
    }

    /**
     * Stores the live-room list on the adapter and refreshes only the live row when the adapter
     * reports one.
     */
    private void getLiveListData() {
        MbpLiveListCmd mbpLiveListCmd = new MbpLiveListCmd();
        mbpLiveListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                List<MbLiveListVO> mbLiveListVOList = (List<MbLiveListVO>) iSign.getData();
                if (homeMultipleRecycleAdapter != null) {
                    homeMultipleRecycleAdapter.setLiveList(mbLiveListVOList);
                    if (homeMultipleRecycleAdapter.getLivePosition() != -1)//局部刷新
                        homeMultipleRecycleAdapter.notifyItemChanged(homeMultipleRecycleAdapter.getLivePosition(), new MbLiveListVO());
                }
            }
        });
        mbpLiveListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                LogUtils.e("--小程序直播列表错误--" + iSign.getMsg());
            }
        });
        Scheduler.schedule(mbpLiveListCmd);
    }

    /**
     * Requests the daily task list, drops the task with id "1" and keeps at most the first two
     * that remain. Example: ids 1, 2, 3, 4 give [2, 3]. isNotify is true only after a reward
     * claim, and only then is the task row partially refreshed; otherwise the list is just stored
     * for the next bind.
     */
    private void getSignData(boolean isNotify) {
        BcTaskListCmd bcTaskListCmd = new BcTaskListCmd("BC_TASK_DAY");
        bcTaskListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                List<TaskVO> taskVOList = (List<TaskVO>) iSign.getData();
                List<TaskVO> shownTaskVOList = new ArrayList<>();
                for (TaskVO taskVO : taskVOList) {
                    if (!taskVO.getId().equals("1"))
                        shownTaskVOList.add(taskVO);
                }
                // subList returns a view of the filtered list, limited here to two entries.
                if (shownTaskVOList.size() > 2)
                    shownTaskVOList = shownTaskVOList.subList(0, 2);
                LogUtils.e("--mbInviteVOList-" + shownTaskVOList.size());
                if (homeMultipleRecycleAdapter != null) {
                    homeMultipleRecycleAdapter.setTaskVOList(shownTaskVOList);
                    if (isNotify) {//领取奖励
                        if (homeMultipleRecycleAdapter.getTaskPosition() != -1)//局部刷新
                            homeMultipleRecycleAdapter.notifyItemChanged(homeMultipleRecycleAdapter.getTaskPosition(), new TaskVO());
                    }
                }
            }
        });
        bcTaskListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                LogUtils.e("--签到数据错误--" + iSign.getMsg());
            }
        });
        Scheduler.schedule(bcTaskListCmd);
    }

    @Override
    public void onMaterialClickListener(String position, String type) {
        // The value named position is sent as the goods id extra and type as the origin extra, so
        // the details screen receives whatever the adapter passes as these strings.
        startActivity(new Intent(activity, GoodsInfoActivity.class).putExtra(Constant.GOODSID, position).putExtra(Constant.FROM, type));

    }

    @Override
    public void onMyMaterialClickListener() {
        // Logged-out users are sent to login; for logged-in users this callback does nothing
        // further.
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
    }

    /**
     * The reward state comes from the task's execute record, not from the status argument. A null
     * record does nothing, -1 shows the already-claimed toast, 1 starts a claim, and any other
     * value is ignored.
     */
    @Override
    public void onDoTaskClickListener(TaskVO taskVO, int status) {
        if (taskVO.getTaskExecuteRecordVO() == null)
            return;
        int signStatus = taskVO.getTaskExecuteRecordVO().getStatus();
        switch (signStatus) {
            case -1:
                ToastUtil.showToast(activity, "奖励已领取");
                break;
            case 1:
                doSign(taskVO, "领取奖励");
                break;
        }
    }

    private void doSign(TaskVO taskVO, String msg) {
        // The progress text depends on msg; onDoTaskClickListener always passes the claim label,
        // so the claiming text is what shows from there.
        activity.showText(activity, msg.equals("签到") ? "签到中..." : "领取中...");
        BcTaskPutCmd bcTaskPutCmd = new BcTaskPutCmd(taskVO, "BC_TASK_RECEIVE_AWARD");
        bcTaskPutCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                activity.dismiss();
                // After a successful claim the task list is fetched again with notify set, so the
                // task row shows the new state.
                getSignData(true);
            }
        });
        bcTaskPutCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                activity.dismiss();
                LogUtils.e("---点击签到或领取奖励错误--" + iSign.getMsg());
                ToastUtil.showToast(activity, iSign.getMsg());
            }
        });
        Scheduler.schedule(bcTaskPutCmd);
    }

    @Override
    public void onVideoClickListener(int position, List<MbpVideoVO> videoList) {
        // The list is copied into a new ArrayList because putParcelableArrayList requires that
        // type; the cast below relies on this copy.
        List<MbpVideoVO> mVideoList = new ArrayList<>();
        mVideoList.addAll(videoList);
        Intent intent = new Intent(activity, AlivcShortPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The clicked video's vod id is sent together with its index and a fixed request code; the
        // player receives everything inside the nested bundleData bundle.
        bundle.putString("pageIndex", videoList.get(position).getVodId());
        bundle.putString("reqCode", "MBP_VIDEO_NEWEST");
        bundle.putParcelableArrayList("videoList", (ArrayList<MbpVideoVO>) mVideoList);
        intent.putExtra("bundleData", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onShareClickListener(BsGoodsVO bsGoodsVO) {
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
        // The id is kept in selectedGoodsId for the poster request in onShareMore, and shareStart
        // also stores it in shareGoodsId for recording the share.
        selectedGoodsId = bsGoodsVO.getId();
        shareStart(bsGoodsVO);
    }

    @Override
    public void onLiveClickListener(int from, int position, List<MbLiveListVO> mbLiveListVOList) {
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
        // The clicked room is read before the branch, so position must be a valid index even for
        // the more entry.
        MbLiveListVO mbLiveList = mbLiveListVOList.get(position);
        // When from is 1 the list belongs to the "more" entry. Its last element opens the
        // mini-program home (mode 1), and any other element opens that room (mode 2). Any other
        // from value shares the room as a mini-program card with its name and cover.
        if (from == 1) {//是否是点击更多入口
            if (position == mbLiveListVOList.size() - 1) {
                getConfig(from, 1, "", "", "", "WX_APP_LIVE_META_DATA");

            } else {
                // %d requires getLiveStatus to return an integral type, or String.format throws.
                // Example: user u1, room r9 and status 101 give
                // ?userId=u1&roomId=r9&liveStatus=101.
                String appletPath = String.format("?userId=%s&roomId=%s&liveStatus=%d", Prefer.getInstance().getUserId(), mbLiveList.getRoomId(), mbLiveList.getLiveStatus());
                getConfig(from, 2, appletPath, "", "", "WX_APP_LIVE_META_DATA");
            }

        } else {
            String appletPath = String.format("?userId=%s&roomId=%s&liveStatus=%d", Prefer.getInstance().getUserId(), mbLiveList.getRoomId(), mbLiveList.getLiveStatus());
            getConfig(from, 2, appletPath, mbLiveList.getName(), mbLiveList.getCoverImg(), "WX_APP_LIVE_META_DATA");
        }
    }

    @Override
    public void onLiveMoreClickListener() {
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
        // Same request as tapping the last element of a "more" list: open the mini-program home
        // with no extra path.
        getConfig(1, 1, "", "", "", "WX_APP_LIVE_META_DATA");
    }

    @Override
    public void onGoThreeAppletClickListener(String path, String name) {
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
        // The name argument is used as the mini-program user name that goXCX launches, and path is
        // used unchanged.
        goXCX(path, name);
    }

    @Override
    public void onTaskInfoTipsListener(String taskTips) {
        // Empty tips show nothing. An existing dialog gets new content only while hidden, so if it
        // is already showing, show is called again with the old text.
        if (EmptyUtils.isEmpty(taskTips))
            return;
        if (mSimpleDialog == null) {
            mSimpleDialog = new SimpleDialog(activity, taskTips, "提示", null, "确定",
                    new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {

                        }

                        @Override
                        public void onNegBtnClick() {

                        }
                    });
        } else if (mSimpleDialog != null && !mSimpleDialog.isShowing()) {
            mSimpleDialog.setContent(taskTips);
        }
        mSimpleDialog.show();
    }

    @Override
    public void onUpgradeListener() {//升级
        // The success dialog offers two choices: the positive button opens the micropage route and
        // the negative one does not, but both finish the host activity. On failure only the server
        // message is shown.
        RcMbpUserUpgradeCmd rcMbpUserUpgradeCmd = new RcMbpUserUpgradeCmd();
        rcMbpUserUpgradeCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign iSign) {
                new UpgradeSucDialog(activity, "一级代理", true, new UpgradeSucDialog.onButtonClickListener() {
                    @Override
                    public void positiveClick() {
                        ARouter.getInstance().build("/app/page/micropage").navigation();
                        activity.finish();
                    }

                    @Override
                    public void negativeClick() {//不领取礼包
                        activity.finish();
                    }
                }).show();
            }
        });
        rcMbpUserUpgradeCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign iSign) {

                ToastUtil.showToast(activity, iSign.getMsg());
            }
        });
        Scheduler.schedule(rcMbpUserUpgradeCmd);
    }

    @Override
    public void onFollowGoodsListener() {
        // Opens the followed-goods list through its ARouter path.
        ARouter.getInstance().build("/app/page/goods_attention_list").navigation();
    }

    /**
     * Reads system config under reqCode. The response source is JSON whose "value" field is itself
     * a JSON string, so it is parsed twice before the three keys are read. Example: with
     * WX_APP_SHARE_LIVE_PATH equal to P and path "?userId=u1…", mode 2 launches or shares
     * P?userId=u1…, while mode 1 launches WX_APP_PATH unchanged.
     */
    private void getConfig(int from, int shareOrGo, String path, String goodsName, String goodsUrl, String reqCode) {
        RcSbiSystemConfigGetCmd cmd = new RcSbiSystemConfigGetCmd(reqCode);
        cmd.setRespAfterDo(sign -> {
            Map<String, Object> value = GetJsonDataUtil.json2map(sign.getSource());
            Map<String, Object> interfaceConfigs = GetJsonDataUtil.json2map((String) value.get("value"));
            String wx_app_path = (String) interfaceConfigs.get("WX_APP_PATH");
            String wxAppId = (String) interfaceConfigs.get("WX_APP_USERNAME");
            String live_path = (String) interfaceConfigs.get("WX_APP_SHARE_LIVE_PATH");
            if (from == 1) {//判断是否 点击--更多按钮
                // Mode 1 ignores path because the home entry needs no room query.
                String realPath = shareOrGo == 2 ? live_path + path : wx_app_path;
                goXCX(realPath, wxAppId);//进入小程序
            } else {
                shareXCX(live_path + path, wxAppId, goodsName, goodsUrl);
            }
        });
        cmd.setErrorAfterDo(sign -> LogUtils.e("--获取系统配置错误--" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    private void shareXCX(String path, String wxAppId, String goodsName, String goodsUrl) {
        ShareInfo shareInfo = new ShareInfo();
        // The stored share URL goes into UMMin as the webpage URL; an empty title is replaced by a
        // fixed default title, and the cover URL becomes the thumbnail.
        shareInfo.targetUrl = Prefer.getInstance().getShareUrl();
        shareInfo.text = "";
        shareInfo.title = goodsName;
        shareInfo.appletPath = path;
        initUMMinApp(wxAppId, shareInfo.targetUrl,
                TextUtils.isEmpty(shareInfo.title) ? "最星系红包" : shareInfo.title,
                shareInfo.text, shareInfo.appletPath, new UMImage(activity, goodsUrl));
    }

    /**
     * Builds a WeChat mini-program card: setUserName takes the mini-program id and setPath the
     * page plus query. The callback only shows toasts, so these shares are not recorded with
     * recordShareResult.
     */
    private void initUMMinApp(String wxAppId, String webpageUrl, String title, String text, String appletPath, UMImage imgUrl) {
        UMMin umMin = new UMMin(webpageUrl);
        umMin.setThumb(imgUrl);
        umMin.setTitle(title);
        umMin.setDescription(text);
        umMin.setPath(appletPath);
        umMin.setUserName(wxAppId);
        new ShareAction(activity).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, getString(R.string.shareSuc));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast(activity, getString(R.string.shareFailed));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, getString(R.string.shareCancle));
                    }
                })
                .share();
    }

    private void goXCX(String path, String wxAppId) {
        // The API is created with the app's own WeChat app id, while the request's userName picks
        // which mini program opens; the release type always opens the published build.
        String appid = WxShareUtil.wxAppId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wxAppId;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    /**
     * 分享
     *
     * @param bsGoodsVO
     */
    private void shareStart(BsGoodsVO bsGoodsVO) {
        // Example for goods id g1: the target URL is /goods/g1?mbpCode= followed by the stored
        // invite code; path carries inviteId and appletPath carries userId, both appended to the
        // stored mini-program path.
        shareGoodsId = bsGoodsVO.getId();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.targetUrl = "/goods/" + bsGoodsVO.getId() + "?mbpCode="
                + Prefer.getInstance().getInviteCode();
        shareInfo.text = bsGoodsVO.getSubTitle();
        shareInfo.title = bsGoodsVO.getTitle();
        shareInfo.imgUrl = bsGoodsVO.getSquareCover();
        shareInfo.path = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&inviteId="
                + Prefer.getInstance().getInviteId();
        shareInfo.appletPath = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&userId="
                + Prefer.getInstance().getUserId();
        shareInfo.appletId = Prefer.getInstance().getWxPathName();
        initShare(shareInfo);
    }

    /**
     * Kept as a field only so onDestroyView can cancel the dialog; initShare replaces it with a
     * new dialog on each share.
     */
    private ShareMbDialog shareMbDialog;

    private void initShare(ShareInfo shareInfo) {
        // There are three entries: WeChat, plus two MORE entries that differ only by label. Taps
        // on the MORE entries come back through onShareMore with that label as the key, because
        // this fragment is passed as the dialog's listener.
        ShareMbDialog.ShareItem[] shareItems = new ShareMbDialog.ShareItem[3];
        shareItems[0] =
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin));
        shareItems[1] = new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsQrCode));
        shareItems[2] = new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsStore));
        shareMbDialog = new ShareMbDialog(activity, null, "分享到：", shareInfo, shareItems,
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, getString(R.string.shareSuc));

                        // A share counts only on onResult, and recordShareResult is posted to the
                        // UI thread from there.
                        UiUtils.runOnUiThread(() -> recordShareResult());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtil.showToast(activity, getString(R.string.shareFailed));
                        LogUtils.e("-----分享错误-------" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtil.showToast(activity, getString(R.string.shareCancle));
                    }
                }, this);
        shareMbDialog.show();
    }

    @Override
    public void onShareMore(String key, String url) {
        // Keys are compared with the same string resources the dialog items use, so renaming a
        // resource changes which branch matches; any unmatched key does nothing.
        if (key.equals(getString(R.string.goodsLink))) {
            CopyUtils.copyUrl(activity, getContext().getResources().getString(R.string.goodsLink), url);
            activity.showCustomToast(activity, "已复制商品链接");
        } else if (key.equals(getString(R.string.goodsQrCode)) || key.equals(getString(R.string.goodsStore))) {
            // The loading dialog is created once and reused, and both request callbacks dismiss
            // it.
            if (loadDialog == null)
                loadDialog = new LoadDialog(activity);
            loadDialog.show();
            String reqCode = null;
            // The QR-code entry requests SHARE_IMG_GOODS and the store entry SHARE_IMG_MBP; since
            // the outer branch already matched one of them, reqCode is never left null.
            if (key.equals(getString(R.string.goodsQrCode)))
                reqCode = "SHARE_IMG_GOODS";
            else if (key.equals(getString(R.string.goodsStore)))
                reqCode = "SHARE_IMG_MBP";

            MbpGoodsVO goodsVO = new MbpGoodsVO();
            goodsVO.setUserId(Prefer.getInstance().getUserId());
            goodsVO.setGoodsId(selectedGoodsId);

            RcMbpGoodsPostCmd cmd = new RcMbpGoodsPostCmd(reqCode, goodsVO);
            cmd.setRespAfterDo(sign -> {
                MbpGoodsVO sharedGoodsVO = (MbpGoodsVO) sign.getData();
                // The returned shared-image URL is handed to the save dialog, which either saves
                // it or shares it.
                String localUrl = sharedGoodsVO.getSharedImgUrl();
                showSaveDialog(localUrl);
                loadDialog.dismiss();
            });
            cmd.setErrorAfterDo(sign -> {
                loadDialog.dismiss();
                ToastUtil.showToast(activity, sign.getMsg());
            });
            Scheduler.schedule(cmd);
        }
    }

    private void showSaveDialog(String localUrl) {
        // The dialog and its listener are built once; later posters only swap the image through
        // setImg, so the listener stays the same for the dialog's lifetime.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(activity, localUrl, new SavePicDialog.OnSaveOrShareListener() {
                @Override
                public void onSaveListener(String sourceImage) {
                    // Saving goes through the permission check first; the download starts only
                    // once storage access is granted.
                    requestPermission(sourceImage);
                }

                @Override
                public void onShareListener(SHARE_MEDIA platform, String sourceImage) {
                    // The poster image is used both as the shared media and as its own thumbnail,
                    // and the share goes to whichever platform the dialog picked.
                    UMImage umImage = new UMImage(getContext(), sourceImage);
                    umImage.setThumb(new UMImage(getContext(), sourceImage));
                    new ShareAction(activity).withMedia(umImage).setPlatform(platform).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.showToast(activity, getString(R.string.shareSuc));
                            // As with the share dialog, only a successful result records the share
                            // on the UI thread.
                            UiUtils.runOnUiThread(() -> recordShareResult());
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.showToast(activity, getString(R.string.shareFailed));
                            LogUtils.e("-----分享错误-------" + throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.showToast(activity, getString(R.string.shareCancle));
                        }
                    }).share();
                }
            });
        } else {
            savePicDialog.setImg(localUrl);
        }
        // Outside touches cannot close the dialog, so it is left only through its own buttons or
        // by the dismiss in requestPermission.
        savePicDialog.setCanceledOnTouchOutside(false);
        savePicDialog.show();
    }

    private void downLoadSource(String sourceImage) {
        // The start call is made before the save. Success or failure is reported only through the
        // handler, which may be null once the view is destroyed.
        FileSaveUtils.startDownSourceImg(activity, 1);
        FileSaveUtils.saveSingleImageToPhotos(activity, sourceImage, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                if (mHandler != null)
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
            }

            @Override
            public void onFail() {
                if (mHandler != null)
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            }
        });
    }

    public void recordShareResult() {
        // Without a goods id there is nothing to record; otherwise the id is sent in a goods share
        // command, and both outcomes are only logged.
        if (TextUtils.isEmpty(shareGoodsId)) {
            return;
        }
        BsGoodsVO goodsVO = new BsGoodsVO();
        goodsVO.setId(shareGoodsId);
        RcBsGoodsShareCmd cmd = new RcBsGoodsShareCmd(goodsVO);
        cmd.setRespAfterDo(sign -> LogUtils.e("---分享成功后记录--成功--"));
        cmd.setErrorAfterDo(sign -> LogUtils.e("---分享成功后记录--失败--" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    /**
     * Nothing is started here, so after granting access the user must tap save again to download.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog appears only when some permission is permanently denied; an ordinary
        // denial leaves the screen as it is.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity).setTitle("权限获取失败")
                    .setRationale("最星系需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    final void requestPermission(String sourceImage) {
        // With access already granted, the save dialog is dismissed and the download starts.
        // Otherwise EasyPermissions asks with PERMISSION_SD, and the outcome arrives in the two
        // callbacks above.
        boolean hasPermission = EasyPermissions.hasPermissions(activity, downLoadParams);
        if (hasPermission) {
            if (savePicDialog != null)
                savePicDialog.dismiss();
            downLoadSource(sourceImage);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限",
                    PERMISSION_SD, downLoadParams);
        }
    }

    @Override
    public void onLeftClick() {
        // Left action bar icon closes the host activity, and the right icon opens search.
        activity.finish();
    }

    @Override
    public void onRightClick() {
        activity.launch(SearchActivity.class);
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // The card is requested again only when a logged-in user's visibility flag is false.
        if (userIsLogin() && !isVisibleToUser)
            getUserCard();
    }

    @Override
    public void onDestroyView() {
        // Each dialog and the handler are cancelled and set to null before super, so pending save
        // messages are dropped and the lazily created dialogs are rebuilt if the view returns.
        if (null != savePicDialog) {
            savePicDialog.cancel();
            savePicDialog = null;
        }

        if (null != shareMbDialog) {
            shareMbDialog.cancel();
            shareMbDialog = null;
        }

        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }

        if (mSimpleDialog != null) {
            mSimpleDialog.cancel();
            mSimpleDialog = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutRes() {
        // Layout that ButterKnife binds to the action bar, list and refresh layout fields.
        return R.layout.fragment_new_item_home;
    }

    /**
     * Empty implementation; this fragment keeps the page id it got in its arguments.
     */
    @Override
    public void onLoadDataListener(String microPageId) {

    }

}
