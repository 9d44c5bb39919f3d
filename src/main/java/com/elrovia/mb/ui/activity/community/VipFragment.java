/*
 * Shows three community leaderboards: a segmented tab bar sits over a pull-to-refresh list, and
 * the list header holds a three-slot podium and the caller's own rank card. Selecting a tab,
 * pulling to refresh, or becoming visible while logged in all go through the same dispatch on
 * vipPosition. Position 2 calls getVipData for the investment board, while 0 and 1 call
 * getVipPopularityData with the overall or new popularity rank type. Each response replaces
 * mVipRankVOList, clears the adapter, refreshes the header through setHeaderData and re-adds the
 * rows. Row clicks go to likeOrNotLike, which patches the clicked row from the server's reply.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpLikeRecordPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpPopularityRankListCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpRankingByInvestmentListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.VipRankItemVO;
import com.elrovia.mb.core.vo.VipRankVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.ShareActivity;
import com.elrovia.mb.ui.activity.adapter.VipAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @des：社区 vip页面
 */

public class VipFragment extends BaseFragment {
    /**
     * Bound by VipFragment_ViewBinding, whose unbind sets these three fields back to null; that is
     * why the response callbacks check srl before using it.
     */
    @BindView(R.id.tabs)
    SegmentTabLayout tabs;
    @BindView(R.id.vip_recy)
    RecyclerView vipRecy;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    // 贵族头像 昵称 点赞数
    private CircleImageView vipHeaderJin, vipHeaderYin, vipHeaderTong, vipMyselfHeader;
    private TextView vipNameJin, vipLikeJin, vipNameYin, vipLikeYin, vipNameTong, vipLikeTong, vipMyselfName, vipMyselfCount, vipMyselfLike, vipMyselfShare, vipMyselfRanking;
    private MainActivity activity;
    //数据源刷新数据
    private List<VipRankItemVO> mVipRankVOList = new ArrayList<>();
    private VipAdapter vipAdapter;
    // 当前选中的榜单：0 人气总榜 1 每月潜力榜 2 每日招商榜
    private int vipPosition = 0;
    // 头部

    private View headerView, footerView;
    /**
     * Tab order fixes the meaning of vipPosition used everywhere else: indexes 0, 1 and 2 match
     * the three boards' request types and like types.
     */
    private final String[] mTitles = {
            "人气总榜", "每月潜力榜", "每日招商榜"
    };

    public VipFragment() {

    }

