/*
 * Shows the user's shopping cart, with per-item selection, quantity editing, batch delete and
 * checkout. getData fetches the cart from the server and keeps two lists aligned by index: the
 * server VOs, which are sent back in requests, and local wrappers that carry a checked flag for
 * the adapter. Clicks on list items, the select-all bar and the submit button change the checked
 * flags and quantities, then recompute the price and the select-all icon. Edit mode turns the
 * submit button into delete. Leaving edit mode sends every quantity to the server and posts
 * REFRESH_CART, which this fragment receives and answers by reloading.
 */
package com.elrovia.mb.ui.activity.cart;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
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
import com.elrovia.mb.ui.activity.adapter.CartListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.ArithUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.sina.weibo.sdk.net.NetStateManager;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.img_allCheck)
    ImageView imgAllCheck;
    @BindView(R.id.ll_allCheck)
    LinearLayout llAllCheck;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_comit)
    TextView tvComit;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.load_error_view)
    LinearLayout loadErrorView;
    private Unbinder unbinder;
    private View view;
    private BaseActivity activity;
    private CartListAdapter cartListAdapter;

    /**
     * Server cart entries; position i must describe the same item as position i of
     * bsGoodsPrivateCartVOList, because checkout, delete and the +/- handlers index both lists
     * with one position.
     */
    private List<BsGoodsCartVO> bsGoodsCartVOList;//接口返回值
    private List<BsGoodsPrivateCartVO> bsGoodsPrivateCartVOList = new ArrayList<>();//本地使用
    /**
     * True while the action bar shows "完成"; in this mode low-stock items can be selected and the
     * submit button deletes.
     */
    private boolean isEdit = false;
    /**
     * The value the next select-all click writes to the items, not whether everything is currently
     * checked; it is reset to true on every reload.
     */
    private boolean allChecked = true;
    private double totalPrice = 0;//初始化值为0
    /**
     * Scratch values used only inside the plus/minus click handling.
     */
    private int quantity = 0;
    private int stock = 0;

    /**
     * A visiable value of 0 gives the action bar a back arrow; any other value leaves the left
     * side empty.
     */
    public static CartFragment newInstance(int visiable) {
        CartFragment cartFragment = new CartFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.VISIABLE,visiable);
        cartFragment.setArguments(bundle);
        return cartFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cart, container, false);
        RxBus.get().register(this);
        unbinder = ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        actionbar.setData(getString(R.string.cart), 0, null, 0, getString(R.string.edit), this);

        if (getArguments().getInt(Constant.VISIABLE) == 0) {
            actionbar.setLeftDrawable(R.drawable.ic_left_back2x);
        }else{
            actionbar.setLeftDrawable(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        llAllCheck.setOnClickListener(this);
        tvComit.setOnClickListener(this);

        initRecyData();
        getData();
        return view;
    }


        @Override
    public void onResume() {
        // Recomputes the select-all icon on return to the page, since item flags may have changed
        // while the fragment was in the background.
        imgAllCheck.setSelected(isAllChesked());//刷新页面时候查看是否全选
        super.onResume();
    }

    /**
     * 获取购物车数据
     */
    private void getData() {
        // The request carries the current user and mbm ids from Prefer.
        final BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO.setMbmId(Prefer.getInstance().getMbmId());
        RcBsGoodsCartListCmd cmd = new RcBsGoodsCartListCmd(bsGoodsCartVO, "LOAD_GOODS_CART_BY_USERID");
        cmd.setRespAfterDo(sign -> {
            // On response, the whole local state is rebuilt: every wrapper starts unchecked, and
            // allChecked returns to true so the next select-all click selects.
            bsGoodsCartVOList = (List<BsGoodsCartVO>) sign.getData();
            bsGoodsPrivateCartVOList.clear();
            cartListAdapter.getData().clear();
            allChecked = true;
            for (BsGoodsCartVO bsGoodsCartVO1 : bsGoodsCartVOList) {
                BsGoodsPrivateCartVO temp = new BsGoodsPrivateCartVO();
                temp.setBsGoodsVO(bsGoodsCartVO1.getBsGoodsVO());
                temp.setChecked(false);
                temp.setBsGoodsCartList(bsGoodsCartVO1.getBsGoodsCartList());
                temp.setGoodsId(bsGoodsCartVO1.getGoodsId());
                temp.setQuantity(bsGoodsCartVO1.getQuantity());
                temp.setSkuId(bsGoodsCartVO1.getSkuId());
                temp.setWmStockVO(bsGoodsCartVO1.getWmStockVO());
                temp.setUserId(bsGoodsCartVO1.getUserId());
                temp.setSkuValue(bsGoodsCartVO1.getSkuValue());
                temp.setMbmId(Prefer.getInstance().getMbmId());
                temp.setLowStock(bsGoodsCartVO1.isLowStock());
                bsGoodsPrivateCartVOList.add(temp);
            }

            // Nothing is checked at this point, so the price computes to 0, shown as "¥ 0.0".
            tv_total_price.setText("¥ "+calculatePrice());//初始化时候需要刷新一次价格

            if (bsGoodsPrivateCartVOList.size() == 0) {
                cartListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
            cartListAdapter.addData(bsGoodsPrivateCartVOList);
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("----购物车列表数据错误原因----》"+sign.getMsg());
            ToastUtil.showToast(activity, sign.getMsg());
            // A failed load hides the list and shows the error view, whose centre button retries
            // through onClick().
            setView();
        });
        Scheduler.schedule(cmd);
    }

    private void setView() {
        // Null checks are needed because this can run from a request callback after ButterKnife
        // unbind has cleared the views.
        if (loadErrorView!=null){
            loadErrorView.setVisibility(View.VISIBLE);
        }
        if (recycler!=null){
            recycler.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.load_error_view_center)
    public void onClick() {
        //判断是否有网络
        if (!NetStateManager.isNetworkConnected(activity)){
            ToastUtil.showToast(activity,"当前网络不可用，请先设置网络");
            return;
        }
        if (loadErrorView!=null){
            loadErrorView.setVisibility(View.GONE);
        }
        if (recycler!=null){
            recycler.setVisibility(View.VISIBLE);
        }
        imgAllCheck.setSelected(false);
        getData();
    }
    /**
     * 初始化列表适配器
     */
    private void initRecyData() {
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the current edit flag here, and onRightClick and singleEditGoodsNum
        // update it later through setData.
        cartListAdapter = new CartListAdapter(R.layout.cart_item_list_layout, isEdit);
        cartListAdapter.bindToRecyclerView(recycler);
        // The loading layout serves as the empty view until the first response replaces it.
        cartListAdapter.setEmptyView(R.layout.loading_layout);
        cartListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The click position indexes the adapter data, which is filled from
            // bsGoodsPrivateCartVOList.
            BsGoodsPrivateCartVO bsGoodsPrivateCartVO = cartListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.item_goods: //条目点击
                    startActivity(new Intent(getContext(), GoodsInfoActivity.class).putExtra(Constant.GOODSID,bsGoodsPrivateCartVO.getGoodsId()));
                    break;
                case R.id.checkBox_goods://商品选择按钮
                    // Low-stock items can't be selected for ordering, but in edit mode they can be
                    // selected, for example to delete them.
                    if (bsGoodsPrivateCartVO.isLowStock()&&!isEdit){//SKU库存为0，或者低于购物车数量
                        ToastUtil.showToast(activity,"该商品库存不足,可编辑数量");
                        return true;
                    }
                    bsGoodsPrivateCartVO.setChecked(!bsGoodsPrivateCartVO.isChecked());
                    cartListAdapter.notifyDataSetChanged();
                    imgAllCheck.setSelected(isAllChesked());
                    tv_total_price.setText("¥ "+calculatePrice());
                    // This sets up the next select-all click to do the opposite of the current
                    // state. Example: if the toggle made every eligible item checked, isAllChesked
                    // is true, so allChecked becomes false and the next select-all click unchecks.
                    allChecked = !isAllChesked();
                    break;
                case R.id.tv_jia://加号点击
                    quantity = bsGoodsPrivateCartVO.getQuantity();
                    // Quantity is capped at the stock VO's stock. Example: quantity 5 with stock 5
                    // shows "库存不足", and the count stays 5.
                    stock = bsGoodsPrivateCartVO.getWmStockVO().getStock();
                    if (quantity >= stock) {
                        ToastUtil.showToast(activity, "库存不足");
                        return true;
                    }
                    quantity++;
                    // Both lists are updated so that the later batch update, which sends
                    // bsGoodsCartVOList, carries the new count.
                    bsGoodsCartVOList.get(position).setQuantity(quantity);
                    bsGoodsPrivateCartVO.setQuantity(quantity);

                    cartListAdapter.notifyDataSetChanged();
                    break;
                case R.id.tv_jian://减号点击
                    quantity = bsGoodsPrivateCartVO.getQuantity();
                    // The minimum quantity is 1; removing an item entirely goes through delete.
                    if (quantity == 1) {
                        ToastUtil.showToast(activity, getString(R.string.onlyOne));
                        return true;//消费事件，不继续传递
                    } else {
                        quantity--;
                        bsGoodsCartVOList.get(position).setQuantity(quantity);
                        bsGoodsPrivateCartVO.setQuantity(quantity);
                    }
                    cartListAdapter.notifyDataSetChanged();
                    break;
            }
            return true;
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_allCheck:
                // With no items, the toast depends on the mode, and the icon and price are left
                // untouched.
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
                        // Edit mode writes the flag to every item; order mode skips low-stock
                        // items, so they stay unchecked and can't reach checkout.
                        if (isEdit) {//编辑状态全选
                            bsGoodsPrivateCartVO.setChecked(allChecked);
                        } else {//下单状态全选
                            if (!bsGoodsPrivateCartVO.isLowStock()){
                                bsGoodsPrivateCartVO.setChecked(allChecked);
                            }
                        }
                    }
                }
                cartListAdapter.notifyDataSetChanged();//刷新列表，显示状态
                imgAllCheck.setSelected(isAllChesked());//刷新图标状态
                tv_total_price.setText("¥ "+calculatePrice());//刷新价格
                // Flips after applying. Example: starting from true, the first click checks the
                // eligible items, and the next click unchecks them.
                allChecked = !allChecked;//点击全选之后改变状态
                break;
            case R.id.tv_comit://下单按钮
                // A locked account (status 2) or a missing real-name check (auth "0") stops both
                // ordering and deleting before any item is collected.
                if (Prefer.getInstance().getAccountStatus().equals(2)){
                    ToastUtil.showToast(activity,"您的账户被锁定,需要您的上级确认升级才可解锁。");
                    return;
                }
                if (Prefer.getInstance().getAuth().equals("0")){
                    ToastUtil.showToast(activity,"您还未实名认证,请前往我的 -> 设置,完成实名认证");
                    return;
                }
                List<BsGoodsCartVO> cartList = new ArrayList<>();
                List<Integer> skuIdList = new ArrayList<>();
                // The checked flags come from the wrappers, but the server VOs at the same index
                // are sent, so this relies on the two lists staying aligned.
                for (int i = 0; i < bsGoodsPrivateCartVOList.size(); i++) {
                    if (bsGoodsPrivateCartVOList.get(i).isChecked()) {
                        cartList.add(bsGoodsCartVOList.get(i));
                    }
                }
                if (cartList != null) {
                    if (cartList.size() == 0) {
                        ToastUtil.showToast(activity, "请先勾选商品");
                        return;
                    }else{
                        // Deletion happens only when edit mode is on and the button reads the
                        // delete label; otherwise the checked items go to the pre-order request.
                        if (isEdit&&tvComit.getText().toString().equals("删除")){
                            deleteGoods(cartList);
                        }else{
                            // Both the success and error callbacks call dismiss, so each show is
                            // closed whichever way the request ends.
                            activity.show();
                            BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
                            bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
                            bsGoodsCartVO.setBsGoodsCartList(cartList);
                            RcBsOrderPrePostCmd cmd = new RcBsOrderPrePostCmd("BS_ORDER_FROM_GOODS_CART", bsGoodsCartVO);
                            cmd.setRespAfterDo(sign -> {
                                activity.dismiss();
                                BsOrderVO orderVO = (BsOrderVO) sign.getData();
                                // The order item list is saved to Prefer as JSON on every
                                // checkout, so the order screen reads this order's items and not
                                // those of an earlier checkout.
                                String cartJson = new Gson().toJson(orderVO.getOrderItemVOList());//每次购买需要刷新保存的购物车虚拟SKU订单数据
                                Prefer.getInstance().setCartList(cartJson);
                                startActivity(new Intent(getContext(), MakeOrderActivity.class)
                                        .putExtra("orderType", "FROM_GOODSCART").putExtra("orderPrice", orderVO.getOrderAmount()).putExtra("serviceCharge", ""));
                            });
                            cmd.setErrorAfterDo(sign -> {
                                activity.dismiss();
                                ToastUtil.showToast(activity,sign.getMsg());
                                LogUtils.e("--购物车点击下单按钮返回错误--"+sign.getMsg());
                            });
                            Scheduler.schedule(cmd);
                        }
                    }
                }
                break;

        }
    }

    /**
     * 删除购物车商品  ，刷新页面部分条目
     */
    private void deleteGoods(List<BsGoodsCartVO> cartList) {
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO.setGoodsCartList(cartList);
        RcBsGoodsCartDelCmd cmd = new RcBsGoodsCartDelCmd("DEL_GOODS_CART_BATCH", bsGoodsCartVO);
        cmd.setRespAfterDo(sign -> {
            // Walks from the end so that removing an entry does not shift the indexes of entries
            // still to be visited; all three lists drop the same position, which keeps them
            // aligned.
            for (int position = bsGoodsPrivateCartVOList.size() - 1; position >= 0; position--) {
                if (bsGoodsPrivateCartVOList.get(position).isChecked()) {
                    bsGoodsCartVOList.remove(position);
                    bsGoodsPrivateCartVOList.remove(position);
                    cartListAdapter.remove(position);
                }
            }

            // When the last item is removed, the empty layout is shown and the select-all icon is
            // cleared.
            if (bsGoodsPrivateCartVOList.size()==0){
                cartListAdapter.setEmptyView(R.layout.empty_search_layout);
                imgAllCheck.setSelected(false);
            }
            ToastUtil.showToast(activity, "删除成功");
        });
        cmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("---购物车删除错误原因--》"+sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    /**
     * 总计金额栏计算价格
     *
     * @return
     */
    private String calculatePrice() {
        // Starts from zero on each call; the sum holds only checked items, each at the price for
        // the user's member level times its quantity. Example: checked items at 9.9 × 2 and 5 × 1
        // give 24.8. String.valueOf prints the double as is, for example "24.8" or "0.0", not
        // always with two decimals.
        totalPrice = 0;
        for (BsGoodsPrivateCartVO bsGoodsPrivateCartVO : bsGoodsPrivateCartVOList) {
            if (bsGoodsPrivateCartVO.isChecked()) {
                totalPrice = ArithUtils.add(totalPrice, ArithUtils.mulBigDecimalAndDouble(bsGoodsPrivateCartVO.getBsGoodsVO().getMbpPrice(
                        Prefer.getInstance().getMemberLevel()), bsGoodsPrivateCartVO.getQuantity()));
            }
        }
        return String.valueOf(totalPrice);
    }

    /**
     * 判断是否全部选中
     */
    private boolean isAllChesked() {
        // An empty list counts as not all checked, so the icon stays off for an empty cart.
        if (bsGoodsPrivateCartVOList.size() == 0 || bsGoodsPrivateCartVOList == null) {
            return false;
        }
        for (BsGoodsPrivateCartVO bsGoodsPrivateCartVO : bsGoodsPrivateCartVOList) {
            // Unchecked low-stock items are ignored, so a cart whose in-stock items are all
            // checked counts as fully selected.
            if (!bsGoodsPrivateCartVO.isChecked()&&!bsGoodsPrivateCartVO.isLowStock()) {//库存为零或者不足不能点击结算
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLeftClick() {
        getActivity().finish();
    }

    @Override
    public void onRightClick() {//点击编辑才会有反应
        // With no server items, the mode toggles only locally, with no server call, and the price
        // is reset to "0.00".
        if (bsGoodsCartVOList == null || bsGoodsCartVOList.size() == 0) {
            if (!isEdit) {
                actionbar.setRight("完成");
                isEdit = true;
                tvComit.setText("删除");
                llPrice.setVisibility(View.INVISIBLE);
            } else {
                actionbar.setRight("编辑");
                isEdit = false;
                tvComit.setText("立即下单");
                llPrice.setVisibility(View.VISIBLE);
            }
            cartListAdapter.setData(isEdit);
            tv_total_price.setText("¥ "+"0.00");//如果购物车没有数据先重置为0.00
            imgAllCheck.setSelected(false);
            return;
        }

        // Entering edit mode is local; leaving it goes through the server, and the mode switches
        // back only when that request succeeds, so on error the screen stays in edit mode.
        if (!isEdit) {
            actionbar.setRight("完成");
            isEdit = true;
            tvComit.setText("删除");
            llPrice.setVisibility(View.INVISIBLE);
            cartListAdapter.setData(isEdit);
        } else {//点击完成之后会调用修改购物车数量的接口
            singleEditGoodsNum();
        }
        // The icon and price are refreshed at once, before any update request returns.
        imgAllCheck.setSelected(isAllChesked());
        tv_total_price.setText("¥ "+calculatePrice());
    }

    /**
     * 批量编辑购物车 接口
     * 单个商品的增减
     */
    private void singleEditGoodsNum() {
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        // Every server entry is sent, with the quantities changed by the plus/minus buttons, not
        // just the checked ones.
        bsGoodsCartVO.setBsGoodsCartList(bsGoodsCartVOList);
        RcBsGoodsCartPutCmd cmd = new RcBsGoodsCartPutCmd("UPDATE_BSGOODS_CART_BATCH",bsGoodsCartVO);
        cmd.setRespAfterDo(sign -> {
            actionbar.setRight("编辑");
            isEdit = false;
            tvComit.setText("立即下单");
            llPrice.setVisibility(View.VISIBLE);
            cartListAdapter.setData(isEdit);
            // This fragment is subscribed to this tag, so a successful update also reloads the
            // cart through getGoodsInfo.
            RxBus.get().post("REFRESH_CART","");
            ToastUtil.showToast(activity, "编辑成功");
        });
        cmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("-----点击加减编辑单个商品错误原因----->"+sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Handles REFRESH_CART events: clears the select-all icon and reloads the cart from the
     * server, which also resets every checked flag and the price.
     */
    @Subscribe(tags = {@Tag("REFRESH_CART")})
    public void getGoodsInfo(String data) {
        imgAllCheck.setSelected(false);//重置全选为FALSE
        getData();//刷新整个购物车 重新赋值价格等操作
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from RxBus so that later REFRESH_CART posts don't reach a destroyed
        // fragment, then releases the ButterKnife bindings.
        RxBus.get().unregister(this);
        unbinder.unbind();
    }
}
