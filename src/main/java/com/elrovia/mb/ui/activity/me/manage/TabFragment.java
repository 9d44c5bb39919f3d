/*
 * Fragment whose view, when created, reads the "type" argument and asks the server for the invite
 * list, using the user id in Prefer as the inviter. getInstance builds the fragment and stores the
 * type in its arguments. onCreateView needs those arguments. The reply is stored in mbInviteVOList
 * and then passed on to initData, while errors are only logged. The fragment registers with RxBus
 * when its view is created, and it unregisters and unbinds its views in onDestroy.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbInviteListCmd;
import com.elrovia.mb.core.vo.MbInviteVO;
import com.elrovia.mb.ui.activity.adapter.VipManageListAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;

import java.util.ArrayList;
import java.util.List;

public class TabFragment extends BaseFragment{
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private View view;
    private Unbinder unbinder;
    private String type="0";
    @BindView(R.id.empty_layout)
    LinearLayout empty_layout;
    private VipManageListAdapter vipManageListAdapter;
    private List<MbInviteVO> mbInviteVOList=new ArrayList<>();


    /**
     * Use this factory rather than the constructor, because onCreateView reads the arguments it
     * sets.
     */
    public static TabFragment getInstance(String param) {
        TabFragment fragment = new TabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", param);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment, container, false);
        RxBus.get().register(this);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() returns null when the fragment was not built through getInstance, and
        // this line then throws.
        type=getArguments().getString("type");
        //获取数据
        getData();
        return view;
    }

    private void getData() {
        MbInviteVO mbInviteVO=new MbInviteVO();
        mbInviteVO.setInviterId(Prefer.getInstance().getUserId());
        RcMbInviteListCmd rcMbInviteListCmd=new RcMbInviteListCmd("LOAD_INVITE_BY_INVITERID",mbInviteVO);
        rcMbInviteListCmd.setRespAfterDo(sign -> {
            // The reply data is cast without a check and must be a list of MbInviteVO.
            mbInviteVOList= (List<MbInviteVO>) sign.getData();
            initData();
        });
        rcMbInviteListCmd.setErrorAfterDo(sign1 -> LogUtils.e("-获取会员已邀请列表数据错误原因--- 》 "+sign1.getMsg()));
        Scheduler.schedule(rcMbInviteListCmd);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the register call made in onCreateView, and the unbinder comes from the
        // ButterKnife.bind call there.
        RxBus.get().unregister(this);
        unbinder.unbind();
    }


    private void initData() {


    }


}
