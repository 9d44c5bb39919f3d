/*
 * Shows one gift claim order. The order id comes in as the "orderId" intent extra and is sent in
 * an MbEnergyVO through RcMbActiveEnergyOrderGetCmd via Scheduler, and the response fills a header
 * view and the item list. The header is inflated by hand and attached to the adapter before the
 * request goes out, so its text views exist when the callback writes to them. The response stays
 * in the data field for the long-click copy listeners, and a failed request only shows its message
 * as a toast.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbActiveEnergyOrderGetCmd;
import com.elrovia.mb.core.vo.MbActiveEnergyOrderItemVO;
import com.elrovia.mb.core.vo.MbEnergyVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.AwardGetDetailsAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼品领取记录详情
 */

public class AwardGetDetailsActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    private View headerView;
    private TextView tvOrderNo;
    private TextView tvOrderStatus;
    private TextView tvNameMs;
    private TextView tvAddress;
    private TextView tvExpressName;
    private TextView tvExpressNo;
    private String OrderId;
    private MbEnergyVO data;
    private List<MbActiveEnergyOrderItemVO> mbActiveEnergyOrderItemVOList = new ArrayList<>();
    private AwardGetDetailsAdapter awardGetDetailsAdapter;

    @Override
    public void initTitle() {
        actionbar.setData("礼品领取详情", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        OrderId = getIntent().getStringExtra("orderId");
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The header must be inflated before initRecylaeView, which passes headerView to
        // setHeaderView, and the request starts last so the adapter and header exist when the
        // callback runs.
        initHeaderView();
        initRecylaeView();
        getOrderData();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_award_get_details;
    }


    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.award_get_details_head_layout, recyclerGoods, false);
        tvOrderNo = headerView.findViewById(R.id.tv_order_no);
        tvOrderStatus = headerView.findViewById(R.id.tv_order_status);
        tvNameMs = headerView.findViewById(R.id.tv_name_ms);
        tvAddress = headerView.findViewById(R.id.tv_address);
        tvExpressName = headerView.findViewById(R.id.tv_express_name);
        tvExpressNo = headerView.findViewById(R.id.tv_express_no);
    }

    private void initRecylaeView() {
        awardGetDetailsAdapter = new AwardGetDetailsAdapter(R.layout.item_award_detaild_layout);
        awardGetDetailsAdapter.addData(mbActiveEnergyOrderItemVOList);
        awardGetDetailsAdapter.setHeaderView(headerView);
        awardGetDetailsAdapter.bindToRecyclerView(recyclerGoods);
        // The loading layout is shown while the adapter holds no items, that is, until the order's
        // items arrive.
        awardGetDetailsAdapter.setEmptyView(R.layout.loading_layout);
    }

    /**
     * 订单详情
     */
    private void getOrderData() {
        MbEnergyVO params = new MbEnergyVO();
        params.setId(OrderId);

        RcMbActiveEnergyOrderGetCmd cmd = new RcMbActiveEnergyOrderGetCmd(params);
        cmd.setRespAfterDo(cmdSign -> {
            // The command's result is cast to MbEnergyVO and kept in the field so the long-click
            // listeners set below can read it later.
            data = (MbEnergyVO) cmdSign.getData();
            setRecyListData();

        });
        cmd.setErrorAfterDo(cmdSign -> ToastUtil.showToast(this, cmdSign.getMsg()));

        Scheduler.schedule(cmd);

    }

    private void setRecyListData() {
        tvOrderNo.setText("礼品单号：" + data.getOrderNo());
        // Long-pressing the order number copies it to the clipboard, and returning true consumes
        // the press so no other long-click handling runs.
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(AwardGetDetailsActivity.this, "选择文字", data.getOrderNo());
                ToastUtil.showToast(AwardGetDetailsActivity.this, "已复制礼品单号");
                return true;
            }
        });
        // Long-pressing the logistics line copies only the tracking number from getLogisticsNo(),
        // not the carrier name shown beside it.
        tvExpressName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(AwardGetDetailsActivity.this, "选择文字", data.getLogisticsNo());
                ToastUtil.showToast(AwardGetDetailsActivity.this, "已复制快递单号");
                return true;
            }
        });
        // Status 1 shows as shipped with the view selected; any other value, such as 0, shows as
        // awaiting shipment and leaves the view unselected.
        tvOrderStatus.setText(data.getOrderStatus() == 1 ? "已发货" : "待发货");
        tvOrderStatus.setSelected(data.getOrderStatus() == 1);
        // With no carrier name the line shows a no-logistics message; otherwise the name and
        // number are joined by a space, so "Carrier" and "123" become "Carrier 123".
        tvExpressName.setText(EmptyUtils.isEmpty(data.getLogisticsName()) ? "暂无物流信息" : String.format("%s %s", data.getLogisticsName(), data.getLogisticsNo()));
        tvNameMs.setText(String.format("%s (%s)", data.getName(), data.getMobile()));
        tvAddress.setText(data.getAddress());
        // The field is replaced by the response's list and appended to the adapter; the empty list
        // added in initRecylaeView only served as the starting data.
        mbActiveEnergyOrderItemVOList = data.getMbActiveEnergyOrderItemVOList();
        awardGetDetailsAdapter.addData(mbActiveEnergyOrderItemVOList);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
