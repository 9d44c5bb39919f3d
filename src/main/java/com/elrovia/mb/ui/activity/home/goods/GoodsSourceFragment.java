/*
 * Shows a three-tab material area for one goods item inside GoodsInfoActivity. initView copies the
 * goods id from the host activity. loadData fetches the goods record, posts it on RxBus under
 * GOODS_GET, and hands it to setData. setData builds the tabs and three child fragments and shows
 * the first child in fl_content. On a tab change, the current child is hidden and the chosen one
 * is shown or added, with nowFragment tracking which child is visible. Selecting tab 1 or 2 while
 * logged out jumps back to tab 0 and opens the login screen.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsGetCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.ToastUtil;

/**
 * 商品素材tab
 */

public class GoodsSourceFragment extends BaseFragment {


    /**
     * Set in initView by casting getActivity(). The cast fails if this fragment is hosted by
     * anything other than GoodsInfoActivity.
     */
    public GoodsInfoActivity activity;

    @BindView(R.id.tableLayout) TabLayout tableLayout;
    public String goodsId;

    private SourceVipFragment mSourceVipFragment;
    private SelectSourceFragment sourceSelectFragment;
    private MySourceFragment sourceMyFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The child currently shown in fl_content. switchFragment compares against it so that
     * switching to the child already shown does nothing.
     */
    private Fragment nowFragment;

    public static GoodsSourceFragment getInstance() {
        return new GoodsSourceFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goods_comment;
    }

    @Override
    protected void initView() {
        activity = (GoodsInfoActivity) getActivity();
        goodsId = activity.goodsId;
    }

    @Override
    protected void loadData() {
        initGetNetData();
    }

    private void initGetNetData() {
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setId(activity.goodsId);
        RcBsGoodsGetCmd cmd = new RcBsGoodsGetCmd(bsGoodsVO);
        cmd.setRespAfterDo(
                sign -> {
                    BsGoodsVO bsGoodsVO1 = (BsGoodsVO) sign.getData();
                    // The record is posted before the tabs are built, so other subscribers to the
                    // GOODS_GET tag get the same record this fragment uses.
                    RxBus.get().post("GOODS_GET", bsGoodsVO1);
                    setData(bsGoodsVO1);
                });
        cmd.setErrorAfterDo(sign -> ToastUtil.showToast(activity, sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    /**
     * Tabs are appended, never reset, so this expects to run once per view; each further call
     * would add three more tabs.
     */
    public void setData(BsGoodsVO bsGoodsVO) {
        tableLayout.addTab(tableLayout.newTab().setText("素材推荐"));
        tableLayout.addTab(tableLayout.newTab().setText("我的素材"));
        tableLayout.addTab(tableLayout.newTab().setText("排行榜"));

        sourceSelectFragment=SelectSourceFragment.newInstance(goodsId,bsGoodsVO);//素材推荐
        sourceMyFragment=MySourceFragment.newInstance(goodsId,bsGoodsVO);//我的素材
        mSourceVipFragment=new SourceVipFragment();
        nowFragment=sourceSelectFragment;
        fragmentManager = getChildFragmentManager();//v4包
        // The tags S, M and V are the keys switchFragment later uses to ask the manager whether a
        // child is already present.
        fragmentManager.beginTransaction().replace(R.id.fl_content,nowFragment,"S")
                .commitAllowingStateLoss();

        //tableLayout标签布局监听
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is open to everyone. For tab 1 or 2 without login, selecting tab 0
                // re-enters this listener with position 0. That calls switchFragment with the
                // child already shown, so nothing changes. Only the login screen is launched, and
                // nowFragment stays the same.
                if (tab.getPosition() != 0 && !userIsLogin()){//若不是第一页跳转，则判断若未登录
                    TabLayout.Tab tab1 = tableLayout.getTabAt(0);
                    if (tab1!=null){
                        tab1.select();
                    }
                    activity.launch(LoginActivity.class);//跳转到登录页面
                    return;
                }
                if (tab.getPosition()==0){//切换到第一页
                    switchFragment(nowFragment,sourceSelectFragment,"S");
                    nowFragment=sourceSelectFragment;
                }else if (tab.getPosition()==1){
                    switchFragment(nowFragment,sourceMyFragment,"M");
                    nowFragment=sourceMyFragment;
                }else {
                    switchFragment(nowFragment,mSourceVipFragment,"V");
                    nowFragment=mSourceVipFragment;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    //切换子fragment
    private void switchFragment(Fragment nowFragment, Fragment nextFragment,String tag) {
        // This compares the field, not the parameter. Every caller passes the field as
        // nowFragment, so the two always hold the same value here.
        if (this.nowFragment !=nextFragment){
            fragmentTransaction = fragmentManager.beginTransaction();
            // There are three cases. A child that is not added and has no fragment under its tag
            // is added. A child found under its tag is shown. An already added child is shown. The
            // current child is only hidden, never removed, so each child keeps its state across
            // switches. commitAllowingStateLoss lets a commit go through even after state is
            // saved, and that change can be lost on restore.
            if (!nextFragment.isAdded()){
                if ( fragmentManager.findFragmentByTag(tag)==null) {//且该标签不存在页面则加
                    fragmentTransaction
                            .hide(nowFragment)
                            .add(R.id.fl_content, nextFragment,tag)
                            .commitAllowingStateLoss();
                }else {
                    fragmentTransaction
                            .hide(nowFragment)
                            .show(nextFragment)
                            .commitAllowingStateLoss();
                }
            }else {
                fragmentTransaction
                        .hide(nowFragment)
                        .show(nextFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

}
