/*
 * Shows the user's shopping cart as a list where items can be checked, have their quantity
 * changed, be deleted in edit mode, or be submitted as an order. Cart data is loaded through a
 * scheduled command into two parallel lists: bsGoodsCartVOList keeps the server objects sent back
 * on update, order and delete, and bsGoodsPrivateCartVOList adds a local checked flag and feeds
 * the adapter. The same index refers to the same item in both lists, and quantity changes and
 * deletions update both. The isEdit flag switches between order mode and edit mode, swapping the
 * submit button text and hiding the price row. Each check change recomputes the total through
 * calculatePrice and the select-all icon through isAllChecked.
 */
package com.elrovia.mb.ui.activity.cart;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCartDelCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCartListCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCartPutCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPrePostCmd;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.BsGoodsPrivateCartVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.adapter.CartOldAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.ArithUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.sina.weibo.sdk.net.NetStateManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CartOldFragment extends BaseFragment implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ll_allCheck)
    LinearLayout llAllCheck;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.img_allCheck)
    ImageView imgAllCheck;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.load_error_view)
    LinearLayout loadErrorView;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    private BaseActivity activity;
    private CartOldAdapter cartOldAdapter;
    private String signCode;
    private List<BsGoodsCartVO> bsGoodsCartVOList;
    private List<BsGoodsPrivateCartVO> bsGoodsPrivateCartVOList = new ArrayList<>();
    /**
     * True while the action bar shows the finish action; changes which actions the submit button
     * and the checkboxes allow.
     */
    private boolean isEdit = false;
    /**
     * Value that the next tap on the select-all row applies to the items; it starts true, so the
     * first tap checks them.
     */
    private boolean allChecked = true;
    private BigDecimal totalPrice = BigDecimal.ZERO;
    /**
     * Scratch values for the plus and minus buttons, overwritten on each tap.
     */
    private int quantity = 0;
    private int stock = 0;

    /**
     * A VISIABLE argument of 0 later shows the back arrow in initView; any other value hides it.
     */
    public static CartOldFragment newInstance(int isVisiable) {
        CartOldFragment fragment = new CartOldFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.VISIABLE, isVisiable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initView() {
        activity = (BaseActivity) getActivity();
        // Registers this fragment as the action bar listener, so the right-side text routes to
        // onRightClick and the left icon to onLeftClick.
        actionbar.setData(getString(R.string.cart), 0, null, 0, getString(R.string.edit), this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // getArguments() is expected to be set by newInstance; a fragment created any other way
        // has no arguments here.
        if (getArguments().getInt(Constant.VISIABLE) == 0) {
            actionbar.setLeftDrawable(R.drawable.ic_left_back2x);
        } else {
            actionbar.setLeftDrawable(0);
        }
        llAllCheck.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        initRecyData();
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    public void onResume() {
        // Refreshes the select-all icon each time the fragment returns to the foreground, since
        // check states may have changed.
        imgAllCheck.setSelected(isAllChecked());
        super.onResume();
    }

    //获取数据
    private void getData() {
        // Requests the cart for the current user and the stored mbmId.
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO.setMbmId(Prefer.getInstance().getMbmId());
        RcBsGoodsCartListCmd rcBsGoodsCartListCmd = new RcBsGoodsCartListCmd(bsGoodsCartVO, "LOAD_GOODS_CART_BY_USERID");
        // On success both lists are rebuilt from the response. Every wrapper starts unchecked, so
        // the total shown right after a load is always zero.
        rcBsGoodsCartListCmd.setRespAfterDo(cmdSign -> {
            bsGoodsCartVOList = (List<BsGoodsCartVO>) cmdSign.getData();
            bsGoodsPrivateCartVOList.clear();
            // The adapter's data is cleared before adding, so a reload replaces the old rows
            // instead of appending to them.
            cartOldAdapter.getData().clear();
            for (BsGoodsCartVO bsGoodsCartVO1 : bsGoodsCartVOList) {
                BsGoodsPrivateCartVO bsGoodsPrivateCartVO = new BsGoodsPrivateCartVO();
                bsGoodsPrivateCartVO.setBsGoodsVO(bsGoodsCartVO1.getBsGoodsVO());
                bsGoodsPrivateCartVO.setChecked(false);
                bsGoodsPrivateCartVO.setBsGoodsCartList(bsGoodsCartVO1.getBsGoodsCartList());
                bsGoodsPrivateCartVO.setGoodsId(bsGoodsCartVO1.getGoodsId());
                bsGoodsPrivateCartVO.setQuantity(bsGoodsCartVO1.getQuantity());
                bsGoodsPrivateCartVO.setSkuId(bsGoodsCartVO1.getSkuId());
                bsGoodsPrivateCartVO.setWmStockVO(bsGoodsCartVO1.getWmStockVO());
                bsGoodsPrivateCartVO.setUserId(bsGoodsCartVO1.getUserId());
                bsGoodsPrivateCartVO.setSkuValue(bsGoodsCartVO1.getSkuValue());
                bsGoodsPrivateCartVO.setMbmId(Prefer.getInstance().getMbmId());
                bsGoodsPrivateCartVO.setLowStock(bsGoodsCartVO1.isLowStock());
                bsGoodsPrivateCartVOList.add(bsGoodsPrivateCartVO);
            }
            tv_total_price.setText(String.format("¥ %s", calculatePrice()));
            // Replaces the loading view set in initRecyData with the empty-cart layout when the
            // cart has no items.
            if (bsGoodsPrivateCartVOList.size() == 0) {
                cartOldAdapter.setEmptyView(R.layout.empty_search_layout);
            }
            cartOldAdapter.addData(bsGoodsPrivateCartVOList);
        });
        rcBsGoodsCartListCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("----购物车列表数据错误原因----》" + cmdSign.getMsg());
            ToastUtil.showToast(activity, cmdSign.getMsg());
            // On failure the list is swapped for the retry view; tapping it calls onClick() below.
            setView();
        });
        Scheduler.schedule(rcBsGoodsCartListCmd);
    }

    //加载失败界面
    private void setView() {
        // Null checks allow this to run after the views have been released, because it is called
        // from an asynchronous error callback.
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.VISIBLE);
        }
        if (recycler != null) {
            recycler.setVisibility(View.GONE);
        }
    }


    //加载失败后重新加载数据
    @OnClick(R.id.load_error_view)
    public void onClick() {
        // Without a connection the error view stays visible and no request is sent.
        if (!NetStateManager.isNetworkConnected(activity)) {
            ToastUtil.showToast(activity, "当前网络不可用，请先设置网络");
            return;
        }
        if (loadErrorView != null) {
            loadErrorView.setVisibility(View.GONE);
        }
        if (recycler != null) {
            recycler.setVisibility(View.VISIBLE);
        }
        // The reload leaves every item unchecked, so the select-all icon is reset to match.
        imgAllCheck.setSelected(false);
        getData();
    }

    //列表
    private void initRecyData() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        cartOldAdapter = new CartOldAdapter(R.layout.cart_item_list_layout, isEdit);
        cartOldAdapter.addData(bsGoodsPrivateCartVOList);
        cartOldAdapter.bindToRecyclerView(recycler);
        // The loading layout shows until getData's callback either fills the list or sets the
        // empty layout.
        cartOldAdapter.setEmptyView(R.layout.loading_layout);
        cartOldAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter data and is also used for bsGoodsCartVOList, which
            // relies on both lists keeping the same order.
            BsGoodsPrivateCartVO bsGoodsPrivateCartVO = cartOldAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_jian:
                    quantity = bsGoodsPrivateCartVO.getQuantity();
                    // The quantity cannot drop below 1; removing an item goes through delete in
                    // edit mode.
                    if (quantity == 1) {
                        ToastUtil.showToast(activity, getString(R.string.onlyOne));
                        return true;
                    } else {
                        quantity--;
                    }
                    // The new quantity is written into the server-side list as well, because
                    // singleEditGoodsNum sends that list when editing finishes.
                    bsGoodsCartVOList.get(position).setQuantity(quantity);
                    bsGoodsPrivateCartVO.setQuantity(quantity);
                    cartOldAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_jia:
                    quantity = bsGoodsPrivateCartVO.getQuantity();
                    // Increments stop at the stock count; for example, with stock 5 and quantity 5
                    // the tap only shows the warning.
                    stock = bsGoodsPrivateCartVO.getWmStockVO().getStock();
                    if (quantity >= stock) {
                        ToastUtil.showToast(activity, "该商品库存不足");
                        return true;
                    }
                    quantity++;
                    bsGoodsCartVOList.get(position).setQuantity(quantity);
                    bsGoodsPrivateCartVO.setQuantity(quantity);
                    cartOldAdapter.notifyDataSetChanged();
                    break;
                case R.id.item_goods:
                    startActivity(new Intent(getContext(), GoodsInfoActivity.class).putExtra(Constant.GOODSID, bsGoodsPrivateCartVO.getGoodsId()));
                    break;
                case R.id.checkBox_goods:
                    // Low-stock items can be checked only in edit mode, so they can be selected
                    // for deletion but not ordered.
                    if (bsGoodsPrivateCartVO.isLowStock() && !isEdit) {
                        ToastUtil.showToast(activity, "该商品库存不足,可编辑数量");
                        return true;
                    }
                    bsGoodsPrivateCartVO.setChecked(!bsGoodsPrivateCartVO.isChecked());
                    cartOldAdapter.notifyDataSetChanged();
                    imgAllCheck.setSelected(isAllChecked());
                    tv_total_price.setText("¥ " + calculatePrice());
                    // After the last manual toggle, the next select-all tap checks every item
                    // unless all eligible items are already checked, in which case it clears them.
                    allChecked = !isAllChecked();
                    break;
            }
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_allCheck:
                // An empty cart shows a different hint in each mode, and nothing is toggled.
                if (bsGoodsPrivateCartVOList == null || bsGoodsPrivateCartVOList.size() == 0) {
                    if (isEdit) {
                        ToastUtil.showToast(activity, "请先完成编辑");
                    } else {
                        ToastUtil.showToast(activity, "购物车为空，请先添加商品");
                    }
                    return;
                }
                if (bsGoodsPrivateCartVOList != null) {
                    for (BsGoodsPrivateCartVO bsGoodsPrivateCartVO : bsGoodsPrivateCartVOList) {
                        // In edit mode every item takes the new state; otherwise low-stock items
                        // keep their current state, which matches how isAllChecked ignores them.
                        if (isEdit) {
                            bsGoodsPrivateCartVO.setChecked(allChecked);
                        } else {
                            if (!bsGoodsPrivateCartVO.isLowStock()) {
                                bsGoodsPrivateCartVO.setChecked(allChecked);
                            }
                        }
                    }
                }
                cartOldAdapter.notifyDataSetChanged();
                imgAllCheck.setSelected(isAllChecked());
                tv_total_price.setText(String.format("¥ %s", calculatePrice()));
                // Flips the value so the next tap does the opposite action.
                allChecked = !allChecked;
                break;
            case R.id.tv_submit:
                // getAccountStatus() must not return null here; status "2" blocks both ordering
                // and deletion.
                if (Prefer.getInstance().getAccountStatus().equals("2")) {
                    ToastUtil.showToast(activity,"您的账户被锁定,需要您的上级确认升级才可解锁。");
                    return;
                }
                List<BsGoodsCartVO> goodsCartVOS = new ArrayList<>();
                // Checked flags live in the private list, but the request needs the matching
                // server objects, so they are taken from the same index in bsGoodsCartVOList.
                for (int i = 0; i < bsGoodsPrivateCartVOList.size(); i++) {
                    if (bsGoodsPrivateCartVOList.get(i).isChecked()) {
                        goodsCartVOS.add(bsGoodsCartVOList.get(i));
                    }
                }
                if (goodsCartVOS.size() == 0) {
                    ToastUtil.showToast(activity, "请先勾选商品");
                    return;
                }
                // Deletion needs both edit mode and the delete button text; any other combination
                // submits the checked items as an order.
                if (isEdit && tvSubmit.getText().toString().equals("删除")) {
                    deleteGoods(goodsCartVOS);
                } else {
                    // Shows a loading indicator that both callbacks dismiss.
                    activity.show(activity);
                    BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
                    bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
                    bsGoodsCartVO.setBsGoodsCartList(goodsCartVOS);
                    RcBsOrderPrePostCmd rcBsOrderPrePostCmd = new RcBsOrderPrePostCmd("BS_ORDER_FROM_GOODS_CART", bsGoodsCartVO);
                    rcBsOrderPrePostCmd.setRespAfterDo(cmdSign -> {
                        signCode = cmdSign.getRespCode();
                        activity.dismiss();
                        BsOrderVO bsOrderVO = (BsOrderVO) cmdSign.getData();
                        String json = new Gson().toJson(bsOrderVO);
                        // The order is stored as JSON in preferences rather than passed in the
                        // Intent; MakeOrderActivity receives only the sign code, order type,
                        // amount and an empty service charge.
                        Prefer.getInstance().setCartList(json);
                        startActivity(new Intent(getContext(), MakeOrderActivity.class)
                                .putExtra("signCode", signCode)
                                .putExtra("orderType", "FROM_GOODSCART")
                                .putExtra("orderPrice", bsOrderVO.getOrderAmount())
                                .putExtra("serviceCharge", ""));
                    });
                    rcBsOrderPrePostCmd.setErrorAfterDo(cmdSign -> {
                        activity.dismiss();
                        ToastUtil.showToast(activity, cmdSign.getMsg());
                        LogUtils.e("--购物车点击下单按钮返回错误--" + cmdSign.getMsg());
                    });
                    Scheduler.schedule(rcBsOrderPrePostCmd);
                }
                break;
        }
    }

    //编辑状态下删除商品
    private void deleteGoods(List<BsGoodsCartVO> goodsCartVOS) {
        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        cartVO.setGoodsCartList(goodsCartVOS);
        RcBsGoodsCartDelCmd rcBsGoodsCartDelCmd = new RcBsGoodsCartDelCmd("DEL_GOODS_CART_BATCH", cartVO);
        rcBsGoodsCartDelCmd.setRespAfterDo(cmdSign -> {
            // Walks backward so that removing index i does not shift the indices still to be
            // visited; each checked row is removed from both lists and the adapter at the same
            // index.
            for (int i = bsGoodsPrivateCartVOList.size() - 1; i >= 0; i--) {
                // Uses the checked flags at the time the response arrives, not at the time the
                // request was sent.
                if (bsGoodsPrivateCartVOList.get(i).isChecked()) {
                    bsGoodsCartVOList.remove(i);
                    bsGoodsPrivateCartVOList.remove(i);
                    cartOldAdapter.remove(i);
                }
            }
            if (bsGoodsPrivateCartVOList.size() == 0) {
                cartOldAdapter.setEmptyView(R.layout.empty_search_layout);
                imgAllCheck.setSelected(false);
            }
            ToastUtil.showToast(activity, "删除成功");
        });
        rcBsGoodsCartDelCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(activity, cmdSign.getMsg());
            LogUtils.e("---购物车删除错误原因--》" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsGoodsCartDelCmd);
    }

        //价格计算
    private String calculatePrice() {
        // Resets the total on every call, so the result always reflects only the current check
        // states.
        totalPrice = BigDecimal.ZERO;
        for (BsGoodsPrivateCartVO bsGoodsPrivateCartVO : bsGoodsPrivateCartVOList) {
            if (bsGoodsPrivateCartVO.isChecked()) {
                // The unit price depends on the user's super-VIP flag and member level read from
                // preferences.
                BigDecimal price = bsGoodsPrivateCartVO.getBsGoodsVO().getMbpPrice(Prefer.getInstance().getIsSuperVip(), Prefer.getInstance().getMemberLevel());
                // An int quantity such as 3 is turned into the BigDecimal "3" through its string
                // form before it is multiplied with the price.
                BigDecimal quantity = new BigDecimal("" + bsGoodsPrivateCartVO.getQuantity());
                totalPrice = ArithUtils.add(totalPrice, ArithUtils.mulBigDecimalAndDouble(price, quantity));
            }
        }
        return "" + totalPrice;
    }

    /**
     * 判断是否所有都全选了
     */
    private boolean isAllChecked() {
        // An empty cart counts as not all checked, so the select-all icon stays off.
        if (bsGoodsPrivateCartVOList.size() == 0 || bsGoodsPrivateCartVOList == null) {
            return false;
        } else {
            for (BsGoodsPrivateCartVO bsGoodsPrivateCartVO : bsGoodsPrivateCartVOList) {
                // Unchecked low-stock items are skipped. For example, one checked item plus one
                // unchecked low-stock item gives true, and any unchecked normal item gives false.
                if (!bsGoodsPrivateCartVO.isChecked()) {
                    if (!bsGoodsPrivateCartVO.isLowStock()) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    @Override
    public void onLeftClick() {
        getActivity().finish();
    }

    @Override
    public void onRightClick() {
        // With an empty cart, the mode is only toggled locally because there are no quantities to
        // save, and the price is forced to zero.
        if (bsGoodsCartVOList == null || bsGoodsCartVOList.size() == 0) {
            if (!isEdit) {
                actionbar.setRight("完成");
                isEdit = true;
                tvSubmit.setText("删除");
                llPrice.setVisibility(View.INVISIBLE);
            } else {
                actionbar.setRight("编辑");
                isEdit = false;
                tvSubmit.setText("立即下单");
                llPrice.setVisibility(View.VISIBLE);
            }
            cartOldAdapter.setData(isEdit);
            tv_total_price.setText("¥ 0.00");
            imgAllCheck.setSelected(false);
        } else {
            // Entering edit mode is local. Leaving it sends all quantities first, and the mode
            // switches back only when singleEditGoodsNum's request succeeds.
            if (!isEdit) {
                actionbar.setRight("完成");
                isEdit = true;
                tvSubmit.setText("删除");
                llPrice.setVisibility(View.INVISIBLE);
                cartOldAdapter.setData(isEdit);
            } else {
                singleEditGoodsNum();
            }
            // Runs right away, before any update response, using the current check states.
            imgAllCheck.setSelected(isAllChecked());
            tv_total_price.setText("¥ " + calculatePrice());
        }
    }

    //单个点击加减编辑状态
    private void singleEditGoodsNum() {
        BsGoodsCartVO goodsCartVO = new BsGoodsCartVO();
        goodsCartVO.setUserId(Prefer.getInstance().getUserId());
        // Sends the whole server-side list, including the quantities changed with the plus and
        // minus buttons, as one batch update.
        goodsCartVO.setBsGoodsCartList(bsGoodsCartVOList);
        RcBsGoodsCartPutCmd rcBsGoodsCartPutCmd = new RcBsGoodsCartPutCmd("UPDATE_BSGOODS_CART_BATCH", goodsCartVO);
        rcBsGoodsCartPutCmd.setRespAfterDo(cmdSign -> {
            // Returns to order mode only on success; on failure the fragment stays in edit mode,
            // so the user can press finish again.
            actionbar.setRight("编辑");
            isEdit = false;
            tvSubmit.setText("立即下单");
            llPrice.setVisibility(View.VISIBLE);
            cartOldAdapter.setData(isEdit);
            ToastUtil.showToast(activity, "编辑成功");
        });
        rcBsGoodsCartPutCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(activity,cmdSign.getMsg());
            LogUtils.e("-----点击加减编辑单个商品错误原因----->" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsGoodsCartPutCmd);
    }
}
