/*
 * Hosts two child fragments in a NoScrollViewPager, a member page at index 0 and an agent page at
 * index 1, and chooses between them from the current user's data. Each time onVisible runs and
 * userIsLogin() holds, getData requests the user by the stored user id. setData then moves the
 * pager to page 0 for member level "F" and to page 1 for any other level. The order in which
 * loadData fills fragmentList is what gives those indexes their meaning.
 */
package com.elrovia.mb.ui.activity.me;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.MainFragmentPagerAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */

public class MeFragment extends BaseFragment {
    private MainActivity activity;
    private List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    private Fragment agentFragment;//代理人页面
    private Fragment memberFragment;//会员页面

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        // The cast fails with ClassCastException unless the host activity is a MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    protected void loadData() {
        agentFragment = AgentFragment.newInstance();
        memberFragment = MemberFragment.newInstance();
        // Adding order sets the page indexes that setData selects, with the member page first.
        fragmentList.add(memberFragment);
        fragmentList.add(agentFragment);
        // A limit of 1 keeps the neighbouring page alive, so with two pages both stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new MainFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
        // All three callbacks are empty, so page changes have no side effect here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 获取用户个人信息
     */
    private void getData() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        RcMbpUserGetCmd rcMbpUserGetCmd = new RcMbpUserGetCmd(null, mbpUserVO);
        rcMbpUserGetCmd.setRespAfterDo(sign -> {
            setData((MbpUserVO) sign.getData());
        });

        rcMbpUserGetCmd.setErrorAfterDo(sign -> {
            LogUtils.e("--个人信息错误原因--》" + sign.getMsg());
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(rcMbpUserGetCmd);
    }

    /**
     * 设置数据
     *
     * @param user
     */
    private void setData(MbpUserVO user) {
        if (user != null) {
            if (user.getMemberLevel().equals("F")) {
                // The null check covers a response that arrives after unbinding has set viewPager
                // back to null.
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            } else {
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        }
    }

    /**
     * 页面可见时再去更新数据
     *
     * @param isVisible
     */
    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // The fetch depends only on the login check, not on the isVisible argument.
        if (userIsLogin()) {
            getData();
        }
    }

}
