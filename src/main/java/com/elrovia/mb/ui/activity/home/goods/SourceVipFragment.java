/*
 * Shows a vertical list of material ranking statistics. onCreateView inflates the layout, binds
 * the RecyclerView, builds the adapter with a loading view and then schedules one ranking request.
 * The request's callbacks either append the returned rows or swap the loading view for the empty
 * layout. The fragment registers with RxBus when its view is created and unregisters in onDestroy,
 * where it also releases the view bindings.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import com.elrovia.mb.ui.activity.adapter.SourceVipAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SourceVipFragment extends Fragment {

    @BindView(R.id.vip_recy)
    RecyclerView vipRecy;
    private Unbinder unbinder;
    private View view;
    private SourceVipAdapter sourceAdapter;
    private GoodsInfoActivity activity;
    private List<MbpStatisticsVO> mbpStatisticsVOList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_select_source_vip, null);
        RxBus.get().register(this);

        unbinder = ButterKnife.bind(this, view);
        // Precondition: the host must be a GoodsInfoActivity, or this cast throws.
        activity = (GoodsInfoActivity) getActivity();
        vipRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // initView must run before getVipData, because the request callbacks use sourceAdapter.
        initView();
        getVipData();

        return view;
    }

    /**
     * 获取排名数据
     */
    private void getVipData() {
        MbpUserVO vo = new MbpUserVO();
        RcMbpStatisticsListCmd cmd = new RcMbpStatisticsListCmd("MATERIAL_RANKING_LIST",vo);
        cmd.setRespAfterDo((data)->{

            mbpStatisticsVOList = (List<MbpStatisticsVO>) data.getData();
            // A non-empty result is appended. An empty one replaces the loading view with the
            // empty-search layout.
            if (mbpStatisticsVOList.size()!=0){
                sourceAdapter.addData(mbpStatisticsVOList);
            }else {
                sourceAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        cmd.setErrorAfterDo((data)->{
            LogUtils.e("--获取排行榜错误原因--》"+data.getMsg());
            ToastUtil.showToast(activity,data.getMsg());
            // On failure the loading view is also replaced, so the spinner does not stay on
            // screen.
            sourceAdapter.setEmptyView(R.layout.empty_search_layout);
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 设置UI资料
     */
    private void initView() {
        sourceAdapter = new SourceVipAdapter(R.layout.vip_source_item);

        // The list is still empty here, so the adapter starts with no rows and shows only its
        // empty view.
        sourceAdapter.addData(mbpStatisticsVOList);
        sourceAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        sourceAdapter.bindToRecyclerView(vipRecy);
        // Until data or an error arrives, the empty view is the loading layout.
        sourceAdapter.setEmptyView(R.layout.loading_layout);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is caught and only logged, so onDestroy still goes on
        // to unbind the views.
        try {
            RxBus.get().unregister(this);
        }catch (Exception e){
            LogUtils.e("---unregister出错--");
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
