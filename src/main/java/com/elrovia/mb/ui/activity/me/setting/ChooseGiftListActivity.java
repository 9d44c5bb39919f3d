/*
 * Lets the user pick one of their unused received gifts and returns it to the calling screen as a
 * "giftBean" extra with RESULT_OK. initData loads the gift records into the adapter with the
 * MBP_GIFT_RECORD_UNUSED request. Tapping a gift's choose area fetches the stock entries for that
 * gift's goods, and chooseSku shows them in a picker. The picked entry is wrapped with the goods
 * and the record id in a new MbpGiftRecordListVO, so the caller gets a record built here, not the
 * list item. A separate button returns an empty MbpGiftRecordListVO to mean no gift.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpGiftReceiveListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcWmStockListCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.BsOrderItemVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpGiftRecordListVO;
import com.elrovia.mb.core.vo.MbpGiftRecordVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ChooseGiftsListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择领取后的礼品
 */

public class ChooseGiftListActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.ry_coupon)
    RecyclerView ryCoupon;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_give_up_coupon)
    TextView tvGiveUpCoupon;

    private ChooseGiftsListAdapter mGiftsListAdapter;

    private List<MbpGiftRecordListVO> giftRecordVOList = new ArrayList<>();

    /**
     * Request code passed to getList; getGoodsSkuList declares its own local reqCode, which
     * shadows this field.
     */
    private String reqCode = "MBP_GIFT_RECORD_UNUSED";

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_gifts_list;
    }

    @Override
    public void initTitle() {
        actionbar.setData("选择礼品",
                R.drawable.mb_left_back_wihte,
                null,
                0, null, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // Hides the divider and shows a white title on the F1BD8B background; StatusTextColorUtils
        // is called with false for this coloured bar.
        actionbar.setLineVisiable(View.GONE);
        actionbar.setTitleTextColor(R.color.colorWhite);
        actionbar.setbgColor(R.color.color_F1BD8B);
        StatusTextColorUtils.setStatusTextColor(false, this);
    }

    @Override
    protected void initData() {
        initRecy();
        getList(reqCode);
        //不使用礼品，返回空的礼品对象
        tvGiveUpCoupon.setOnClickListener(v -> {
            Intent intent = new Intent();
            // An MbpGiftRecordListVO with nothing set is how the caller is told that no gift is
            // used.
            intent.putExtra("giftBean", new MbpGiftRecordListVO());
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    /**
     * 初始化recyclerview
     */
    private void initRecy() {
        ryCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mGiftsListAdapter = new ChooseGiftsListAdapter(R.layout.item_choose_gifts_list);
        // The list starts empty and loading_layout shows until getList replaces it.
        mGiftsListAdapter.addData(giftRecordVOList);
        mGiftsListAdapter.bindToRecyclerView(ryCoupon);
        mGiftsListAdapter.setEmptyView(R.layout.loading_layout);

        mGiftsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("position == "+position + " --- mGiftsListAdapter.getData().size() == "+mGiftsListAdapter.getData().size());
                // Only positions inside the data list pass: with 3 gifts, positions 0 to 2 are
                // handled and 3 or more are ignored, so get(position) stays in range.
                if (position <= mGiftsListAdapter.getData().size()-1){
                    final MbpGiftRecordListVO giftRecordListVO = mGiftsListAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.ll_choose:
                            // A gift without goods, or whose goods id is empty, has nothing to
                            // look up, so the tap does nothing.
                            if (giftRecordListVO.getBsGoodsVO() != null && EmptyUtils.isNotEmpty(giftRecordListVO.getBsGoodsVO().getId())){
                                getGoodsSkuList(giftRecordListVO.getId(), giftRecordListVO.getBsGoodsVO());
                            }
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * 获取已领取的礼品列表
     */
    private void getList(String reqCode) {
        MbpGiftReceiveListCmd mbpGiftReceiveListCmd = new MbpGiftReceiveListCmd(reqCode);
        mbpGiftReceiveListCmd.setRespAfterDo(new IRespAfterDo<CmdSign<MbpGiftRecordVO>>() {
            @Override
            public void execute(CmdSign<MbpGiftRecordVO> cmdSign) {
                MbpGiftRecordVO response = cmdSign.getData();
                // The record list inside the response replaces the field and is appended to the
                // adapter; an empty list switches to the empty search layout.
                giftRecordVOList = response.getMbpGiftRecordVOList();
                mGiftsListAdapter.addData(giftRecordVOList);
                mGiftsListAdapter.loadMoreComplete();
                if (giftRecordVOList.size() == 0) {
                    mGiftsListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        mbpGiftReceiveListCmd.setErrorAfterDo(new IErrorAfterDo<CmdSign>() {
            @Override
            public void execute(CmdSign in) {
                ToastUtil.showToast(ChooseGiftListActivity.this, in.getMsg());
                // A failure also replaces the loading view after the error toast.
                mGiftsListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(mbpGiftReceiveListCmd);
    }

    /**
     * 查询礼品SKU列表
     */
    private void getGoodsSkuList(final String recordId, final BsGoodsVO bsGoodsVO) {
        // The progress shown here is dismissed in both callbacks of the stock request.
        show(ChooseGiftListActivity.this);
        String reqCode = "WM_STOCK_LIST_BY_GOODS_ID";

        BsGoodsVO goodsVO = new BsGoodsVO();
        // The stock query is keyed by the goods id copied into a fresh BsGoodsVO, while the
        // original bsGoodsVO is kept for building the result.
        goodsVO.setGoodsId(bsGoodsVO.getId());//商品id，非skuid

        RcWmStockListCmd rcWmStockListCmd = new RcWmStockListCmd(reqCode, goodsVO);
        rcWmStockListCmd.setRespAfterDo(new IRespAfterDo<CmdSign<List<WmStockVO>>>() {
            @Override
            public void execute(CmdSign<List<WmStockVO>> cmdSign) {

                List<WmStockVO> mWmStockVOList = cmdSign.getData();
                /**
                 * 选择规格弹窗，并且赋予规格属性给 SKU
                 */
                chooseSku(recordId, bsGoodsVO, mWmStockVOList);

                // Runs after chooseSku has shown the picker or returned early on an empty list, so
                // the progress closes either way.
                dismiss();
            }
        });
        rcWmStockListCmd.setErrorAfterDo(new IErrorAfterDo<CmdSign>() {
            @Override
            public void execute(CmdSign in) {
                dismiss();
                ToastUtil.showToast(ChooseGiftListActivity.this, in.getMsg());
            }
        });
        Scheduler.schedule(rcWmStockListCmd);
    }

    /**
     * 选择礼品sku
     */
    private void chooseSku(final String recordId, final BsGoodsVO bsGoodsVO, final List<WmStockVO> wmStockVOList) {
        // With no stock entries no picker appears, and the activity stays on the list.
        if (wmStockVOList.isEmpty()) {
            return;
        }
        final OptionsPickerView pvOptions;
        final List<String> mSkuList = new ArrayList<>();
        // Names are collected in the same order as wmStockVOList, so the picker's index maps
        // straight back to a stock entry.
        for (int i = 0; i < wmStockVOList.size(); i++) {
            final WmStockVO wmStockVO = wmStockVOList.get(i);
            mSkuList.add(wmStockVO.getPropName());
        }
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                WmStockVO stockVO = wmStockVOList.get(options1);
                // Only the first level is used; e.g. with entries [A, B], picking the second name
                // gives options1 = 1 and stockVO B.
                LogUtils.e("--选中的--" + new Gson().toJson(stockVO));

                MbpGiftRecordListVO recordListVO = new MbpGiftRecordListVO();
                BsOrderItemVO giftOrderItem = new BsOrderItemVO();
                giftOrderItem.setBsGoodsVO(bsGoodsVO);
                giftOrderItem.setWmStockVO(stockVO);
                giftOrderItem.setSkuValue(stockVO.getPropName());//选中的Sku
                giftOrderItem.setSkuId(stockVO.getId());//选中的SkuID
                giftOrderItem.setGoodsId(bsGoodsVO.getId());
                // The gift quantity is fixed at one unit, stored as the string "1".
                giftOrderItem.setGoodsCount("1");//赠品数量为 1
                recordListVO.setGiftOrderItem(giftOrderItem);
                // The record id ties the chosen SKU to the received gift record the user tapped.
                recordListVO.setId(recordId);//设置当前领取的礼品id

                Intent intent = new Intent();
                intent.putExtra("giftBean", recordListVO);
                setResult(RESULT_OK, intent);
                finish();
            }
        }).setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))
                .setCancelColor(getResources().getColor(R.color.black))
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        // The names form a single-level list; the builder above preselects index 0 and turns off
        // closing by an outside tap, so the picker closes only through its buttons.
        pvOptions.setPicker(mSkuList);
        pvOptions.show();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
