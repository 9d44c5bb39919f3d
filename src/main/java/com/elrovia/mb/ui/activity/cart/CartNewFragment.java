/*
 * Shopping-cart screen that loads the logged-in user's cart as groups of item rows and lets the
 * user check rows singly, by group or all at once, change quantities, delete checked rows, or send
 * checked rows to order creation. customMbmGoodsCartVOList holds the groups, and their check flags
 * are what totals, checkout and deletion all read. isEdit switches the bottom button between
 * ordering and deleting. Check and quantity changes post the "REFRESH_CART_PRICE" RxBus event,
 * which refreshCartPrice handles by calling calculate. Server calls are command objects run by
 * Scheduler, whose response and error callbacks update the list and dismiss the loading dialog.
 */
package com.elrovia.mb.ui.activity.cart;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.adapter.CartNewAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.WrapContentLinearLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's check and count callbacks, the bottom bar's click listener and the action
 * bar's left and right click listener.
 */
public class CartNewFragment extends BaseFragment implements CartNewAdapter.CheckInterface, CartNewAdapter.ModifyCountInterface, View.OnClickListener, ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.all_checkbox)
    CheckBox allCheckBox;
    @BindView(R.id.ll_all_checkbox)
    LinearLayout llAllCheckbox;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;


    private BaseActivity activity;
    private CartNewAdapter cartNewAdapter;
    /**
     * False means order mode, where low-stock rows are skipped by check-all, checkout and totals.
     * True means delete mode, where every row can be checked and the price bar is hidden.
     */
    private boolean isEdit = false;
    /**
     * Together with totalCount, this is rebuilt from zero by each calculate call and is only shown
     * in order mode.
     */
    private BigDecimal totalPrice = BigDecimal.ZERO;
    private int totalCount = 0;
    /**
     * Replaced by each cart response. The group and child check flags stored here are what the
     * selection, total and delete logic reads.
     */
    private List<CartCustomMbmGoodsCartVO> customMbmGoodsCartVOList = new ArrayList<>();
    /**
     * Response code from the order pre-post call, passed on to MakeOrderActivity as "signCode".
     */
    private String signCode;

    /**
     * A leftVisibility of 0 makes initView show a back arrow; any other value clears the left
     * drawable.
     */
    public static CartNewFragment newInstance(int leftVisibility) {
        CartNewFragment fragment = new CartNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.VISIABLE, leftVisibility);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        activity = (BaseActivity) getActivity();
        // Right text starts as "编辑"; passing this routes taps to onLeftClick and onRightClick.
        actionbar.setData("购物车", 0, null, 0, "编辑", this);
        // The status bar height is only applied on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // getArguments is read without a null check, so the fragment is expected to be built
        // through newInstance.
        if (getArguments().getInt(Constant.VISIABLE) == 0) {
            actionbar.setLeftDrawable(R.drawable.ic_left_back2x);
        } else {
            actionbar.setLeftDrawable(0);
        }
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        tvGoToPay.setOnClickListener(this);
        llAllCheckbox.setOnClickListener(this);

    }

    @Override
    protected void loadData() {
        // Only wires the adapter to the current list. The cart itself is fetched in onVisible
        // through getData.
        setRecycler();
    }

    // 初始化购物车列表的适配器
    private void setRecycler() {
        // The adapter takes the current isEdit, and loading_layout is shown as the empty view
        // until the first response replaces it.
        cartNewAdapter = new CartNewAdapter(activity, R.layout.item_cart_new, isEdit);
        cartNewAdapter.setCheckInterface(this);//关键步骤1,设置复选框的接口
        cartNewAdapter.setModifyCountInterface(this);//关键步骤2,设置数量增减的接口
        cartNewAdapter.addData(customMbmGoodsCartVOList);
        cartNewAdapter.bindToRecyclerView(recycler);
        cartNewAdapter.setEmptyView(R.layout.loading_layout);
    }

    /**
     * Requests the cart by user id. On error only a toast is shown, so the loading empty view
     * stays in place.
     */
    private void getData() {
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        RcBsGoodsCartListCmd rcBsGoodsCartListCmd = new RcBsGoodsCartListCmd(bsGoodsCartVO, "LOAD_GOODS_CART_BY_USERID");
        rcBsGoodsCartListCmd.setRespAfterDo(cmdSign -> {
          // A null or empty result takes the else branch and switches the empty view to
          // empty_search_layout.
          customMbmGoodsCartVOList = (List<CartCustomMbmGoodsCartVO>) cmdSign.getData();
            // Clears first because getData runs on every visible event; without this, rows would
            // be added again on each reload.
            cartNewAdapter.getData().clear();
            if (customMbmGoodsCartVOList != null && customMbmGoodsCartVOList.size() > 0) {
                initCheckedData(customMbmGoodsCartVOList);
            } else {
                cartNewAdapter.notifyDataSetChanged();
                cartNewAdapter.setEmptyView(R.layout.empty_search_layout);

            }
        });
        rcBsGoodsCartListCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("----购物车列表数据错误原因----》" + cmdSign.getMsg());
            ToastUtil.showToast(activity, cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsGoodsCartListCmd);
    }


    /**
     * Unchecks every group and child so a fresh load starts with nothing selected, which matches
     * the zeroed labels set in onVisible. Null groups are skipped during the reset but still
     * handed to the adapter.
     */
    private void initCheckedData(List<CartCustomMbmGoodsCartVO> customMbmGoodsCartVOList) {
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO cartCustomMbmGoodsCartVO = customMbmGoodsCartVOList.get(i);
            if (cartCustomMbmGoodsCartVO != null) {
                cartCustomMbmGoodsCartVO.setChecked(false);
                for (int j = 0; j < customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().size(); j++) {
                    customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).setChecked(false);
                }
            }
        }
        cartNewAdapter.addData(customMbmGoodsCartVOList);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_checkbox:
                // Toggles relative to the checkbox's current state, so a tap on the row wrapper
                // flips selection for the whole cart.
                doCheckAll(!allCheckBox.isChecked());
                break;
            case R.id.tv_go_to_pay:
                // Account status "2" blocks both deleting and ordering before any selection is
                // checked.
                if (Prefer.getInstance().getAccountStatus().equals("2")) {
                    ToastUtil.showToast(activity, "您的账户被锁定,需要您的上级确认升级才可解锁。");
                    return;
                }
                // getCheckedCartList is rebuilt on every call, and its contents depend on isEdit,
                // so low-stock rows count here only in delete mode.
                if (getCheckedCartList() != null && getCheckedCartList().size() != 0) {
                    // Deletion is chosen only when both the mode flag and the button text say so;
                    // otherwise the checked rows go to checkout.
                    if (isEdit && tvGoToPay.getText().toString().equals("删除")) {
                        new SimpleDialog(activity, "确定删除购物车选中宝贝？", "提示", "取消", "删除", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                // The list is computed again when the user confirms, so it
                                // reflects the checks at that moment.
                                deleteCart(getCheckedCartList());
                            }

                            @Override
                            public void onNegBtnClick() {
                            }
                        }).show();

                    } else {
                        gotoMakeOrder(getCheckedCartList());
                    }
                } else {
                    ToastUtil.showToast(activity, "请先勾选商品");
                }
                break;
        }
    }

    /**
     * 下单
     *
     * @param checkedCartList
     */
    private void gotoMakeOrder(List<BsGoodsCartVO> checkedCartList) {
        activity.showText(activity, "提交中...");
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO.setBsGoodsCartList(checkedCartList);
        RcBsOrderPrePostCmd rcBsOrderPrePostCmd = new RcBsOrderPrePostCmd("BS_ORDER_FROM_GOODS_CART",
                bsGoodsCartVO);
        rcBsOrderPrePostCmd.setRespAfterDo(cmdSign -> {
            signCode = cmdSign.getRespCode();
            activity.dismiss();
            BsOrderVO bsOrderVO = (BsOrderVO) cmdSign.getData();
            if (bsOrderVO != null) {
                Gson gson = new Gson();
                String json = gson.toJson(bsOrderVO);
                Prefer.getInstance().setCartList(json);
                startActivity(new Intent(getContext(), MakeOrderActivity.class).putExtra("signCode", signCode).putExtra("orderType", "FROM_GOODSCART").putExtra("orderPrice", bsOrderVO.getOrderAmount()).putExtra("serviceCharge", ""));
            }


        });
        rcBsOrderPrePostCmd.setErrorAfterDo(cmdSign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, cmdSign.getMsg());
            LogUtils.e("--购物车点击下单按钮返回错误--" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsOrderPrePostCmd);

    }

    /**
     * Flattens checked child rows across all groups. Example: group A has a1 checked and a2
     * checked but low-stock; order mode returns [a1], while edit mode returns [a1, a2].
     */
    public List<BsGoodsCartVO> getCheckedCartList() {
        List<BsGoodsCartVO> tempCheckedList = new ArrayList<>();
        if (customMbmGoodsCartVOList == null || customMbmGoodsCartVOList.size() == 0) return tempCheckedList;
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(i);
            for (int j = 0; j < group.getBsGoodsCartVOList().size(); j++) {
                BsGoodsCartVO child = group.getBsGoodsCartVOList().get(j);
                if (isEdit) {
                    if (child.isChecked())
                        tempCheckedList.add(child);
                } else {
                    if (child.isChecked() && !child.isLowStock())
                        tempCheckedList.add(child);
                }
            }
        }
        return tempCheckedList;
    }

    /**
     * Asks the server for a batch delete. On success the rows are removed locally by
     * doCheckedDelete instead of reloading the cart.
     */
    private void deleteCart(List<BsGoodsCartVO> checkedCartList) {
        activity.show(activity);
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO.setGoodsCartList(checkedCartList);
        RcBsGoodsCartDelCmd rcBsGoodsCartDelCmd = new RcBsGoodsCartDelCmd("DEL_GOODS_CART_BATCH", bsGoodsCartVO);
        rcBsGoodsCartDelCmd.setRespAfterDo(cmdSign -> {
            // doCheckedDelete reads the same check flags, so the selection must not change between
            // confirming and the response.
            doCheckedDelete();
            activity.dismiss();
            ToastUtil.showToast(activity, "删除成功");

        });
        rcBsGoodsCartDelCmd.setErrorAfterDo(cmdSign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, cmdSign.getMsg());
            LogUtils.e("---购物车删除错误原因--》" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsGoodsCartDelCmd);
    }

    /**
     * Removes every checked child from its group and drops whole groups whose own flag is checked.
     * Example: a group with three rows, two checked and not flagged itself, remains with one row.
     * Afterward the all-checkbox and adapter are resynced, and the empty layout appears if nothing
     * is left.
     */
    protected void doCheckedDelete() {
        if (customMbmGoodsCartVOList == null || customMbmGoodsCartVOList.size() == 0)
            return;
        List<CartCustomMbmGoodsCartVO> toBeDeleteGroups = new ArrayList<>(); // 待删除的组元素
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(i);
            if (group == null)
                continue;
            if (group.isChecked()) {
                toBeDeleteGroups.add(group);
            }
            List<BsGoodsCartVO> toBeDeleteChilds = new ArrayList<>(); // 待删除的子元素
            for (int j = 0; j < group.getBsGoodsCartVOList().size(); j++) {
                if (group.getBsGoodsCartVOList().get(j).isChecked())
                    toBeDeleteChilds.add(group.getBsGoodsCartVOList().get(j));
            }
            group.getBsGoodsCartVOList().removeAll(toBeDeleteChilds);
        }
        customMbmGoodsCartVOList.removeAll(toBeDeleteGroups);
        // After deleting everything, isAllCheck returns false for the empty list, so the
        // all-checkbox clears.
        allCheckBox.setChecked(isAllCheck());
        cartNewAdapter.getData().clear();
        cartNewAdapter.addData(customMbmGoodsCartVOList);
        if (customMbmGoodsCartVOList.size() == 0) {
            cartNewAdapter.setEmptyView(R.layout.empty_search_layout);
        }


    }

    /**
     * Reads only group flags, not children. It returns false for a null or empty list and true
     * only when every group is flagged.
     */
    public boolean isAllCheck() {
        if (customMbmGoodsCartVOList == null || customMbmGoodsCartVOList.size() == 0) return false;
        for (CartCustomMbmGoodsCartVO group : customMbmGoodsCartVOList) {
            if (!group.isChecked())
                return false;
        }
        return true;
    }

    /**
     * Sets every group flag. Children are all set in edit mode; in order mode low-stock children
     * keep their current flag, yet their group is still flagged.
     */
    private void doCheckAll(boolean isChecked) {
        if (customMbmGoodsCartVOList == null || customMbmGoodsCartVOList.size() == 0) return;
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(i);
            if (group == null)
                continue;
            group.setChecked(isChecked);
            for (int j = 0; j < group.getBsGoodsCartVOList().size(); j++) {
                if (isEdit) {
                    group.getBsGoodsCartVOList().get(j).setChecked(isChecked);
                } else {
                    if (!group.getBsGoodsCartVOList().get(j).isLowStock())
                        group.getBsGoodsCartVOList().get(j).setChecked(isChecked);
                }

            }
        }
        allCheckBox.setChecked(isChecked);
        cartNewAdapter.notifyDataSetChanged();
        // The price event is skipped in edit mode because the price bar is hidden and the button
        // reads "删除".
        if (!isEdit)
            RxBus.get().post("REFRESH_CART_PRICE", "");
    }

    /**
     * Sums quantity and levelPrice × quantity over checked, non-low-stock rows. Example: 12.50 × 2
     * plus 3.00 × 1 gives a count of 3 and shows "¥ 28.00" and "立即下单(3)". On a null or empty list
     * it returns early and leaves the labels as they were.
     */
    private void calculate() {
        if (customMbmGoodsCartVOList == null || customMbmGoodsCartVOList.size() == 0) return;
        totalCount = 0;
        totalPrice = BigDecimal.ZERO;
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(i);
            for (int j = 0; j < group.getBsGoodsCartVOList().size(); j++) {
                BsGoodsCartVO child = group.getBsGoodsCartVOList().get(j);
                if (child.isChecked() && !child.isLowStock()) {
                    totalCount += child.getQuantity();
                    totalPrice = totalPrice.add(child.getWmStockVO().getLevelPrice().multiply(new BigDecimal(child.getQuantity())));
                }
            }
        }
        tvTotalPrice.setText("¥ " + totalPrice);
        tvGoToPay.setText("立即下单(" + totalCount + ")");
    }

    // 组元素的选中状态改变,联动子元素,改变ui,改变总价和总数目
    @Override
    public void checkGroup(int position, boolean isChecked) {
        // Only the upper bound of position is checked.
        if (position < customMbmGoodsCartVOList.size()) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(position);
            for (int j = 0; j < group.getBsGoodsCartVOList().size(); j++) {
                group.getBsGoodsCartVOList().get(j).setChecked(isChecked);
            }
            allCheckBox.setChecked(isAllCheck());
            cartNewAdapter.notifyDataSetChanged();
            if (!isEdit)
                RxBus.get().post("REFRESH_CART_PRICE", "");
        }
    }

    // 子元素的选中状态改变,ui改变总价和总数目
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        if (groupPosition < customMbmGoodsCartVOList.size()) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(groupPosition);
            boolean allChildSameState = true; // 判断该组下面的所有子元素是否处于同一状态
            for (int j = 0; j < group.getBsGoodsCartVOList().size(); j++) {
                if (isChecked) {
                    if (!group.getBsGoodsCartVOList().get(j).isChecked()) {
                        allChildSameState = false;
                        break;
                    }
                } else {
                    if (!group.getBsGoodsCartVOList().get(j).isChecked() && !group.getBsGoodsCartVOList().get(j).isLowStock()) {
                        allChildSameState = false;
                        break;
                    }
                }

            }
            if (allChildSameState) {
                group.setChecked(true);
            } else {
                group.setChecked(false);
            }
            allCheckBox.setChecked(isAllCheck());
            cartNewAdapter.notifyDataSetChanged();
            if (!isEdit) {
                RxBus.get().post("REFRESH_CART_PRICE", "");
            }
        }
    }

    // 增
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        if (groupPosition < customMbmGoodsCartVOList.size()) {
            BsGoodsCartVO bsGoodsCartVO = customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition);
            int oldGoodsNum = bsGoodsCartVO.getQuantity();
            int newGoodsNum = oldGoodsNum + 1;
            singleEditGoodsNum(bsGoodsCartVO, groupPosition, childPosition, oldGoodsNum, newGoodsNum);
        }
    }

    // 减
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        if (groupPosition < customMbmGoodsCartVOList.size()) {
            BsGoodsCartVO bsGoodsCartVO = customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition);
            int oldGoodsNum = bsGoodsCartVO.getQuantity();
            if (oldGoodsNum == 1) {
                ToastUtil.showToast(activity, "就剩一件宝贝了");
                return;
            }

            int newGoodsNum = oldGoodsNum - 1;
            singleEditGoodsNum(bsGoodsCartVO, groupPosition, childPosition, oldGoodsNum, newGoodsNum);
        }
    }

    @Override
    public void onLeftClick() {
        getActivity().finish();
    }

    @Override
    public void onRightClick() {
        if (!isEdit) {
            if (customMbmGoodsCartVOList == null || customMbmGoodsCartVOList.size() == 0)
                return;
            // isEdit is set before doCheckAll so low-stock rows are cleared too and no price event
            // is posted.
            isEdit = true;
            cartNewAdapter.setEdit(isEdit);
            actionbar.setRight("完成");
            tvGoToPay.setText("删除");
            llPrice.setVisibility(View.INVISIBLE);
            doCheckAll(false); // 编辑时全部设置为没选中
        } else {
            isEdit = false;
            cartNewAdapter.setEdit(isEdit);
            actionbar.setRight("编辑");
            // Labels reset to zero as in onVisible. Only when checked rows exist is the price
            // event posted, so calculate can overwrite them.
            tvTotalPrice.setText("¥ " + "0.0");
            tvGoToPay.setText("立即下单(" + "0" + ")");
            llPrice.setVisibility(View.VISIBLE);
            if (getCheckedCartList().size() > 0) {
                RxBus.get().post("REFRESH_CART_PRICE", "");
            }
        }
    }

    /**
     * 单独编辑购物车某个商品
     */
    private void singleEditGoodsNum(BsGoodsCartVO bsGoodsCartVO, int groupPosition, int childPosition, int oldGoodsNum, int newGoodsNum) {
        activity.show(activity);
        BsGoodsCartVO bsGoodsCartVO1 = new BsGoodsCartVO();
        bsGoodsCartVO1.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO1.setId(bsGoodsCartVO.getId());
        bsGoodsCartVO1.setQuantity(newGoodsNum);
        LogUtils.e("-----点击编辑参数----" + new Gson().toJson(bsGoodsCartVO1));
        RcBsGoodsCartPutCmd rcBsGoodsCartPutCmd = new RcBsGoodsCartPutCmd("UPDATE_BSGOODS_CART_SINGEL", bsGoodsCartVO1);
        rcBsGoodsCartPutCmd.setRespAfterDo(cmdSign -> {
            BsGoodsCartVO bsGoodsCartVO2 = (BsGoodsCartVO) cmdSign.getData();
            // The quantity from the response is stored, not newGoodsNum.
            customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition).setQuantity(bsGoodsCartVO2.getQuantity());
            // The low-stock flag is refreshed because a new quantity can change it, and calculate
            // includes or skips the row based on it.
            customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition).setLowStock(bsGoodsCartVO2.isLowStock());
            cartNewAdapter.notifyDataSetChanged();
            if (!isEdit)
                RxBus.get().post("REFRESH_CART_PRICE", "");
            activity.dismiss();
            ToastUtil.showToast(activity, "编辑成功");
        });
        rcBsGoodsCartPutCmd.setErrorAfterDo(cmdSign -> {
            // On failure oldGoodsNum is written back and the list redrawn.
            customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition).setQuantity(oldGoodsNum);
            cartNewAdapter.notifyDataSetChanged();
            activity.dismiss();
            ToastUtil.showToast(activity, cmdSign.getMsg());
            LogUtils.e("-----点击加减编辑单个商品错误原因----->" + cmdSign.getMsg());
        });
        Scheduler.schedule(rcBsGoodsCartPutCmd);

    }

    /**
     * 收到刷新事件后，更新金额数
     */
    @Subscribe(tags = {@Tag("REFRESH_CART_PRICE")})
    public void refreshCartPrice(String str) {
        calculate();
    }

    @Override
    protected void onVisible(boolean isFirstVisible) {
        super.onVisible(isFirstVisible);
        if (userIsLogin()) {
            allCheckBox.setChecked(false);
            tvTotalPrice.setText("¥ " + "0.0");
            tvGoToPay.setText("立即下单(" + "0" + ")");

            getData();
        }
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cart_new;
    }

}
