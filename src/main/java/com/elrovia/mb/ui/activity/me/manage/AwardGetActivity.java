/*
 * Lets the user claim the prize goods of an energy activity stage, using the stage, energy and
 * energy-item ids read from the launching Intent. The goods load into a RecyclerView under a
 * header that shows the delivery address, taken from the saved default or from
 * ChooseAddressActivity's result. Tapping a good opens a one-column spec picker, fetching the
 * specs first when the good has none stored, and the chosen spec name and id are written onto the
 * good. Submit requires an address, a non-empty list and a spec on every good. It then posts one
 * order line per good and, on success, sends NOTIFY_ENERGY on the bus and closes.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.video.common.utils.ToastUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcMbActiveEnergyPreOrderPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbActiveEnergyOrderPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcWmStockListCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbActiveEnergyOrderItemVO;
import com.elrovia.mb.core.vo.MbActiveEnergyStageVO;
import com.elrovia.mb.core.vo.MbActiveEnergyVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.AwardGetAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 奖品领取
 */
public class AwardGetActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Inflated once in initHeaderView and set as the adapter's header. setAddress fills its
     * TextViews, so it must exist before any address is shown.
     */
    private View headerView;
    private TextView tvAddress, tvNameMs, tvAddressEmpty;
    private LinearLayout llAddress, llAddressMs;

    private AwardGetAdapter awardGetAdapter;
    /**
     * Starts empty, so submit refuses until the pre-order reply replaces it. Submit builds the
     * order from this list, not from the adapter's data.
     */
    private List<BsGoodsVO> bsGoodsVOList = new ArrayList<>();

    private MbAddressVO mbAddressVO;
    /**
     * Request code for ChooseAddressActivity, matched in onActivityResult.
     */
    private static final int CHOOSEADDRESS = 101;


    /**
     * Read from the launching Intent's extras. getStringExtra gives null for a missing key, and
     * the values are sent as they are in both requests.
     */
    private String stageId, energyId, energyItemId;


    @Override
    public void initTitle() {
        actionbar.setData("奖品领取", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_award_get;
    }

    @Override
    protected void initData() {
        stageId = getIntent().getStringExtra("stageId");
        energyId = getIntent().getStringExtra("energyId");
        energyItemId = getIntent().getStringExtra("energyItemId");
        recyclerGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tvSubmit.setOnClickListener(this);
        // The header must be inflated before initRecylaeView attaches it, and both must run before
        // getDefaultAddress, since setAddress writes into the header's views.
        initHeaderView();
        initRecylaeView();
        getDefaultAddress();
        getAwardData();


    }

    //adapter引入头部
    private void initHeaderView() {
        // Inflated against recyclerGoods without attaching, so it gets RecyclerView layout params
        // while the adapter adds it as the header.
        headerView = LayoutInflater.from(this).inflate(R.layout.award_get_head_layout, recyclerGoods, false);
        llAddress = headerView.findViewById(R.id.ll_address);
        llAddressMs = headerView.findViewById(R.id.ll_address_ms);
        tvAddressEmpty = headerView.findViewById(R.id.tv_address_empty);
        tvNameMs = headerView.findViewById(R.id.tv_name_ms);
        tvAddress = headerView.findViewById(R.id.tv_address);

        // Only the address row is clickable here; onClick routes it by id to the address picker.
        llAddress.setOnClickListener(this);
    }

    private void initRecylaeView() {
        awardGetAdapter = new AwardGetAdapter(R.layout.item_award_layout);
        // The list is still empty at this point, so the loading empty view shows until
        // getAwardData's reply adds the goods.
        awardGetAdapter.addData(bsGoodsVOList);
        awardGetAdapter.setHeaderView(headerView);
        awardGetAdapter.bindToRecyclerView(recyclerGoods);
        awardGetAdapter.setEmptyView(R.layout.loading_layout);

        awardGetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BsGoodsVO mBsGoodsVO = awardGetAdapter.getData().get(position);
                List<WmStockVO> wmStockVOList = mBsGoodsVO.getWmStockVOList();
                // A good whose spec was picked before reuses its stored list; otherwise its specs
                // are fetched first.
                if (wmStockVOList == null || wmStockVOList.size() == 0) {
                    getGoodsSkuList(mBsGoodsVO);
                } else {
                    chooseSku(mBsGoodsVO, wmStockVOList);
                }

            }
        });
    }


    private void getDefaultAddress() {
        // The default address is the object saved under KEY_ADDRESS_BEAN. If none is saved,
        // mbAddressVO stays null and submit asks for an address.
        if (Prefer.getInstance().getSharedToObject("KEY_ADDRESS_BEAN") != null) {
            mbAddressVO = (MbAddressVO) Prefer.getInstance().getSharedToObject("KEY_ADDRESS_BEAN");
            setAddress();
        }
    }

    private void getAwardData() {
        MbActiveEnergyStageVO mbActiveEnergyStageVO = new MbActiveEnergyStageVO();
        mbActiveEnergyStageVO.setStageId(stageId);
        mbActiveEnergyStageVO.setMbActiveEnergyId(energyId);


        RcMbActiveEnergyPreOrderPostCmd rcMbActiveEnergyPreOrderPostCmd = new RcMbActiveEnergyPreOrderPostCmd(mbActiveEnergyStageVO);
        rcMbActiveEnergyPreOrderPostCmd.setRespAfterDo(sign -> {
            // The reply replaces bsGoodsVOList, so submit validates and sends exactly the goods
            // shown, and the same rows are appended to the adapter.
            bsGoodsVOList = (List<BsGoodsVO>) sign.getData();
            awardGetAdapter.addData(bsGoodsVOList);
        }).setErrorAfterDo(sign -> {
            ToastUtil.showToast(this,sign.getMsg());
        });
        Scheduler.schedule(rcMbActiveEnergyPreOrderPostCmd);
    }

    /**
     * 获取规格
     */
    private void getGoodsSkuList(BsGoodsVO mBsGoodsVO) {
        // Progress is dismissed on every path: empty reply, success and error.
        show(this);
        // The stock query is sent with the good itself, after its id is copied into goodsId.
        mBsGoodsVO.setGoodsId(mBsGoodsVO.getId());
        RcWmStockListCmd rcWmStockListCmd = new RcWmStockListCmd("WM_STOCK_LIST_BY_GOODS_ID", mBsGoodsVO);
        rcWmStockListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                List<WmStockVO> data = (List<WmStockVO>) sign.getData();
                // No specs means no picker: the good keeps an empty sku id, and submit will block
                // it.
                if (data == null || data.isEmpty()) {
                    dismiss();
                    return;
                }
                chooseSku(mBsGoodsVO, data);

                dismiss();
            }
        });
        rcWmStockListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtil.showToast(AwardGetActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(rcWmStockListCmd);
    }


    /**
     * 选择规格
     */
    private void chooseSku(BsGoodsVO bsGoodsVO, List<WmStockVO> wmStockVOList) {
        // Labels are the spec names in list order, so the picker's first index picks the matching
        // WmStockVO.
        List<String> skuList = new ArrayList<>();
        for (WmStockVO data : wmStockVOList) {
            skuList.add(data.getPropName());
        }
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                WmStockVO wmStockVO = wmStockVOList.get(options1);
                LogUtils.e("--选中的--" + new Gson().toJson(wmStockVO));
                // Storing the list on the good lets the next tap skip the fetch, and the adapter
                // refresh shows the chosen spec name.
                bsGoodsVO.setWmStockVOList(wmStockVOList);
                bsGoodsVO.setSkuValue(wmStockVO.getPropName());
                bsGoodsVO.setSkuId(wmStockVO.getId());


                if (awardGetAdapter != null) {
                    awardGetAdapter.notifyDataSetChanged();
                }
            }
        }).setTitleBgColor(Color.WHITE).setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(skuList);
        pickerView.show();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils.isFastClick flags are ignored for both the address row and
        // submit.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_address:
                startActivityForResult(new Intent(this, ChooseAddressActivity.class), CHOOSEADDRESS);
                break;
            case R.id.tv_submit:
                //提交订单
                if (mbAddressVO == null) {
                    ToastUtil.showToast(this, "请选择收货地址");
                    return;
                }
                // Empty until the pre-order reply has supplied goods.
                if (bsGoodsVOList.size() == 0) {
                    ToastUtil.showToast(this, "数据有误");
                    return;
                }

                if (hasGoodsWithoutSku(bsGoodsVOList)) {
                    ToastUtil.showToast(this, "存在商品未选择规格");
                    return;
                }

                // Shown before the order is built and dismissed in both callbacks.
                showText(this, "领取中...");
                List<MbActiveEnergyOrderItemVO> orderItemVOList = new ArrayList<>();
                for (BsGoodsVO bsGoodsVO : bsGoodsVOList) {
                    MbActiveEnergyOrderItemVO orderItemVO = new MbActiveEnergyOrderItemVO();
                    orderItemVO.setSkuId(bsGoodsVO.getSkuId());
                    orderItemVO.setGoodsId(bsGoodsVO.getId());
                    // Each good claims a count of 1. For example, three goods give three order
                    // lines of count 1, each with its chosen sku id.
                    orderItemVO.setCount("1");
                    orderItemVOList.add(orderItemVO);
                }

                MbActiveEnergyVO mbActiveEnergyVO = new MbActiveEnergyVO();
                mbActiveEnergyVO.setMbActiveEnergyId(energyId);
                mbActiveEnergyVO.setMbActiveEnergyItemId(energyItemId);
                mbActiveEnergyVO.setStageId(stageId);

                mbActiveEnergyVO.setName(mbAddressVO.getName());
                mbActiveEnergyVO.setMobile(mbAddressVO.getMobile());
                // The address text is read from the header view, that is, the province, city,
                // district and street string built by setAddress.
                mbActiveEnergyVO.setAddress(tvAddress.getText().toString());
                mbActiveEnergyVO.setMbActiveEnergyOrderItemVOList(orderItemVOList);

                RcMbActiveEnergyOrderPostCmd rcMbOrderEnergyPostCmd = new RcMbActiveEnergyOrderPostCmd(mbActiveEnergyVO);
                rcMbOrderEnergyPostCmd.setRespAfterDo(new IRespAfterDo() {
                    @Override
                    public void execute(CmdSign sign) {
                        // Subscribers to NOTIFY_ENERGY are told before the screen finishes; the
                        // empty string is the event payload.
                        RxBus.get().post("NOTIFY_ENERGY", "");
                        dismiss();
                        ToastUtil.showToast(AwardGetActivity.this, "领取成功");
                        finish();
                    }
                });
                rcMbOrderEnergyPostCmd.setErrorAfterDo(new IErrorAfterDo() {
                    @Override
                    public void execute(CmdSign sign) {
                        dismiss();
                        ToastUtil.showToast(AwardGetActivity.this, sign.getMsg());
                    }
                });
                Scheduler.schedule(rcMbOrderEnergyPostCmd);

                break;

        }
    }

    /**
     * 验证是否有商品未选子规格
     */
    private boolean hasGoodsWithoutSku(List<BsGoodsVO> bsGoodsVOList) {
        for (BsGoodsVO bsGoodsVO : bsGoodsVOList) {
            if (TextUtils.isEmpty(bsGoodsVO.getSkuId())) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling, or returning no data, keeps the current address.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CHOOSEADDRESS) {
                // If the extra is absent, mbAddressVO becomes null and setAddress shows a toast
                // instead of updating the header.
                mbAddressVO = (MbAddressVO) data.getSerializableExtra("address");

                setAddress();
            }
        }
    }


    private void setAddress() {
        if (mbAddressVO == null) {
            ToastUtils.show(this, "选择地址不可用,请重新选择");
            return;
        }

        // Shown as name then mobile in brackets; for example, name A and mobile 123 give "A
        // (123)".
        tvNameMs.setText(String.format("%s (%s)", mbAddressVO.getName(), mbAddressVO.getMobile()));

        StringBuilder stringBuilder = new StringBuilder();
        // Parts are joined with no separator, and a missing province, city or district adds
        // nothing. For example, province P, no city, district D and street S give "PDS".
        stringBuilder.append(checkString(mbAddressVO.getMbProvinceVO() == null ? "" : mbAddressVO.getMbProvinceVO().getName()));
        stringBuilder.append(checkString(mbAddressVO.getMbCityVO() == null ? "" : mbAddressVO.getMbCityVO().getName()));
        stringBuilder.append(checkString(mbAddressVO.getMbDistrictVO() == null ? "" : mbAddressVO.getMbDistrictVO().getName()));
        stringBuilder.append(checkString(mbAddressVO.getAddress()));
        tvAddress.setText(stringBuilder.toString());

        // Swaps the empty-address placeholder for the filled address block.
        tvAddressEmpty.setVisibility(View.GONE);
        //选中的地址 展示
        llAddressMs.setVisibility(View.VISIBLE);


    }


    // An incomplete address part clears the saved default address
    private String checkString(String str) {
        // Returning an empty string lets the rest of the address still show. The clearing happens
        // as a side effect of each call with an empty part.
        if (TextUtils.isEmpty(str)) {
            Prefer.getInstance().saveObjectToShared(null, "KEY_ADDRESS_BEAN");
            return "";
        } else {
            return str;
        }
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