    public static VipFragment newInstance() {
        return new VipFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initView() {
        // The cast assumes the host is MainActivity; its show, dismiss and launch are used by the
        // requests and by the share button.
        activity = (MainActivity) getActivity();
        vipRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Passing vipRecy as parent with attachToRoot false gives the header and footer layout
        // params from the RecyclerView without adding them to it; the adapter adds them in
        // initRecy.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.vip_header_layout, vipRecy, false);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.vip_footor_layout, vipRecy, false);
        initTabs();
        // Must follow the inflation above, since it looks up the podium and self-card views inside
        // headerView.
        initHeaderView();
    }

    @Override
    protected void loadData() {
        // initRecy uses the headerView and footerView inflated in initView.
        initRecy();
        initRefresh();
    }

    private void initRefresh() {
        // Only pull-down refresh is used; each board is fetched whole, with no paging.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same dispatch as onTabSelect and onVisible; both fetches call finishRefresh on
                // success and on error, which ends this pull.
                if (vipPosition == 2) {
                    getVipData();
                } else {
                    getVipPopularityData(vipPosition == 0 ? "MBP_POPULARITY_RANK" : "MBP_POPULARITY_RANK_NEW");
                }
            }
        });
    }

    private void initRecy() {
        vipAdapter = new VipAdapter(R.layout.vip_item);
        vipAdapter.addData(mVipRankVOList);
        vipAdapter.addHeaderView(headerView);
        vipAdapter.addFooterView(footerView);
        vipAdapter.bindToRecyclerView(vipRecy);
        // Shown while the adapter has no rows, such as before the first response adds any.
        vipAdapter.setEmptyView(R.layout.loading_layout);
        vipAdapter.setOnItemClickListener(new VipAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(String id, int position, boolean isSelected) {
                // isSelected true means the row is already liked, so the cancel type is chosen;
                // for example, vipPosition 1 with isSelected false gives
                // MBP_GIVE_NEW_POPULARITY_LIKE.
                String likeType = null;
                if (vipPosition == 0){
                    likeType = isSelected ? "MBP_CANCEL_POPULARITY_LIKE":"MBP_GIVE_POPULARITY_LIKE";
                }else if (vipPosition == 1){
                    likeType = isSelected ? "MBP_CANCEL_NEW_POPULARITY_LIKE":"MBP_GIVE_NEW_POPULARITY_LIKE";
                }else if (vipPosition == 2){
                    likeType = isSelected ? "MBP_CANCEL_INVESTMENT_LIKE":"MBP_GIVE_INVESTMENT_LIKE";
                }
                likeOrNotLike(position,id,likeType,isSelected);
            }
        });
    }

    private void initHeaderView() {
        // 贵族头像
        vipHeaderJin = (CircleImageView) headerView.findViewById(R.id.iv_vip_header_jin);
        vipNameJin = (TextView) headerView.findViewById(R.id.tv_vip_name_jin);
        vipLikeJin = (TextView) headerView.findViewById(R.id.tv_vip_like_jin);
        vipHeaderYin = (CircleImageView) headerView.findViewById(R.id.iv_vip_header_yin);
        vipNameYin = (TextView) headerView.findViewById(R.id.tv_vip_name_yin);
        vipLikeYin = (TextView) headerView.findViewById(R.id.tv_vip_like_yin);
        vipHeaderTong = (CircleImageView) headerView.findViewById(R.id.iv_vip_header_tong);
        vipNameTong = (TextView) headerView.findViewById(R.id.tv_vip_name_tong);
        vipLikeTong = (TextView) headerView.findViewById(R.id.tv_vip_like_tong);
        // 我自己
        vipMyselfHeader = (CircleImageView) headerView.findViewById(R.id.iv_vip_myself_header);
        vipMyselfName = (TextView) headerView.findViewById(R.id.tv_vip_myself_name);
        vipMyselfCount = (TextView) headerView.findViewById(R.id.tv_vip_myself_count);
        vipMyselfLike = (TextView) headerView.findViewById(R.id.tv_vip_myself_like);
        vipMyselfShare = (TextView) headerView.findViewById(R.id.tv_vip_myself_share);
        vipMyselfRanking = (TextView) headerView.findViewById(R.id.tv_vip_myself_ranking);


        vipMyselfShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.launch(ShareActivity.class);
            }
        });
    }

    private void initTabs() {
        tabs.setTabData(mTitles);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // vipPosition is updated before the fetch because setHeaderData and the like
                // handler read it to choose between user count and popularity and to pick the like
                // type.
                vipPosition = position;
                // The adapter is created in initRecy during loadData, so a tab selection before
                // that only stores the position and fetches.
                if (vipAdapter != null) {
                    vipAdapter.setType(vipPosition);
                }
                if (position == 2) {
                    getVipData();
                } else {
                    getVipPopularityData(position == 0 ? "MBP_POPULARITY_RANK" : "MBP_POPULARITY_RANK_NEW");
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Holds this fragment; it is set at the start of each fetch and used by the callbacks to reach
     * activity.
     */
    private VipFragment fragment;

    private void getVipPopularityData(String rankType) {
        fragment = this;
        // The progress shown here is dismissed in both the response and the error callback, so
        // each callback path closes it.
        activity.show(activity);
        MbpPopularityRankListCmd cmd = new MbpPopularityRankListCmd(rankType);
        cmd.setRespAfterDo(cmdSign -> {
            fragment.activity.dismiss();
            if (srl != null)
                srl.finishRefresh();
            VipRankVO vipRankVO = (VipRankVO) cmdSign.getData();
            // The board list from the response becomes the data source; the placeholder below is
            // added to that same list.
            mVipRankVOList = vipRankVO.getRankingList();
            // Clearing before addData keeps rows from the previous board or refresh from piling
            // up.
            if (vipAdapter != null)
                vipAdapter.getData().clear();
            // An empty board gets one placeholder row built from the caller's own like count and
            // popularity; when self info exists, that row also fills the first header slot.
            if (mVipRankVOList.size() == 0) {
                VipRankItemVO rankVO = new VipRankItemVO();
                if (vipRankVO.getSelfUserInfo() != null){
                    rankVO.setUserId(vipRankVO.getSelfUserInfo().getId());
                    rankVO.setMbpUserVO(vipRankVO.getSelfUserInfo());
                }
                rankVO.setLikeCount(vipRankVO.getSelfLikeCount());
                rankVO.setPopularity(vipRankVO.getSelfPopularity());
                mVipRankVOList.add(rankVO);
            }
            // Runs after mVipRankVOList is replaced, because the podium is filled from its first
            // three rows.
            fragment.setHeaderData(vipRankVO);
            vipAdapter.addData(mVipRankVOList);
        });
        cmd.setErrorAfterDo(cmdSign -> {
            fragment.activity.dismiss();
            if (srl != null)
                srl.finishRefresh();
            ToastUtil.showToast(fragment.activity, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private void getVipData() {
        fragment = this;
        activity.show(activity);
        MbpRankingByInvestmentListCmd cmd = new MbpRankingByInvestmentListCmd();
        cmd.setRespAfterDo(cmdSign -> {
            fragment.activity.dismiss();
            if (srl != null)
                srl.finishRefresh();
            VipRankVO rankVO = (VipRankVO) cmdSign.getData();
            // Same flow as getVipPopularityData, but the placeholder for an empty board carries
            // the caller's user count instead of popularity, matching what setHeaderData shows
            // when vipPosition is 2.
            mVipRankVOList = rankVO.getRankingList();
            if (mVipRankVOList.size() == 0) {
                VipRankItemVO rankVO2 = new VipRankItemVO();
                if (rankVO.getSelfUserInfo() != null){
                    rankVO2.setUserId(rankVO.getSelfUserInfo().getId());
                    rankVO2.setMbpUserVO(rankVO.getSelfUserInfo());
                }
                rankVO2.setLikeCount(rankVO.getSelfLikeCount());
                rankVO2.setUserCount(rankVO.getSelfUserCount());
                mVipRankVOList.add(rankVO2);
            }
            if (vipAdapter != null)
                vipAdapter.getData().clear();
            fragment.setHeaderData(rankVO);
            vipAdapter.addData(mVipRankVOList);
        });
        cmd.setErrorAfterDo(cmdSign -> {
            fragment.activity.dismiss();
            if (srl != null)
                srl.finishRefresh();
            ToastUtil.showToast(fragment.activity, cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 设置头部数据
     */
    private void setHeaderData(VipRankVO vipRankVO) {
        if (vipRankVO.getSelfUserInfo() != null)
            GlideHelper.loadAvatar(activity, vipRankVO.getSelfUserInfo().getAvatar(), vipMyselfHeader);
        vipMyselfName.setText("我");
        // The investment board shows user count and the others show popularity; the selected state
        // marks which of the two the text holds.
        vipMyselfCount.setText(vipPosition == 2?vipRankVO.getSelfUserCount():vipRankVO.getSelfPopularity());
        vipMyselfCount.setSelected(vipPosition == 2);
        vipMyselfLike.setText(vipRankVO.getSelfLikeCount());
        vipMyselfRanking.setText(vipRankVO.getSelfRank());
        // 贵族头像
        if (mVipRankVOList.size() >= 1 && mVipRankVOList.get(0).getMbpUserVO() != null) {
            GlideHelper.loadAvatar(activity, mVipRankVOList.get(0).getMbpUserVO().getAvatar(), vipHeaderJin);
            vipNameJin.setText(mVipRankVOList.get(0).getMbpUserVO().getName());
            vipLikeJin.setText(String.format("%s",vipPosition == 2 ? mVipRankVOList.get(0).getUserCount() : mVipRankVOList.get(0).getPopularity()));
        }else {
            GlideHelper.loadAvatar(activity, "", vipHeaderJin);
            vipNameJin.setText("");
            vipLikeJin.setText(String.format("%s",0));
        }

        if (mVipRankVOList.size() >= 2 && mVipRankVOList.get(1).getMbpUserVO() != null) {
            GlideHelper.loadAvatar(activity, mVipRankVOList.get(1).getMbpUserVO().getAvatar(), vipHeaderYin);
            vipNameYin.setText(mVipRankVOList.get(1).getMbpUserVO().getName());
            vipLikeYin.setText(String.format("%s",vipPosition == 2 ? mVipRankVOList.get(1).getUserCount() : mVipRankVOList.get(1).getPopularity()));
        }else {
            GlideHelper.loadAvatar(activity, "", vipHeaderYin);
            vipNameYin.setText("");
            vipLikeYin.setText(String.format("%s",0));
        }

        if (mVipRankVOList.size() >= 3 && mVipRankVOList.get(2).getMbpUserVO() != null) {
            GlideHelper.loadAvatar(activity, mVipRankVOList.get(2).getMbpUserVO().getAvatar(), vipHeaderTong);
            vipNameTong.setText(mVipRankVOList.get(2).getMbpUserVO().getName());
            vipLikeTong.setText(String.format("%s",vipPosition == 2 ? mVipRankVOList.get(2).getUserCount() : mVipRankVOList.get(2).getPopularity()));
        }else {
            GlideHelper.loadAvatar(activity, "", vipHeaderTong);
            vipNameTong.setText("");
            vipLikeTong.setText(String.format("%s",0));
        }

        // Set after the three slots so the selected state follows vipPosition whether a slot was
        // filled or reset.
        vipLikeTong.setSelected(vipPosition == 2);
        vipLikeYin.setSelected(vipPosition == 2);
        vipLikeJin.setSelected(vipPosition == 2);
    }

    // 点赞 or 取消点赞
    private void likeOrNotLike(int position, String userId,String likeType,boolean isSelected){
        // Only the user id is sent with the like type; the response carries the row's new like
        // state and count.
        VipRankItemVO item = new VipRankItemVO();
        item.setUserId(userId);
        MbpLikeRecordPutCmd cmd = new MbpLikeRecordPutCmd(likeType,item);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                VipRankItemVO itemVO = (VipRankItemVO) cmdSign.getData();
                List<VipRankItemVO> vipRankItemVOS =  vipAdapter.getData();
                // Only hasLike and likeCount of the row at position are patched from the reply,
                // then the whole list is redrawn.
                vipRankItemVOS.get(position).setHasLike(itemVO.getHasLike());
                vipRankItemVOS.get(position).setLikeCount(itemVO.getLikeCount());
                vipAdapter.notifyDataSetChanged();
                // The message follows the state before the click: isSelected true reports a
                // cancelled like.
                ToastUtil.showToast(activity,isSelected?"取消点赞成功":"点赞成功");
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                ToastUtil.showToast(activity,cmdSign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onVisible(boolean isVisible) {
        super.onVisible(isVisible);
        // Each time the fragment becomes visible with a logged-in user, the board selected by
        // vipPosition is requested.
        if (userIsLogin() && isVisible) {
            if (vipPosition == 2) {
                getVipData();
            } else {
                getVipPopularityData(vipPosition == 0 ? "MBP_POPULARITY_RANK" : "MBP_POPULARITY_RANK_NEW");
            }
        }
    }
}
