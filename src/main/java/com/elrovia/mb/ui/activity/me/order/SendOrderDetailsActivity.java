/*
 * Shows one proxy send order record and lets the user act on it. initTitle reads the record id
 * from the launching intent, and initData builds a list whose adapter holds an inflated header and
 * footer, then sends a get command. On success, setRecyListData fills the order number, status
 * text, items and recipient footer from the shared data field, and picks which bottom buttons show
 * and their labels. onClick dispatches on those labels, to a reject dialog, the ship screen, a
 * recharge-id dialog or logistics. Rejecting sends a patch command and posts PAI_ORDERLIST, which
 * paiOrderlist answers by reloading the record.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcBsProxySendOrderRecordGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcBsProxySendOrderRecordPatchCmd;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.BsProxySendOrderRecordVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.SendOrderDetailsAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.pai.SendGoodsActivity;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 派单详情
 */
@Route(path = "/app/page/proxy_send_order_detail")
public class SendOrderDetailsActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.tv_left_status)
    TextView tvLeftStatus;
    @BindView(R.id.tv_right_status)
    TextView tvRightStatus;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    /**
     * These views live in the header and footer layouts inflated in code, not in the activity
     * layout, so initHeaderView and initFooterVidew set them by hand.
     */
    private TextView tvOrderNo;
    private TextView tvOrderStatus, tvName, tvAddress, tvMobile;
    private View headerView, footerView;
    private SendOrderDetailsAdapter orderDetailsAdapter;
    /**
     * Starts empty, so the adapter first receives no items. setRecyListData later reassigns it to
     * the loaded order's item list.
     */
    private List<BsOrderItemVO> bsOrderItemVOList = new ArrayList<>();
    /**
     * Holds the most recently opened dialog so that onDestroy can cancel it. Each click that opens
     * a dialog overwrites it.
     */
    private SimpleDialog simpleDialog;
    /**
     * Set in initTitle from the intent extra and sent as the id of the get request.
     */
    private String OrderId;
    /**
     * Null until the first successful response. The button, copy and long-click handlers all read
     * it when they run.
     */
    private BsProxySendOrderRecordVO data;

    @Override
    protected int setLayout() {
        return R.layout.activity_send_order_details;
    }

    @Override
    public void initTitle() {
        OrderId = getIntent().getStringExtra(Constant.FUNCTION_PARENT_ID);
        actionbar.setData("派单详情", R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is passed to the action bar only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // All three clicks reach onClick at first. onClick has no case for tvCopy, and
        // setRecyListData later gives tvCopy its own listener.
        tvLeftStatus.setOnClickListener(this);
        tvRightStatus.setOnClickListener(this);
        tvCopy.setOnClickListener(this);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The header and footer must be inflated before initRecylaeView hands them to the adapter.
        // The request goes out last, so every view it fills already exists.
        initHeaderView();
        initFooterVidew();
        initRecylaeView();
        getOrderData();
    }

    private void initHeaderView() {
        // Inflated against recyclerGoods without attaching it, so it gets RecyclerView layout
        // params while the adapter decides where to place it.
        headerView = LayoutInflater.from(this).inflate(R.layout.send_order_details_head_layout, recyclerGoods, false);
        tvOrderNo = (TextView) headerView.findViewById(R.id.tv_order_no);
        tvOrderStatus = (TextView) headerView.findViewById(R.id.tv_order_status);
    }

    private void initFooterVidew() {
        footerView = LayoutInflater.from(this).inflate(R.layout.send_order_details_foot_layout, recyclerGoods, false);

        tvName = (TextView) footerView.findViewById(R.id.tv_name);
        tvAddress = (TextView) footerView.findViewById(R.id.tv_address);
        tvMobile = (TextView) footerView.findViewById(R.id.tv_mobile);
    }

    private void initRecylaeView() {
        orderDetailsAdapter = new SendOrderDetailsAdapter(R.layout.send_order_detaild_item_list_layout);
        orderDetailsAdapter.addData(bsOrderItemVOList);
        orderDetailsAdapter.setHeaderView(headerView);
        orderDetailsAdapter.setFooterView(footerView);
        orderDetailsAdapter.bindToRecyclerView(recyclerGoods);
        // The loading layout stands in while the adapter has no items, which is the state until
        // the first response fills the list.
        orderDetailsAdapter.setEmptyView(R.layout.loading_layout);
    }

    private void getOrderData() {
        BsProxySendOrderRecordVO sendOrderRecordVO = new BsProxySendOrderRecordVO();
        sendOrderRecordVO.setId(OrderId);
        RcBsProxySendOrderRecordGetCmd bsProxySendOrderRecordGetCmd = new RcBsProxySendOrderRecordGetCmd(sendOrderRecordVO);
        // On success the response is cast to the record type and the whole screen is refilled. On
        // error the server message is toasted and logged, and the screen keeps what it showed.
        bsProxySendOrderRecordGetCmd.setRespAfterDo(cmdSign -> {
            data = (BsProxySendOrderRecordVO) cmdSign.getData();
            setRecyListData();
        });
        bsProxySendOrderRecordGetCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(SendOrderDetailsActivity.this, cmdSign.getMsg());
            LogUtils.e("----获取派单详情错误原因---》"+cmdSign.getMsg());
        });
        Scheduler.schedule(bsProxySendOrderRecordGetCmd);
    }

    private void setRecyListData() {
        tvOrderNo.setText("订单号：" + data.getBsOrderVO().getOrderNo());
        // Status text comes from the record status. For "2" it also depends on the nested order's
        // status: "4" gives "已发货" and anything else gives "待发货". A status outside "1" to "4"
        // leaves the previous text in place.
        switch (data.getStatus()) {
            //当订单状态为1时；
            case "1":
                tvOrderStatus.setText("已完成");
                break;
            case "2":
                if (data.getBsOrderVO().getOrderStatus().equals("4")) {
                    tvOrderStatus.setText("已发货");
                } else {
                    tvOrderStatus.setText("待发货");
                }
                break;
            //当订单状态为3时；
            case "3":
                tvOrderStatus.setText("不发货");
                break;
            //当订单状态为4时；
            case "4":
                tvOrderStatus.setText("已超时");
                break;
        }

        // The same cases choose the buttons. Status "2" with order status "4" hides the left
        // button and labels the right one "查看物流", which onClick routes to lookLogistics. Any other
        // "2" shows both the reject and ship buttons, and "3" or "4" hides both.
        switch (data.getStatus()) {
            //当订单状态为1时；
            case "1":
                tvRightStatus.setText("查看回款");
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.VISIBLE);
                break;
            case "2":
                if (data.getBsOrderVO().getOrderStatus().equals("4")) {
                    tvLeftStatus.setVisibility(View.GONE);
                    tvRightStatus.setText("查看物流");
                    tvRightStatus.setVisibility(View.VISIBLE);
                } else {
                    tvLeftStatus.setText("我不发货");
                    tvLeftStatus.setVisibility(View.VISIBLE);
                    tvRightStatus.setText("我要发货");
                    tvRightStatus.setVisibility(View.VISIBLE);
                }
                break;
            //当订单状态为3时；
            case "3":
            //当订单状态为4时；
            case "4":
                tvLeftStatus.setVisibility(View.GONE);
                tvRightStatus.setVisibility(View.GONE);
                break;
        }

        // With no address the footer keeps whatever text it had before.
        if (data.getBsOrderVO().getMbAddressVO() != null) {
            MbAddressVO mbAddressVO = data.getBsOrderVO().getMbAddressVO();
            tvName.setText(mbAddressVO.getName());
            tvMobile.setText(mbAddressVO.getMobile());
            // A missing region object becomes "", and checkString turns a null or empty name into
            // "", so none of these parts adds the text "null" to the joined address.
            String province = checkString(mbAddressVO.getMbProvinceVO() == null ? "" : mbAddressVO.getMbProvinceVO().getName());
            String city = checkString(mbAddressVO.getMbCityVO() == null ? "" : mbAddressVO.getMbCityVO().getName());
            String district = checkString(mbAddressVO.getMbDistrictVO() == null ? "" : mbAddressVO.getMbDistrictVO().getName());
            String address = checkString(mbAddressVO.getAddress());
            // Name, mobile and full address are joined with no separators. For example, name "A",
            // mobile "139", province "P", city "C", district "D" and address "X" give "A139PCDX".
            // This is the text tvCopy copies.
            tvAddress.setText(String.format("%s%s%s", mbAddressVO.getName(), mbAddressVO.getMobile(), province + city + district + address));
        }
        bsOrderItemVOList = data.getBsOrderVO().getOrderItemVOList();
        // Clearing the adapter's own list before adding makes a reload replace the items instead
        // of appending to them.
        orderDetailsAdapter.getData().clear();
        orderDetailsAdapter.addData(bsOrderItemVOList);


        // Set again on each load. Returning true consumes the long press so it does not also count
        // as a click.
        tvOrderNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(SendOrderDetailsActivity.this, "选择文字", data.getBsOrderVO().getOrderNo());
                ToastUtil.showToast(SendOrderDetailsActivity.this, "已复制订单号");
                return true;
            }
        });

        // Replaces the listener that initData set on tvCopy. It copies whatever tvAddress shows at
        // the moment of the click.
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyUtils.copyText(SendOrderDetailsActivity.this, "选择文字", tvAddress.getText().toString());
                ToastUtil.showToast(SendOrderDetailsActivity.this, "已复制收件信息");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The action is chosen by the button's current label, so these strings must match the ones
        // setRecyListData sets. A label with no case here does nothing.
        switch (v.getId()) {
            case R.id.tv_left_status:
                switch (tvLeftStatus.getText().toString()) {
                    case "我不发货":
                        simpleDialog = new SimpleDialog(this, "确定不发货后，该订单将派给其他发货人或公司", "我不发货", "取消", "确定不发货", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                // Sends the reject code for the loaded record. On success,
                                // ChangeOrder toasts the message passed here.
                                ChangeOrder("BS_PROXY_ORDER_SEND_REJECT", data, "已提交");
                            }

                            @Override
                            public void onNegBtnClick() {
                            }
                        });
                        simpleDialog.show();
                        break;
                }
                break;
            case R.id.tv_right_status:

                switch (tvRightStatus.getText().toString()) {
                    case "我要发货":
                        // Passes the record id under the Constant.USERID key.
                        startActivity(new Intent(SendOrderDetailsActivity.this, SendGoodsActivity.class).
                                putExtra(Constant.USERID,data.getId()));
                        break;
                    case "查看回款":
                        // The dialog shows the record's recharge id, has no negative label, and
                        // its positive button copies that id.
                        simpleDialog = new SimpleDialog(this, String.format("该订单已完成，公司将对该订单进行回款。以充值货款的形式发放，充值单号:%s", data.getRechargeId()), "查看回款", null, "复制充值单号", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                CopyUtils.copyText(SendOrderDetailsActivity.this, "选择文字", data.getRechargeId());
                                ToastUtil.showToast(SendOrderDetailsActivity.this, "已复制充值单号");
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        });
                        simpleDialog.show();
                        break;
                    case "查看物流":
                        lookLogistics();
                        break;
                }
                break;
        }
    }

    private void lookLogistics() {
        // Passes the nested order's id, not the record id, together with a fixed request code.
        startActivity(new Intent(SendOrderDetailsActivity.this, LogisticsActivity.class).
                putExtra("orderId", data.getBsOrderVO().getId()).putExtra("reqCode", "BS_ORDER_LOGISTICS"));
    }

    /**
     * Shows progress text, sends the patch command with the given code and record, and dismisses
     * the progress on both success and error. On success it posts PAI_ORDERLIST so that
     * subscribers such as paiOrderlist reload, then toasts message. On error it toasts the server
     * message instead.
     */
    private void ChangeOrder(String code, BsProxySendOrderRecordVO sendOrderRecordVO, String message) {
        showText(SendOrderDetailsActivity.this, "提交中...");
        RcBsProxySendOrderRecordPatchCmd rcBsProxySendOrderRecordUpdateOneCmd = new RcBsProxySendOrderRecordPatchCmd(code, sendOrderRecordVO);
        rcBsProxySendOrderRecordUpdateOneCmd.setRespAfterDo(cmdSign -> {
            dismiss();
            RxBus.get().post("PAI_ORDERLIST", "");
            ToastUtil.showToast(SendOrderDetailsActivity.this, message);
        });
        rcBsProxySendOrderRecordUpdateOneCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(SendOrderDetailsActivity.this, cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsProxySendOrderRecordUpdateOneCmd);
    }

    /**
     * Returns "" for null or empty input and any other string unchanged.
     */
    private String checkString(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            return name;
        }
    }

    /**
     * Reloads the record whenever an event with this tag arrives, such as the one ChangeOrder
     * posts after a successful change. The message itself is ignored.
     */
    @Subscribe(tags = {@Tag("PAI_ORDERLIST")})
    public void paiOrderlist(String message) {
        getOrderData();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * initTitle sets up the action bar with no right item, so this handler has nothing to do.
     */
    @Override
    public void onRightClick() {

    }


    @Override
    protected void onDestroy() {
        // Cancels the last opened dialog before the activity goes away, so its window does not
        // outlive the activity.
        if (simpleDialog != null) {
            simpleDialog.cancel();
            simpleDialog = null;
        }
        super.onDestroy();
    }
}
