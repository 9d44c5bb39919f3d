/*
 * Shows the material ranking list inside GoodsInfoActivity. onCreateView binds the views and
 * builds the adapter with a loading placeholder. It then sends one MATERIAL_RANKING_LIST command,
 * whose reply fills the list or, when the list is empty or the request fails, swaps the
 * placeholder for the empty layout. onDestroyView undoes the RxBus registration and the view
 * binding made in onCreateView.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpStatisticsListCmd;
import com.elrovia.mb.core.vo.MbpStatisticsVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.ui.activity.adapter.RourseVipAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 素材达人
 **/
public class RourseVipFragment extends Fragment {
    @BindView(R.id.vip_recy)
    RecyclerView vip_recy;
    private View view;
    private Unbinder unbinder;
    private GoodsInfoActivity activity;
    private RourseVipAdapter rourseAdapter;
    private List<MbpStatisticsVO> mbpStatisticsVOList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rourse_vip, null);
        RxBus.get().register(this);
        unbinder = ButterKnife.bind(this, view);
        // The cast assumes the host is a GoodsInfoActivity, and any other host throws
        // ClassCastException here.
        activity = (GoodsInfoActivity) getActivity();
        vip_recy.setLayoutManager(new LinearLayoutManager(getContext(), OrientationHelper.VERTICAL, false));
        // initView must run before getVipData, because the reply callback writes into
        // rourseAdapter.
        initView();
        getVipData();
        return view;
    }

    private void getVipData() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        // The request carries a new MbpUserVO with none of its fields set here.
        RcMbpStatisticsListCmd rcMbpStatisticsListCmd = new RcMbpStatisticsListCmd("MATERIAL_RANKING_LIST", mbpUserVO);
        rcMbpStatisticsListCmd.setRespAfterDo(cmdSign -> {
            // The reply replaces the field list and its items are appended. A list of size zero
            // leaves the adapter empty and shows the empty layout in place of the loading one.
            mbpStatisticsVOList = (List<MbpStatisticsVO>) cmdSign.getData();
            if (mbpStatisticsVOList.size() != 0) {
                rourseAdapter.addData(mbpStatisticsVOList);
            } else {
                rourseAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        rcMbpStatisticsListCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--获取排行榜错误原因--》" + cmdSign.getMsg());
            ToastUtil.showToast(activity, cmdSign.getMsg());
            rourseAdapter.setEmptyView(R.layout.empty_search_layout);
        });
        Scheduler.schedule(rcMbpStatisticsListCmd);
    }

    private void initView() {
        rourseAdapter = new RourseVipAdapter(R.layout.vip_rourse_item);
        // The list is still the empty initial one at this point, so nothing is shown yet, and the
        // loading layout set below stays until the reply arrives.
        rourseAdapter.addData(mbpStatisticsVOList);
        rourseAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        rourseAdapter.bindToRecyclerView(vip_recy);
        rourseAdapter.setEmptyView(R.layout.loading_layout);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        unbinder.unbind();
        view = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
