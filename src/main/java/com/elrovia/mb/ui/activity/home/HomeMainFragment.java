/*
 * Hosts the home screen, with a header holding search, customer service and a notice line above a
 * pager of channel tabs. After inflation it sizes the status bar spacer and asks the server for
 * the user's channel list. The reply fills per-channel colour lists and titles, then builds one
 * HomeItemFragment for each channel that has index page data. Page changes recolour the tabs and
 * header from those same lists, so titles, colours and pages must stay in one order. onResume
 * picks the notice and the screen its tap opens from stored account flags, and customer service
 * opens only after the IM connection event has arrived.
 */
package com.elrovia.mb.ui.activity.home;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbmUserListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.MyFragmentPagerAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.setting.SettingActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.MarqueeTextView;
import com.elrovia.mb.widget.NoScrollViewPager;
import com.elrovia.mb.widget.SlidingTabLayout2;
import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeMainFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tabs)
    SlidingTabLayout2 tabs;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.home_kefu)
    ImageView homeKefu;
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.home_title)
    LinearLayout homeTitle;
    @BindView(R.id.home_statusbar)
    View homeStatusbar;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;

    private View view;
    private Unbinder unbinder;
    private String[] mTitles;
    /**
     * Background and text colours of the kept channels, in list order, filled by initChannels;
     * page positions index straight into both lists.
     */
    private List<Integer> BGCOLORS = new ArrayList<>();
    private List<Integer> TEXTCOLORS = new ArrayList<>();

    private List<Fragment> fragmentList = new ArrayList<>();

    private MainActivity activity;
    /**
     * Which notice is showing: 1 locked, 2 not verified, 3 no bank card, -1 none; the notice tap
     * reads it.
     */
    private int currentSataus = -1;

    /**
     * Set true by the CONNECT_RONG_SUC event; until then the customer service icon only shows a
     * toast.
     */
    private boolean connectRongStatus = false;

    public HomeMainFragment() {
    }

    public static HomeMainFragment newInstance() {
        HomeMainFragment fragment = new HomeMainFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_home, container, false);

        // Registered here and unregistered in onDestroyView. Keep the two calls paired.
        RxBus.get().register(this);
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();

        // The spacer takes the status bar height only on KitKat and later; on older versions it
        // keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = homeStatusbar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            homeStatusbar.setLayoutParams(layoutParams);
        }

        initView();
        getStarList();

        return view;
    }

    private void getStarList() {
        RcMbmUserListCmd rcMbmUserListCmd = new RcMbmUserListCmd("MBM_LIST_LOAD_PAGE");
        rcMbmUserListCmd.setRespAfterDo(cmdSign -> {
            // homeTitle is null once the bindings are cleared, so a reply that arrives after
            // onDestroyView is dropped.
            if (homeTitle == null) {
                return;
            }
            // Unchecked cast: initChannels and initFragment treat each entry as an MbmUserVO.
            List data = (List) ((CmdSign) cmdSign).getData();
            initChannels(data);
            // With no kept channel the pager and tabs stay unset, because initTabs reads the first
            // text colour.
            if (!BGCOLORS.isEmpty()) {
                initFragment(data);
            }
        });
        rcMbmUserListCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("---获取星球列表错误---" + ((CmdSign) cmdSign).getMsg());
        });
        Scheduler.schedule(rcMbmUserListCmd);
    }

    private void initChannels(List<MbmUserVO> list) {
        BGCOLORS.clear();
        TEXTCOLORS.clear();

        // Only entries with index page data are kept; e.g. a list of three where the second has
        // none yields two text colours and two background colours.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIndexPageData() != null) {
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse, which ends the handling of this reply.
                TEXTCOLORS.add(Color.parseColor(list.get(i).getTextColor()));
                BGCOLORS.add(Color.parseColor(list.get(i).getBgColor()));
            }
        }

        // Titles are sized from the kept count and filled with the same filter, so title i matches
        // colour i.
        mTitles = new String[TEXTCOLORS.size()];
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIndexPageData() != null) {
                mTitles[index++] = list.get(i).getName();
            }
        }

        // The first kept entry's colour becomes the initial header background. It is skipped when
        // no entry has index page data.
        if (!BGCOLORS.isEmpty()) {
            homeTitle.setBackgroundColor(BGCOLORS.get(0));
        }
    }

    private void initFragment(List<MbmUserVO> list) {
        // Clearing first stops a repeated reply from adding duplicate pages.
        fragmentList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIndexPageData() != null) {
                // Each page gets its channel's page JSON, background colour and id through
                // HomeItemFragment.newInstance.
                HomeItemFragment fragment = HomeItemFragment.newInstance(list.get(i).getIndexPageData(), list.get(i).getBgColor(), list.get(i).getId());
                fragmentList.add(fragment);
            }
        }
        viewPager.setScroll(true);
        viewPager.setPageMargin(10);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        initTabs();
    }

    private void initTabs() {
        // Selected and unselected text both start in the first channel's colour; onPageSelected
        // recolours them on later page changes.
        tabs.setTextSelectColor(TEXTCOLORS.get(0));
        tabs.setTextUnselectColor(TEXTCOLORS.get(0));
        // The tabs take their titles from mTitles, in the same order as the pages.
        tabs.setViewPager(viewPager, mTitles);
        indicatorBind(viewPager);
    }

    private void initView() {
        homeKefu.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvNotice.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Refreshed on every resume, so changes to the stored account flags show when the user
        // returns.
        setNoticeText();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                launch(SearchActivity.class);
                break;
            case R.id.home_kefu:
                if (!connectRongStatus) {
                    ToastUtil.showToast(activity, "客服妹子在打怪，请稍后再来！");
                    return;
                }
                startCustomer();
                break;
            case R.id.tv_notice:
                // Status 1 (locked) has no target screen, so tapping that notice does nothing.
                switch (currentSataus) {
                    case 1:
                        break;
                    case 2:
                        launch(SettingActivity.class);
                        break;
                    case 3:
                        launch(WalletActivity.class);
                        break;
                }
                break;
        }
    }

    private void setNoticeText() {
        // Checked in priority order: a locked account hides the other notices, then verification,
        // then the bank card.
        if (Prefer.getInstance().getAccountStatus().equals("2")) {
            tvNotice.setText("您的账户被锁定,需要您的上级确认升级才可解锁。");
            tvNotice.setVisibility(View.VISIBLE);
            currentSataus = 1;
        } else if (Prefer.getInstance().getAuth().equals("0")) {
            tvNotice.setText("您还未实名认证,请前往我的 -> 设置,完成实名认证");
            tvNotice.setVisibility(View.VISIBLE);
            currentSataus = 2;
        } else if (Prefer.getInstance().getBindStatus().equals("0")) {
            tvNotice.setText("您还未绑定银行卡,请前往我的 -> 我的钱包,完成银行卡绑定");
            tvNotice.setVisibility(View.VISIBLE);
            currentSataus = 3;
        } else {
            currentSataus = -1;
            tvNotice.setVisibility(View.GONE);
        }
    }

    private void startCustomer() {
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        CSCustomServiceInfo csInfo = csBuilder.nickName("小墨").province("浙江").city("杭州").build();
        RongIM.getInstance().startCustomerServiceChat(getActivity(), Prefer.getInstance().getRongCustomerId(), "在线客服", csInfo);
    }

    /**
     * ViewPager和Indicator的绑定
     *
     * @param viewPager
     */
    public void indicatorBind(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes TEXTCOLORS and BGCOLORS directly, which holds because pages and
                // colours come from the same filter in the same order.
                tabs.setTextColor(TEXTCOLORS.get(position));
                tabs.setIndicatorColor(TEXTCOLORS.get(position));
                homeTitle.setBackgroundColor(BGCOLORS.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });
    }

    /**
     * The IM connection's success, posted by MainActivity, lets the customer service icon start
     * the chat.
     */
    @Subscribe(tags = {@Tag("CONNECT_RONG_SUC")})
    public void getRongSuc(String modelString) {
        connectRongStatus = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(getContext()).onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the bus and clears the bindings. unbind throws if it runs twice.
        RxBus.get().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share library.
        UMShareAPI.get(getContext()).release();
    }
}
