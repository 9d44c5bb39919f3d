/*
 * Builds the home tab: a pull-to-refresh list whose sections come from a server-defined page
 * layout, with videos, live rooms, a ticker of business info and daily tasks filled in by separate
 * requests. Each pull to refresh fires those requests through Scheduler; each response hands its
 * data to HomeMultipleRecycleAdapter and refreshes only that section's row when the adapter
 * reports a position other than -1. The adapter calls back into this fragment for clicks, which
 * open screens, launch or share WeChat mini programs, or start a goods share. The goods share flow
 * runs initShare, then onShareMore for poster images, then showSaveDialog, then requestPermission
 * and downLoadSource; the fields selectedGoodsId and shareGoodsId carry the goods id between those
 * steps and recordShareResult.
 */
package com.elrovia.mb.ui.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.BcTaskPutCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.AppPageGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.BcTaskListCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpBizInfoListCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpLiveListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbMessageCenterListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGoodsPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoListCmd;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiSystemConfigGetCmd;
import com.elrovia.mb.core.vo.AppPageGetVO;
import com.elrovia.mb.core.vo.BizInfoListVO;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbLiveListVO;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.core.vo.TaskVO;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.HomeMultipleRecycleAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.community.shortvideo.AlivcShortPlayerActivity;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.me.manage.MessageCenterActivity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.DensityUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.utils.WxShareUtil;
import com.elrovia.mb.widget.MyHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseFragment
        implements
        ShareMbDialog.OnShareMoreListener,
        EasyPermissions.PermissionCallbacks,
        HomeMultipleRecycleAdapter.OnItemMaterialOrShareClickListener,
        View.OnClickListener
{

    /**
     * Request code passed to EasyPermissions for storage access and matched again in the grant
     * callback.
     */
    private static final int PERMISSION_SD = 110;//内存卡
    MainActivity activity;
    /**
     * Message "what" codes posted to mHandler by the image download callbacks, so the result toast
     * is shown through the handler.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;

    @BindView(R.id.home_recy)
    RecyclerView homeRecy;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.header)
    TwoLevelHeader header;
    @BindView(R.id.second_floor)
    ImageView secondFloor;
    @BindView(R.id.home_statusbar)
    View homeStatusBar;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_me_message)
    ImageView ivMeMessage;
    @BindView(R.id.home_title)
    LinearLayout homeTitle;


    /**
     * Scroll distance in pixels over which the title bar background fades from transparent to
     * opaque; set in initView.
     */
    private int height = 0;//渐变距离

    private HomeMultipleRecycleAdapter homeMultipleRecycleAdapter;
    /**
     * Section entries parsed from the page layout; getHomeData replaces this reference with a
     * newly parsed list on each refresh.
     */
    private ArrayList<HomeIndex> homeIndices = new ArrayList<>();
    /**
     * Running sum of vertical scroll deltas, so it tracks the list's offset from the top without
     * asking the RecyclerView for it.
     */
    private int curScrollY = 0;//页面滑动距离
    private  MyHandler mHandler;

    private LoadDialog loadDialog;
    //图片保存
    private SavePicDialog savePicDialog;
    //分享更多
    private ShareMbDialog shareMbDialog;

    /**
     * Goods id picked for sharing; onShareMore sends it to the server when it asks for a poster
     * image.
     */
    private String selectedGoodsId;
    /**
     * Stays null until the home page response arrives, after which it is pushed into the adapter
     * with setMbmId.
     */
    private String curMbmId;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // Every later click handler calls methods of MainActivity on this reference, so the
        // fragment is assumed to be hosted only by MainActivity.
        activity = (MainActivity) getActivity();
        // On KitKat and later the spacer view is set to the status bar height, which keeps the
        // title content below the system bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = homeStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            homeStatusBar.setLayoutParams(layoutParams);
        }
        height = DensityUtils.dp2px(128);
        // Only pull-down refresh is used; paging is off, while over-scroll drag stays on so the
        // header can still be pulled.
        srl.setEnableLoadMore(false);
        srl.setEnableOverScrollDrag(true);
        llSearch.setOnClickListener(this);
        ivMeMessage.setOnClickListener(this);
        initScoListener();
        setRecyData();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // The handler is created before the refresh starts, because the refresh leads to UI that
        // may later post save results to it.
        initHandle();
        initRefresh();
    }

    private void initRefresh() {
        srl.autoRefresh();
        // The two-level header gets its drag rate limit and has its second-floor mode switched
        // off.
        header.setMaxRage(4);
        header.setEnableTwoLevel(false);
        srl.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            //刷新--加载
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts five requests at once for the public sections; only getHomeData
                // ends the refresh spinner, and the others update their rows whenever they return,
                // in any order.
                getHomeData();
                getHomeVideoListData();
                getLiveListData();
                initMarqueeView();
                // Unread messages and tasks are per-user data, so they are only requested when
                // signed in.
                if (userIsLogin()) {
                    getNoticeRed();
                    getSignData(true);
                }
            }
            //头部拉动状态
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                if (homeTitle != null) {
                    //设置渐变
                    homeTitle.setAlpha(1 - Math.min(percent, 1));
                }
                if (secondFloor != null) {
                    // Moves the image down with the drag but never past the bottom of the layout.
                    // With offset 300, image height 800 and layout height 1200, the result is
                    // min(-500, 400) = -500, so the image stays above view until the drag grows.
                    secondFloor.setTranslationY(Math.min(offset - secondFloor.getHeight(), srl.getLayout().getHeight() - secondFloor.getHeight()));
                }
            }
            //加载状态改变
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {}
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {}
        });
        header.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(@NonNull RefreshLayout refreshLayout) {
                ToastUtil.showToast(activity,"欢迎进入优选汇二楼");
                // The listener shows a toast and returns false.
                return false;
            }
        });
    }

    private void initMarqueeView() {
        // Loads the ticker items; the string is a server request code.
        MbpBizInfoListCmd cmd=new MbpBizInfoListCmd("MBP_BIZ_INFO_APP_MATA");
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                List<BizInfoListVO> list= (List<BizInfoListVO>) sign.getData();
                // The shared list is cleared first, but the adapter is only given new data and
                // asked to redraw when the response has at least one item.
                bizInfoListVOS.clear();
                if (list != null && list.size()>0) {
                    bizInfoListVOS.addAll(list);
                    homeMultipleRecycleAdapter.setBizInfoListVOS(bizInfoListVOS);
                    if (homeMultipleRecycleAdapter.getBizInfoPosition() != -1) {
                        // A non-null payload lets RecyclerView bind the row partially instead of
                        // fully rebinding it; -1 means the layout has no ticker section.
                        homeMultipleRecycleAdapter.notifyItemChanged(homeMultipleRecycleAdapter.getBizInfoPosition(),new BizInfoListVO());
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) { }
        });
        Scheduler.schedule(cmd);
    }

    private void initHandle() {
        // Download callbacks post SAVE_SUCCESS or SAVE_FAILURE here, and the handler turns them
        // into toasts on the main looper.
        mHandler = new MyHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        activity.showCustomToast(activity,"保存成功,请到相册查看");
                        break;
                    case SAVE_FAILURE:
                        activity.showCustomToast(activity,"保存失败,请稍后再试");
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void initScoListener() {
        homeRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the list is idle the adapter is told scrolling has stopped; any other
                // state, dragging or settling, marks it as scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滑动停止，继续缓存图片
                    if (homeMultipleRecycleAdapter != null) {
                        homeMultipleRecycleAdapter.setIsScrolling(false);//停止滑动
                    }
                } else {
                    if (homeMultipleRecycleAdapter != null) {
                        homeMultipleRecycleAdapter.setIsScrolling(true);//滑动中，暂停加载图片
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动监听
                curScrollY += dy;
                if (curScrollY <= 0) {
                    if ((homeTitle!= null) ) {
                        homeTitle.setBackgroundColor(Color.argb(0, 251, 175, 103));
                    }
                } else if (curScrollY <= height) {
                    //滑动距离小于渐变距离时，标题栏渐渐显示
                    float scale = (float) curScrollY / height;
                    float alpha = (255 * scale);
                    if ((homeTitle!= null) ) {
                        homeTitle.setBackgroundColor(Color.argb((int) alpha, 251, 175, 103));
                    }
                } else {
                    if ((homeTitle!= null) ) {
                        homeTitle.setBackgroundColor(Color.argb(255, 251, 175, 103));
                    }
                }
            }
        });
    }

    private void setRecyData() {
        homeRecy.setHasFixedSize(true);
        // Two-span vertical grid; how many spans each section takes is decided by the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(homeRecy.getContext(),2,GridLayoutManager.VERTICAL,false);
        homeRecy.setLayoutManager(gridLayoutManager);
        // The login state is read once when the adapter is created.
        homeMultipleRecycleAdapter=new HomeMultipleRecycleAdapter(curMbmId,userIsLogin(),this);
        // The adapter is given homeIndices, which starts empty, and is then bound to the
        // RecyclerView.
        homeMultipleRecycleAdapter.addData(homeIndices);
        homeMultipleRecycleAdapter.bindToRecyclerView(homeRecy);
    }

    /**
     * Fetches the server-defined page layout for the home tab; its response rebuilds the whole
     * list.
     */
    private void getHomeData() {
        AppPageGetVO appPageGetVO = new AppPageGetVO();
        appPageGetVO.setReqCode("APP_PAGE_LOAD_HOME");
        AppPageGetCmd cmd = new AppPageGetCmd(appPageGetVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // srl is null-checked because the response may arrive after the view has been torn
                // down.
                if (srl!=null) {
                    srl.finishRefresh();
                }
                MbmUserVO mbmUserVO = (MbmUserVO) sign.getData();
                curMbmId = mbmUserVO.getMbmId();
                // Old sections are cleared and the adapter notified before the new ones are added,
                // so a response with empty page data leaves the list empty.
                homeMultipleRecycleAdapter.getData().clear();
                homeMultipleRecycleAdapter.notifyDataSetChanged();
                homeMultipleRecycleAdapter.setMbmId(curMbmId);
                if (EmptyUtils.isNotEmpty(mbmUserVO.getPageData())) {
                    // The page data string is parsed into section entries and appended; the field
                    // now holds a new list object, not the one given in setRecyData.
                    homeIndices = GetJsonDataUtil.parseHomeData(mbmUserVO.getPageData());
                    homeMultipleRecycleAdapter.addData(homeIndices);
                }
                LogUtils.e("--homeFragment--"+new Gson().toJson(homeIndices));
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                if (srl!=null) {
                    srl.finishRefresh();
                }
                // A failed layout request only stops the spinner and shows the server message;
                // sections already on screen stay as they were.
                ToastUtil.showToast(activity,sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    private void getHomeVideoListData() {
        RcMbpVideoListCmd cmd = new RcMbpVideoListCmd("MBP_VIDEO_APP_INDEX");
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // An empty or null list is ignored, so the previous videos stay in place.
                List<MbpVideoVO> list = (List<MbpVideoVO>) sign.getData();
                if (list != null && list.size()>0) {
                    if (homeMultipleRecycleAdapter!=null) {
                        homeMultipleRecycleAdapter.setVideoList(list);
                        // The section's position is looked up after the list is stored; -1 means
                        // the current layout has no video section, so nothing is redrawn.
                        if (homeMultipleRecycleAdapter.getVideoPosition() != -1) {
                            homeMultipleRecycleAdapter.notifyItemChanged(homeMultipleRecycleAdapter.getVideoPosition(),new MbpVideoVO());
                        }
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--他人视频列表错误--" +sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }
    private void getLiveListData() {
        MbpLiveListCmd cmd = new MbpLiveListCmd();
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Same pattern as the videos: store the live room list in the adapter, then redraw
                // only the live row if it exists.
                List<MbLiveListVO> list = (List<MbLiveListVO>) sign.getData();
                if (list != null && list.size()>0) {
                    if (homeMultipleRecycleAdapter!=null) {
                        homeMultipleRecycleAdapter.setLiveList(list);
                        if (homeMultipleRecycleAdapter.getLivePosition() != -1) {
                            homeMultipleRecycleAdapter.notifyItemChanged(homeMultipleRecycleAdapter.getLivePosition(),new MbLiveListVO());
                        }
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) { LogUtils.e("--小程序直播列表错误--" +sign.getMsg());  }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Ticker items shared with the adapter; initMarqueeView refills it on each refresh.
     */
    private List<BizInfoListVO> bizInfoListVOS=new ArrayList<>();

    /**
     * 获取签到数据
     */
    private void getSignData(boolean isNotify) {
        // Loads the daily task list for the signed-in user. isNotify controls whether the task row
        // is redrawn; every caller shown passes true.
        BcTaskListCmd cmd = new BcTaskListCmd("BC_TASK_DAY");
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                List<TaskVO> taskVOList = (List<TaskVO>) sign.getData();
                List<TaskVO> mbTaskVOS=new ArrayList<>();
                if (taskVOList != null && taskVOList.size()>0) {
                    for (TaskVO taskVO:taskVOList) {
                        // Tasks with id "1" are dropped, and at most two of the rest are kept. For
                        // ids 1, 2, 3, 4 the list becomes 2, 3, 4 and then 2, 3.
                        if (!taskVO.getId().equals("1")) {
                            mbTaskVOS.add(taskVO);
                        }
                    }
                    if (mbTaskVOS.size()>2) {
                        // subList returns a view backed by mbTaskVOS, which is then handed to the
                        // adapter.
                        mbTaskVOS=mbTaskVOS.subList(0,2);
                    }
                    LogUtils.e("--mbInviteVOList-"+mbTaskVOS.size());
                    if (homeMultipleRecycleAdapter!=null) {
                        homeMultipleRecycleAdapter.setTaskVOList(mbTaskVOS);
                        if (isNotify) {
                            if (homeMultipleRecycleAdapter.getTaskPosition() != -1) {
                                homeMultipleRecycleAdapter.notifyItemChanged(homeMultipleRecycleAdapter.getTaskPosition(),new TaskVO());
                            }
                        }
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--签到数据错误--" +sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onClick(View v) {
        // Search opens for anyone; the message center sends signed-out users to login first.
        switch (v.getId()) {
            case R.id.ll_search:
                activity.launch(SearchActivity.class);
                break;
            case R.id.iv_me_message:
                if (!userIsLogin()) {
                    activity.launch(LoginActivity.class);
                    return;
                }
                activity.launch(MessageCenterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMaterialClickListener(String id,String title) {
        // Opens goods details with the clicked id, and passes the title along as the FROM extra.
        startActivity(new Intent(activity,GoodsInfoActivity.class).putExtra(Constant.GOODSID, id).putExtra(Constant.FROM, title));
    }

    @Override
    public void onMyMaterialClickListener() {
        // Signed-out users are sent to login; for signed-in users this handler does nothing
        // further.
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
    }

    @Override
    public void onTaskInfoTipsListener(String hint) {
    }
    @Override
    public void onUpgradeListener() {
    }

    @Override
    public void onDoTaskClickListener(TaskVO taskVO, int currentPage) {
        // Acts on the task record's status: 1 claims the reward through doSign, -1 shows a toast,
        // and a missing record or any other status is ignored.
        if (taskVO.getTaskExecuteRecordVO()!=null) {
            int type = taskVO.getTaskExecuteRecordVO().getStatus();
            switch (type) {
                case 1:
                    doSign(taskVO,"领取奖励",currentPage);
                    break;
                case -1:
                    ToastUtil.showToast(activity,"奖励已领取");
                    break;
            }
        }
    }

    private void doSign(TaskVO taskVO, String type,int currentPage) {
        // The loading text depends on the type argument; the only caller here passes the reward
        // label, so the claiming text is shown.
        activity.showText(activity,type.equals("签到")?"签到中...":"领取中...");
        BcTaskPutCmd cmd = new BcTaskPutCmd(taskVO, "BC_TASK_RECEIVE_AWARD");
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                activity.dismiss();
                // After a successful claim the task list is fetched again, so the row shows the
                // new status.
                getSignData(true);
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                activity.dismiss();
                LogUtils.e("---点击签到或领取奖励错误--"+sign.getMsg());
                ToastUtil.showToast(activity, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onFollowGoodsListener() {
    }

    @Override
    public void onVideoClickListener(int position, List<MbpVideoVO> videoVOList) {
        // The list is copied into an ArrayList because Bundle.putParcelableArrayList needs that
        // type.
        ArrayList<MbpVideoVO> mVideoList = new ArrayList<>();
        mVideoList.addAll(videoVOList);
        Intent intent = new Intent(activity, AlivcShortPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // The player gets the starting position, the tapped video's id, a request code and the
        // full list under the keys it reads from "bundleData".
        bundle.putString("pageIndex", videoVOList.get(position).getVodId());
        bundle.putString("reqCode", "MBP_VIDEO_NEWEST");
        bundle.putParcelableArrayList("videoList", mVideoList);
        intent.putExtra("bundleData", bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onShareClickListener(BsGoodsVO goodsVO) {
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
        selectedGoodsId = goodsVO.getId();
        shareStart(goodsVO);
    }

    @Override
    public void onLiveClickListener(int type, int position, List<MbLiveListVO> mbLiveListVOList) {
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
        // Type 1 opens the live mini program directly: the last item in the list opens its plain
        // path (liveType 1), and any other item opens the share-live path plus a query of user id,
        // room id and live status. Every other type shares the room, using its name and cover
        // image.
        MbLiveListVO liveListVO = mbLiveListVOList.get(position);
        if (type == 1) {
            if (position == mbLiveListVOList.size()-1)  {
                getConfig(type,1,"","","","WX_APP_LIVE_META_DATA");
            } else {
                getConfig(type,2,"?userId="+ Prefer.getInstance().getUserId()+"&roomId="+liveListVO.getRoomId()+"&liveStatus="+liveListVO.getLiveStatus(),"","","WX_APP_LIVE_META_DATA");
            }
        } else {
            getConfig(type,2,"?userId="+ Prefer.getInstance().getUserId()+"&roomId="+liveListVO.getRoomId()+"&liveStatus="+liveListVO.getLiveStatus(),liveListVO.getName(),liveListVO.getCoverImg(),"WX_APP_LIVE_META_DATA");
        }
    }
    @Override
    public void onLiveMoreClickListener() {
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
        // The "more" entry opens the plain path, the same as tapping the last live item.
        getConfig(1,1,"","","","WX_APP_LIVE_META_DATA");
    }
    @Override
    public void onGoThreeAppletClickListener(String path,String userName) {
        if (!userIsLogin()) {
            activity.launch(LoginActivity.class);
            return;
        }
        // Path and user name come straight from the adapter item, so no config request is needed.
        goXCX(path,userName);
    }

    @Override
    public void onLoadDataListener(String type) {
        LogUtils.e("onLoadDataListener -- Home");
    }


    /**
     * Looks up the mini program settings and then either launches or shares. type picks the action
     * (1 launches, anything else shares); liveType picks the path when launching (2 uses the
     * share-live path plus param, anything else uses the plain path).
     */
    private void getConfig(final int type,int liveType, String param, String name, String url, String reqWhat) {
        RcSbiSystemConfigGetCmd cmd = new RcSbiSystemConfigGetCmd(reqWhat);
        cmd.setRespAfterDo(sign -> {
            // The response's "value" field is itself a JSON string, so it is decoded a second time
            // to reach the path and user name keys.
            Map<String, Object> hashmap = GetJsonDataUtil.json2map(sign.getSource());
            String string = (String) hashmap.get("value");
            // When the value is empty nothing is launched or shared, and the tap does nothing.
            if (EmptyUtils.isNotEmpty(string)) {
                Map<String, Object> map = GetJsonDataUtil.json2map(string);
                String path = (String) map.get("WX_APP_PATH");
                String userName = (String) map.get("WX_APP_USERNAME");
                String shareLivePath = (String) map.get("WX_APP_SHARE_LIVE_PATH");
                if (type == 1) {
                    // With param "?userId=7&roomId=12&liveStatus=101" and liveType 2, the path is
                    // the share-live path with that query appended.
                    goXCX(liveType==2?(shareLivePath+ param):path,userName);
                } else {
                    shareXCX(shareLivePath+param,userName,name,url);
                }
            }
        });
        cmd.setErrorAfterDo(sign -> LogUtils.e("--获取系统配置错误--" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }
    private void shareXCX(String shareLivePath, String useName, String name, String url) {
        ShareInfo shareInfo = new ShareInfo();
        // The share URL from preferences is given to UMMin as its web page URL, and an empty room
        // name falls back to a fixed title.
        shareInfo.targetUrl = Prefer.getInstance().getShareUrl();
        shareInfo.text = "";
        shareInfo.title = name;
        shareInfo.appletPath = shareLivePath;
        UMImage umImage = new UMImage(activity, url);
        initUMMinApp(useName,shareInfo.targetUrl, TextUtils.isEmpty(shareInfo.title) ? "优选汇红包" : shareInfo.title, shareInfo.text, shareInfo.appletPath,  umImage);
    }

    private void initUMMinApp(String id, String web, String title, String text, String path, UMImage umImage) {
        // Builds a WeChat mini program card from the web URL, thumbnail, title, description, path
        // and mini program user name, then shares it straight to WeChat with result toasts.
        UMMin umMin = new UMMin(web);
        umMin.setThumb(umImage);
        umMin.setTitle(title);
        umMin.setDescription(text);
        umMin.setPath(path);
        umMin.setUserName(id);
        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showToast(activity, getString(R.string.shareSuc));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showToast(activity, getString(R.string.shareFailed));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showToast(activity, getString(R.string.shareCancle));
                    }
                }).share();
    }

    /**
     * Opens the mini program named by useName at the given path through the WeChat SDK, using the
     * app id from WxShareUtil.
     */
    private void goXCX(String path1, String useName) {
        String wxAppId = WxShareUtil.wxAppId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = useName;
        req.path = path1;
        //0.正式版, 1.开发版, 2.体验版
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    String shareGoodsId;
    private void shareStart(BsGoodsVO bsGoodsVO) {
        // shareGoodsId is kept so recordShareResult can report which goods were shared once a
        // share succeeds.
        shareGoodsId=bsGoodsVO.getId();
        ShareInfo shareInfo = new ShareInfo();
        // Builds three links for one goods item: a web path with the invite code, a mini program
        // path with the invite id, and an applet path with the user id.
        shareInfo.targetUrl = "/goods/" + bsGoodsVO.getId()+"?mbpCode="+Prefer.getInstance().getInviteCode();
        shareInfo.text = bsGoodsVO.getSubTitle();
        shareInfo.title = bsGoodsVO.getTitle();
        shareInfo.imgUrl = bsGoodsVO.getSquareCover();
        shareInfo.path=Prefer.getInstance().getwxAppPath()+"?goodsId=" +bsGoodsVO.getId()+"&inviteId="+Prefer.getInstance().getInviteId();
        shareInfo.appletPath=Prefer.getInstance().getwxAppPath()+"?goodsId=" +bsGoodsVO.getId()+"&userId="+Prefer.getInstance().getUserId();
        shareInfo.appletId=Prefer.getInstance().getWxPathName();
        initShare(shareInfo);
    }

    /**
     * 分享
     *
     * @param shareInfo
     */
    private void initShare(ShareInfo shareInfo) {
        // There are three entries: WeChat shares directly, and the two MORE entries are poster
        // options that the dialog returns through onShareMore by their titles.
        ShareMbDialog.ShareItem[] shareItems = new ShareMbDialog.ShareItem[]{
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE,getString(R.string.goodsQrCode)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE,getString(R.string.goodsStore))
        };
        // The final this registers the fragment as the dialog's OnShareMoreListener; the
        // UMShareListener handles the outcome of direct shares.
        shareMbDialog = new ShareMbDialog(activity, null, "分享到：", shareInfo, shareItems, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                ToastUtil.showToast(activity, getString(R.string.shareSuc));
                // Share callbacks may arrive off the main thread, so recording the share is posted
                // to the UI thread.
                UiUtils.runOnUiThread(() -> recordShareResult());
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.showToast(activity, getString(R.string.shareFailed));
                LogUtils.e("-----分享错误-------"+t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.showToast(activity, getString(R.string.shareCancle));
            }
        },this);
        shareMbDialog.show();

    }


    @Override
    public void onShareMore(String title, String shareGoodsId) {
        // The goods link title copies the link and shows a toast. The QR code and store titles
        // request a poster image, and any other title does nothing.
        if (title.equals(getString(R.string.goodsLink))) {
            // Here shareGoodsId is the parameter, not the field of the same name.
            CopyUtils.copyUrl(getContext(), getContext().getResources().getString(R.string.goodsLink), shareGoodsId);
            //复制商品链接
            activity.showCustomToast(activity,"已复制商品链接");
        } else if (title.equals(getString(R.string.goodsQrCode)) || title.equals(getString(R.string.goodsStore))) {
            if (loadDialog == null) {
                loadDialog = new LoadDialog(getContext());
            }
            loadDialog.show();
            // The poster type is picked by title: "SHARE_IMG_GOODS" for the QR code entry and
            // "SHARE_IMG_MBP" for the store entry.
            String type = null;
            if (title.equals(getString(R.string.goodsQrCode))){
                type = "SHARE_IMG_GOODS";
            } else if (title.equals(getString(R.string.goodsStore))) {
                type = "SHARE_IMG_MBP";
            }
            MbpGoodsVO mbpGoodsVO=new MbpGoodsVO();
            mbpGoodsVO.setUserId(Prefer.getInstance().getUserId());
            // selectedGoodsId was set in onShareClickListener before the share dialog opened.
            mbpGoodsVO.setGoodsId(selectedGoodsId);
            RcMbpGoodsPostCmd cmd = new RcMbpGoodsPostCmd(type, mbpGoodsVO);
            cmd.setRespAfterDo(sign -> {
                MbpGoodsVO goodsVO = (MbpGoodsVO) sign.getData();
                // The returned image URL opens the save dialog before the loading dialog is
                // closed.
                showSaveDialog(goodsVO.getSharedImgUrl());
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
            });
            cmd.setErrorAfterDo(sign -> {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                ToastUtil.showToast(activity,sign.getMsg());
            });
            Scheduler.schedule(cmd);
        }
    }
    private void showSaveDialog(String img) {
        // Only one save dialog is ever created; later posters just swap its image with setImg.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(activity, img, new SavePicDialog.OnSaveOrShareListener() {
                @Override
                public void onSaveListener(String img) {
                    // Saving first checks storage permission in requestPermission.
                    requestPermission(img);
                }
                @Override
                public void onShareListener(SHARE_MEDIA share_media, String img) {
                    // The poster URL is used as both the image and its thumbnail, then shared to
                    // the platform the user chose in the dialog.
                    UMImage umImage = new UMImage(getContext(), img);
                    umImage.setThumb(new UMImage(getContext(), img));
                    new ShareAction(activity)
                            .withMedia(umImage)
                            .setPlatform(share_media)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA platform) {
                                }

                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    ToastUtil.showToast(activity, getString(R.string.shareSuc));
                                    // Image shares that succeed are recorded too, on the UI
                                    // thread, the same way as direct shares.
                                    UiUtils.runOnUiThread(() -> {
                                        recordShareResult();
                                    });
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {
                                    ToastUtil.showToast(activity, getString(R.string.shareFailed));
                                    LogUtils.e("-----分享错误-------"+t.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA platform) {
                                    ToastUtil.showToast(activity, getString(R.string.shareCancle));
                                }
                            }).share();
                }
            });
        } else {
            savePicDialog.setImg(img);
        }
        savePicDialog.setCanceledOnTouchOutside(false);
        savePicDialog.show();
    }
    /**
     * 开始下载图片
     */
    private void downLoadSource(String imgUrl) {
        // The download result comes back through FileDownLaodListener, and each outcome is posted
        // to mHandler, which shows the toast.
        FileSaveUtils.startDownSourceImg(activity, 1);
        FileSaveUtils.saveSingleImageToPhotos(activity, imgUrl, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                // mHandler is null after onDestroyView, so results that arrive late are dropped.
                if (mHandler != null) {
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }
            }

            @Override
            public void onFail() {
                if (mHandler != null) {
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        });

    }

    /**
     * Tells the server the goods item was shared; it does nothing if no goods share has started
     * yet. Success and failure are only logged.
     */
    public void recordShareResult() {
        if (TextUtils.isEmpty(shareGoodsId)){
            return;
        }
        BsGoodsVO bsGoodsVO=new BsGoodsVO();
        bsGoodsVO.setId(shareGoodsId);
        RcBsGoodsShareCmd cmd =new RcBsGoodsShareCmd(bsGoodsVO);
        cmd.setRespAfterDo(sign -> LogUtils.e("---分享成功后记录--成功--"));
        cmd.setErrorAfterDo(sign -> LogUtils.e("---分享成功后记录--失败--"+sign.getMsg()));
        Scheduler.schedule(cmd);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            case PERMISSION_SD://缓存图片
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings dialog is offered only when a permission was denied permanently; an ordinary
        // denial leaves the save undone with no message.
        if (EasyPermissions.somePermissionPermanentlyDenied(this.activity, perms)) {
            new AppSettingsDialog.Builder(this.activity)
                    .setTitle("权限获取失败")
                    .setRationale("优选汇需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        }
    }

    final void requestPermission(String img) {
        // With permission already granted, the dialog closes and the download starts; otherwise
        // the system prompt is shown under PERMISSION_SD.
        if (EasyPermissions.hasPermissions(activity, downLoadParams)) {
            if (savePicDialog != null) {
                savePicDialog.dismiss();
            }
            downLoadSource(img);
        } else {
            EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限",
                    PERMISSION_SD, downLoadParams);
        }
    }

    /**
     * 获取未读系统消息数量
     */
    private void getNoticeRed() {
        // Fetches the unread message count for the bell icon.
        RcMbMessageCenterListCmd cmd = new RcMbMessageCenterListCmd("MB_MESSAGE_COUNT_UNREAD");
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--未读系统消息--"+sign.getData());
                // The icon is unselected when the count is the string "0" and selected for any
                // other value.
                if (sign.getData().equals("0")) {
                    ivMeMessage.setSelected(false);
                } else {
                    ivMeMessage.setSelected(true);
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onVisible(boolean continuousVisibleChanged) {
        super.onVisible(continuousVisibleChanged);
        // When signed in, the badge and tasks are fetched again each time the tab becomes visible
        // with the flag false, so claims made elsewhere show up.
        if (userIsLogin()&& !continuousVisibleChanged) {
            getNoticeRed();
            getSignData(true);
        }
    }

    /**
     * RxBus subscriber for the tag: it runs a full refresh through the header, and only redraws
     * the adapter with its current data when the refresh layout is not bound.
     */
    @Subscribe(tags = {@Tag("NOTIFY_HOME_LEVEL_PRICE")})
    public void notifyHomeLevelPrice(String s) {
        if (srl != null) {
            srl.autoRefresh();
        } else {
            if (homeMultipleRecycleAdapter != null) {
                homeMultipleRecycleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the share API first, then cancels the dialogs and sets them to null so the next
        // view creates new ones.
        UMShareAPI.get(getContext()).release();
        if (savePicDialog != null) {
            savePicDialog.cancel();
            savePicDialog = null;
        }
        if (shareMbDialog != null) {
            shareMbDialog.cancel();
            shareMbDialog = null;
        }
        if (loadDialog != null) {
            loadDialog.cancel();
            loadDialog = null;
        }
        if (mHandler != null) {
            // Removing pending messages keeps save toasts from firing after the view is gone;
            // setting mHandler to null makes late download callbacks skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
        super.onDestroyView();
    }

}
