/*
 * Community home screen hosted in MainActivity: a title bar with a profile button and a search
 * field, a tabbed pager of community lists, and a floating action menu for recording video, going
 * live or publishing material. initView wires the title clicks and shows the live button only when
 * a room id is stored, and loadData wires the action menu. Each time the fragment becomes visible,
 * initFragment rebuilds the tabs for the current login state, and its page listener copies the
 * selected tab title into searchType, which the search click maps to a search screen. Video and
 * live actions need login plus the camera, audio and storage permissions, and a denied request
 * leads to a dialog that opens the app's system settings.
 */
package com.elrovia.mb.ui.activity.community;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.demo.recorder.util.PermissionUtils;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.aliyun.video.common.utils.ToastUtils;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.MainFragmentPagerAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.community.livepush.LiveNewPushActivity;
import com.elrovia.mb.ui.activity.me.source.PublishSourceActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.NoScrollViewPager;
import com.elrovia.mb.widget.SlidingTabLayout2;
import com.elrovia.mb.widget.pop.CustomCommunityWin;
import com.elrovia.mb.widget.pop.FloatingActionMenu;
import com.elrovia.mb.widget.pop.FloatingActionWidgetButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区首页
 */
public class ComNewFragment extends BaseFragment {
    /**
     * These view fields are filled and cleared by ComNewFragment_ViewBinding, so they are null
     * before binding and after unbind.
     */
    @BindView(R.id.home_title)
    LinearLayout homeTitle;
    @BindView(R.id.home_statusbar)
    View homeStatusBar;
    @BindView(R.id.home_kefu)
    ImageView homeKeFu;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabs)
    SlidingTabLayout2 tabs;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.fab_video)
    FloatingActionWidgetButton fabVideo;
    @BindView(R.id.fab_live)
    FloatingActionWidgetButton fabLive;
    @BindView(R.id.fab_resource)
    FloatingActionWidgetButton fabResource;
    @BindView(R.id.fab_video1)
    FloatingActionWidgetButton fabVideo1;
    /**
     * Reused list that initFragment clears and refills, then hands to the pager adapter.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private MainActivity activity;
    private CustomCommunityWin customCommunityWin;
    /**
     * Stays null until initFragment runs, and always matches fragmentList in order and length so a
     * page position indexes its title.
     */
    private String[] mTitles = null;
    /**
     * Must hold one of the tab title strings; the search click compares it with those exact
     * literals.
     */
    private String searchType = "小视频";//搜索时的类型
    public static ComNewFragment newInstance() {
        return new ComNewFragment();
    }

    @Override
    protected void initView() {
        // The cast throws if this fragment is placed in any activity other than MainActivity.
        activity = (MainActivity) getActivity();

        // Sizes the spacer view to getStatusBarHeight() so the title bar starts below the status
        // bar on API 19 and above; on older systems the layout height is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  //只有4.4以上安卓系统才可以实现沉浸状态栏
            ViewGroup.LayoutParams layoutParams = homeStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            homeStatusBar.setLayoutParams(layoutParams);
        }
        homeKeFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead of the personal page.
                if (!userIsLogin()) {
                    activity.launch(LoginActivity.class);
                } else {//跳转到个人主页
                    activity.launch(ComMeActivity.class);
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the current tab title to a search screen. For example, logged in and on
                // page 1 the title is "直播", so SearchLiveActivity opens; logged out, page 1 is
                // "素材圈", so SearchSourceActivity opens. Any other title, such as the ranking tab,
                // only shows a toast.
                if (searchType.equals("小视频"))
                    activity.launch(SearchShortVideoActivity.class);
                else if (searchType.equals("直播"))
                    activity.launch(SearchLiveActivity.class);
                else if (searchType.equals("素材圈"))
                    activity.launch(SearchSourceActivity.class);
                else
                    ToastUtils.show(activity, "排行榜不支持搜索");
            }
        });
        // The live button appears only when a non-empty room id is stored; with none it is GONE
        // and takes no space.
        if (Prefer.getInstance().getRoomId() != null && !TextUtils.isEmpty(Prefer.getInstance().getRoomId())) {
            fabLive.setVisibility(View.VISIBLE);
        } else {
            fabLive.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Only the action menu is wired here; the tabs are built later in onVisible.
        initOnePop();
    }

    /**
     * 初始化子菜单弹窗的事件
     */
    private void initOtherPop() {
        //内容
        String[] items = {"拍视频", "录直播", "发素材"};
        int[] iconForDrawable = {R.drawable.mb_com_video2x, R.drawable.mb_com_live2x, R.drawable.mb_com_resource2x};
        customCommunityWin = new CustomCommunityWin(activity,
                items, iconForDrawable, new CustomCommunityWin.OnItemChooseListener() {

            @Override
            public void onItemClickChooseListener(String str) {
                //内部点击事件由外部控制
                ToastUtil.showToast(activity, str);
            }
        });
        //遮罩消除事件
        customCommunityWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复背景透明度
                bgAlpha(1.0f);
            }
        });
        fabVideo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customCommunityWin != null) {
                    View contentView = customCommunityWin.getParentView();
                    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int popupHeight = contentView.getMeasuredHeight();
                    int popupWidth = contentView.getMeasuredWidth();
                    int[] location = new int[2];
                    // 获得点击控件的位置
                    v.getLocationOnScreen(location);
                    customCommunityWin.setAnimationStyle(android.R.style.Animation_Translucent);
                    customCommunityWin.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - popupWidth / 2, location[1] - popupHeight);
                    bgAlpha(.5f);//背景变暗
                }
            }
        });
    }

    /**
     * 初始化当前界面的弹窗菜单
     */
    private void initOnePop() {
        // All three buttons share one listener that branches on the clicked view's id.
        fabVideo.setOnClickListener(clickListener);
        fabLive.setOnClickListener(clickListener);
        fabResource.setOnClickListener(clickListener);
        // Lets a touch outside the open menu close it.
        fabMenu.setClosedOnTouchOutside(true);//设置触摸其他区域进行关闭操作,否则不会关闭
    }

    private void initFragment() {
        // Fresh page fragments are created on every call, so each rebuild replaces the previous
        // pages instead of reusing them.
        ShortVideoFragment videoFragment = ShortVideoFragment.newInstance();//小视频
        LiveFragment liveFragment = LiveFragment.newInstance();//直播
        SourceCircleFragment sourceCircleFragment = SourceCircleFragment.newInstance();//素材圈
        VipFragment vipFragment = VipFragment.newInstance();//VIP榜单
        // Clearing first keeps repeated visibility changes from appending duplicate pages.
        fragmentList.clear();
        // Logged in gives four tabs (video, live, material, ranking); logged out gives two (video,
        // material), so positions mean different tabs in the two states.
        if (userIsLogin()) {
            mTitles = new String[]{"小视频", "直播", "素材圈", "排行榜"};
            fragmentList.add(videoFragment);
            fragmentList.add(liveFragment);
            fragmentList.add(sourceCircleFragment);
            fragmentList.add(vipFragment);
        } else {
            mTitles = new String[]{"小视频", "素材圈"};
            fragmentList.add(videoFragment);
            fragmentList.add(sourceCircleFragment);
        }
        viewPager.setScroll(true);
        viewPager.setPageMargin(10);
        //进行预加载
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Removes listeners left by earlier calls before the new adapter and listener are
        // attached, so each rebuild adds only one listener that updates searchType.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(new MainFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        tabs.setViewPager(viewPager, mTitles);
        //设置滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.e("--搜索的类型区分  2---"+position);
                //搜索时的类型,以方便找到对应的界面
                searchType = mTitles[position];
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void bgAlpha(float bgAlpha) {
        // Applies bgAlpha to the whole host window: 0.5 makes it half transparent and 1.0 restores
        // it, with the dim-behind flag added each time.
        Window window = activity.getWindow();
        final WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = bgAlpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
    }

    /**
     * 为FAB设置事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Login comes first; a logged-out click returns before any permission check and leaves
            // the menu as it is.
            if (!userIsLogin()) {
                activity.launch(LoginActivity.class);
                return;
            }
            // The whole permission group is checked on every click, though the publish branch does
            // not use the result.
            boolean mPermissionGranted = PermissionUtils.checkPermissionsGroup(activity, permission);
            switch (view.getId()) {
                case R.id.fab_video://开始录视频
                    if (!mPermissionGranted) {
                        // Without the permissions the recording is not started here; the user must
                        // tap again after granting them.
                        PermissionUtils.requestPermissions(activity, permission, PERMISSION_REQUEST_CODE);
                    } else {
                        //安卓版本较低，暂时不支持
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                                    .setRatioMode(2)
                                    .setMaxDuration(30 * 1000)
                                    .build();
                            AlivcSvideoRecordActivity.startRecord(activity, recordParam,"community");
                        } else {
                            ToastUtil.showToast(activity, "手机版本过低，暂不支持录制");
                        }
                    }
                    break;
                case R.id.fab_live://开始录直播
                    if (!mPermissionGranted) {
                        PermissionUtils.requestPermissions(activity, permission, PERMISSION_REQUEST_CODE);
                    } else {
                        activity.launch(LiveNewPushActivity.class);
                    }
                    break;
                case R.id.fab_resource:
                    activity.launch(PublishSourceActivity.class);
                    break;
            }
            // Runs after every branch, including a permission request, so the menu toggles on each
            // logged-in click.
            fabMenu.toggle(true);

        }
    };
    //权限请求码
    public static final int PERMISSION_REQUEST_CODE = 1000;
    //保存需要用到的权限
    String permission[] = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 权限判断后回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only results carrying this screen's request code are handled below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean isPermissionAllGranted = true;
            // An empty grantResults, as with a cancelled request, leaves the flag true, so no
            // dialog appears.
            for (int grantResult : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != grantResult) {
                    // 只要有一个权限没有被授予, 则直接返回 拒绝权限请求
                    isPermissionAllGranted = false;
                    // One denial is enough to decide, so the rest are not checked.
                    break;
                }
            }

            if (!isPermissionAllGranted) {
                // 如果用户没有授权, 那么应该说明意图, 引导用户去设置里面授权.
                showPermissionDialog();
            }
        }
    }

    /**
     * Cached so that repeated denials reuse one dialog instead of stacking new ones.
     */
    AlertDialog openAppDetDialog = null;

    /**
     * 如果app 的权限被关闭 那么直接跳转到app内部的系统设置界面进行手动的开启权限
     */
    private void showPermissionDialog() {
        // A builder is set up on every call, but only the first call's builder is turned into the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("示例应用需要获取 \"相册\"、\"摄像头\" 和 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！");
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI points the settings screen at this app's own details page.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // Opens settings as a separate task that is neither kept in history nor shown in
                // recents.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });

        // Not cancelable, so the dialog closes only through one of its two buttons; the negative
        // button does nothing beyond that.
        builder.setCancelable(false);
        builder.setNegativeButton("暂不设置",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        if (openAppDetDialog == null) {
            openAppDetDialog = builder.create();
        }
        // Skips show when the cached dialog is already on screen.
        if (openAppDetDialog != null && (!openAppDetDialog.isShowing()))
            openAppDetDialog.show();
    }

    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        if (isVisible) {
            // Rebuilding on each visible change picks up a login or logout made elsewhere and
            // swaps between the two-tab and four-tab layouts.
            initFragment();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_com_new;
    }
}
