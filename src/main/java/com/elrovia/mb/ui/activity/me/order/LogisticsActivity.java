/*
 * Shows the shipment tracking for a single order. initData reads the order id and request code
 * from the launching Intent and connects an ExpandableListView to an adapter over two parallel
 * lists. It then sends two independent backend commands through Scheduler. The first returns a
 * notice that shows or hides the marquee banner. The second returns the order's logistics records:
 * each record becomes one group, its tracking steps become that group's children, and both lists
 * are passed to the adapter. The results arrive in command callbacks, which update the views
 * directly.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.os.Build;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsLogisticsGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsLogisticsNoticeGetCmd;
import com.elrovia.mb.core.vo.BsLogisticsItemVO;
import com.elrovia.mb.core.vo.BsLogisticsNoticeVO;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.LogisticsListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.MarqueeTextView;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.etv)
    ExpandableListView etv;
    @BindView(R.id.tv_notice)
    MarqueeTextView tvNotice;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Holds the raw response list and is replaced on each successful fetch; the loop below reads
     * from it.
     */
    private List<BsLogisticsVO> logisticsVOS = new ArrayList<>();
    /**
     * Kept index-aligned with childItemList: entry i of childItemList holds the steps of group i
     * here. Both list instances are also given to the adapter constructor.
     */
    private List<BsLogisticsVO> groupItemList = new ArrayList<>();
    /**
     * Reassigned to a fresh list for every record in the fetch loop, so no two groups share a
     * child list.
     */
    private List<BsLogisticsItemVO> bsLogisticsItemVOS =new ArrayList<>();
    private List<List<BsLogisticsItemVO>> childItemList = new ArrayList<>();

    private LogisticsListAdapter adapter;
    private String reqCode;
    private String OrderId;
    @Override
    protected int setLayout() {
        return R.layout.activity_logistics_list;
    }

    @Override
    public void initTitle() {
        actionbar.setData("查看物流", R.drawable.ic_left_back2x, null, 0, null, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {

        // Without an orderId the screen finishes before configuring views or sending requests.
        // reqCode is not checked and is passed to the command as is.
        OrderId = getIntent().getStringExtra("orderId");
        reqCode = getIntent().getStringExtra("reqCode");
        if (OrderId == null) {
            finish();
            return;
        }

        // Clearing the indicators and dividers and using a zero cache colour hint removes the
        // list's default expand arrows, separators and scroll background tint.
        etv.setGroupIndicator(null);
        etv.setChildIndicator(null);
        etv.setDivider(null);
        etv.setDividerHeight(0);
        etv.setCacheColorHint(0);

        // The adapter starts with the same, still empty, list instances that the fetch callback
        // later appends to and passes again through setmGroup.
        adapter = new LogisticsListAdapter(this, groupItemList, childItemList);
        etv.setAdapter(adapter);
        //获取后台配置的物流通知
        getLogisticsNotice();
        //获取订单的物流列表
        getLogisticsList();

    }
    /**
     * 获取后台配置的物流通知
     */
    private void getLogisticsNotice(){
        RcBsLogisticsNoticeGetCmd rcBsLogisticsNoticeGetCmd = new RcBsLogisticsNoticeGetCmd();
        rcBsLogisticsNoticeGetCmd.setRespAfterDo(sign -> {
            BsLogisticsNoticeVO bsLogisticsNoticeVO = (BsLogisticsNoticeVO) sign.getData();
            // A notice with the show flag off hides the banner entirely, rather than leaving old
            // text visible.
            if (bsLogisticsNoticeVO.isShow()){
                tvNotice.setText(bsLogisticsNoticeVO.getText());
                tvNotice.setVisibility(View.VISIBLE);
            }else {
                tvNotice.setVisibility(View.GONE);
            }
        });

        rcBsLogisticsNoticeGetCmd.setErrorAfterDo(sign -> LogUtils.e("--获取物流通知失败--"+ sign.getMsg()));
        Scheduler.schedule(rcBsLogisticsNoticeGetCmd);

    }

    /**
     * 根据订单id获取物流列表
     */
    private void getLogisticsList() {
        // Shows a progress indicator; the success and error callbacks both dismiss it before doing
        // anything else.
        show(this);
        BsLogisticsVO logistreqBean = new BsLogisticsVO();
        logistreqBean.setOrderId(OrderId);

        RcBsLogisticsGetCmd cmd = new RcBsLogisticsGetCmd(reqCode,logistreqBean);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            // Unchecked cast: the response data must be a List of BsLogisticsVO.
            logisticsVOS = (List<BsLogisticsVO>) sign.getData();

            // Each record's child list is its JSON steps (type 0) followed by its list steps (type
            // 1). For example, 3 JSON steps and 2 list steps give 5 children with topListSize 3.
            for (BsLogisticsVO logistics : logisticsVOS) {
                //每个物流单使用独立的子数据列表
                bsLogisticsItemVOS = new ArrayList<>();
                //获取json物流动态数据
                if (EmptyUtils.isNotEmpty(logistics.getDetailJson())){
                    List<BsLogisticsItemVO> list = cmd.getModels(logistics.getDetailJson(), BsLogisticsItemVO.class);
                    for (BsLogisticsItemVO item : list) {
                        item.setType(0);
                    }
                    bsLogisticsItemVOS.addAll(list);
                    // topListSize counts how many leading children came from the JSON, and 0 when
                    // the JSON is empty.
                    logistics.setTopListSize(bsLogisticsItemVOS.size());
                }else{
                    logistics.setTopListSize(0);
                }

                //获取接口物流动态数据
                if (logistics.getBsLogisticsItemVOList().size()>0){
                    List<BsLogisticsItemVO> bsLogisticsItemVO = logistics.getBsLogisticsItemVOList();
                    for (BsLogisticsItemVO item : bsLogisticsItemVO) {
                        item.setType(1);
                    }
                    bsLogisticsItemVOS.addAll(bsLogisticsItemVO);
                }
                //添加物流子动态数据
                childItemList.add(bsLogisticsItemVOS);
                //添加主数据
                groupItemList.add(logistics);
            }

            // An empty response shows the "no logistics" tip and leaves the adapter untouched.
            if (logisticsVOS.size()==0){
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText("暂无物流信息");
            }else{
                tvTips.setVisibility(View.GONE);
                adapter.setmGroup(groupItemList, childItemList);
            }

        });
        // On failure the server message appears both in the tip view and in a toast.
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("--获取物流信息失败--"+ sign.getMsg());
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(sign.getMsg());
            ToastUtil.showToast(this,sign.getMsg());
        });

        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        // The back arrow closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }


}
