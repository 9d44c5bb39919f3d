/*
 * Shows the user's cart as groups, one per purchase point, where each group holds cart items and
 * promotional activities. The cart loads each time the fragment becomes visible with a logged-in
 * user: getData fetches it, initCheckedData prepares the flags, resetGroupCheckedData sets the
 * group and all-checkboxes, and calculate fills the total and the button label. In normal mode the
 * selection is the server-side isSelected value, so every checkbox and quantity tap goes through
 * putCartEdit, which puts the groups the server returns in place of the matching local groups. In
 * edit mode the selection is the local checked flag, and the bottom button deletes the checked
 * items instead of ordering. The isEdit flag and the adapter's data list are shared by every
 * helper, and each helper reads the item flag that isEdit selects.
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
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCartDelCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCartListCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCartPutCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPrePostCmd;
import com.elrovia.mb.core.vo.BsActivityVO;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.adapter.CartNewStarAdapter;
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
 * 类描述：购物车
 *
 */

public class CartNewStarFragment extends BaseFragment implements CartNewStarAdapter.CheckInterface, CartNewStarAdapter.ModifyCountInterface, View.OnClickListener, ActionBarClickListener {
    /**
     * ButterKnife fills these fields from the layout ids of fragment_cart_new_star.
     */
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.all_checkbox)
    CheckBox allCheckBox;
    @BindView(R.id.ll_all_checkbox)
    LinearLayout llAllCheckbox;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    /**
     * Host activity, set in initView; the request methods use it for the loading indicator and
     * toasts, so they depend on initView having run.
     */
    private BaseActivity activity;
    /**
     * 编辑模式 和完成模式
     */
    private boolean isEdit = false;

    private BigDecimal totalPrice = BigDecimal.ZERO;//总价
    private int totalCount = 0;//商品数量
    /**
     * 下单接口使用返回的签名
     */
    private String signCode;
    /**
     * Most handlers reassign this to the adapter's own data list before use. Until the first load
     * it is the empty initial list, so the groupPosition bound checks in the callbacks reject
     * every position.
     */
    private List<CartCustomMbmGoodsCartVO> customMbmGoodsCartVOList = new ArrayList<>();
    private CartNewStarAdapter cartNewAdapter;

    /**
     * The visiable value is stored in the arguments; initView shows the back arrow only when it is
     * 0 and clears the left drawable for any other value.
     */
    public static CartNewStarFragment newInstance(int visiable) {
        CartNewStarFragment fragment = new CartNewStarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.VISIABLE, visiable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cart_new_star;
    }


    /**
     * Sets the title "购物车" with the right-hand action "编辑", which onRightClick toggles. It also
     * sets the list layout and the click listeners for the select-all row and the pay button.
     */
    @Override
    protected void initView() {
        activity = (BaseActivity) getActivity();
        actionbar.setData("购物车", 0, null, 0, "编辑", this);
        // The action bar receives the status bar height only on API 19 and above; lower levels
        // keep its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        if (getArguments().getInt(Constant.VISIABLE) == 0) {
            actionbar.setLeftDrawable(R.drawable.ic_left_back2x);
        } else {
            actionbar.setLeftDrawable(0);
        }
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        tvGoToPay.setOnClickListener(this);
        llAllCheckbox.setOnClickListener(this);
    }


    /**
     * Only builds the adapter here; the cart itself is requested in onVisible.
     */
    @Override
    protected void loadData() {
        setRecycler();
    }

    /**
     * The adapter starts with the current isEdit value and the still-empty list. The loading
     * layout stays as its empty view until a response replaces it. Registering this fragment as
     * both listeners routes every checkbox, activity and quantity tap back into the callbacks
     * below.
     */
    private void setRecycler() {
        cartNewAdapter = new CartNewStarAdapter(activity, R.layout.item_cart_new_star, isEdit);
        cartNewAdapter.setCheckInterface(this);//关键步骤1，设置复选框接口
        cartNewAdapter.setModifyCountInterface(this);//关键步骤2，设置数量增减接口
        cartNewAdapter.addData(customMbmGoodsCartVOList);
        cartNewAdapter.bindToRecyclerView(recycler);
        cartNewAdapter.setEmptyView(R.layout.loading_layout);
    }

    /**
     * 获取购物车信息
     */
    private void getData() {
        // Requests the whole cart for the stored user id with the code LOAD_GOODS_CART_BY_USERID.
        // The success and error callbacks both close the loading indicator first.
        activity.showText(activity, "加载中");
        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        RcBsGoodsCartListCmd cmd = new RcBsGoodsCartListCmd(cartVO, "LOAD_GOODS_CART_BY_USERID");
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            customMbmGoodsCartVOList = (List<CartCustomMbmGoodsCartVO>) sign.getData();
            // The adapter list is emptied before the fresh groups are added, so a reload on each
            // visibility change replaces the previous groups instead of joining them.
            cartNewAdapter.getData().clear();
            // A null or empty response leaves the cleared list and swaps the loading view for the
            // empty-search layout.
            if (customMbmGoodsCartVOList != null && customMbmGoodsCartVOList.size() > 0) {
                initCheckedData(customMbmGoodsCartVOList);
            } else {
                cartNewAdapter.notifyDataSetChanged();
                cartNewAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            LogUtils.e("----购物车列表数据错误原因----》" + sign.getMsg());
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 此数据默认：如果数据失效，则不允许勾选，
     * 如果数据为有效时，则根据业务中 是否选中  进行勾选判断
     * 此方法用于初始化数据
     * 以及获取数据后，数据的变更情况：
     */
    private void initCheckedData(List<CartCustomMbmGoodsCartVO> customMbmGoodsCartVOList) {
        // Resets the flags for freshly loaded data. Low-stock items get isSelected 0 locally, and
        // every item's edit-mode checked flag becomes false, so edit selection starts empty after
        // each load. Each activity is selected exactly when isHasMeet is true. For example, a
        // group with a low-stock item at isSelected 1 and a saleable item at isSelected 1 ends
        // with only the saleable item selected. Each non-null group must have non-null item and
        // activity lists.
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO goodsCartVO = customMbmGoodsCartVOList.get(i);
            if (goodsCartVO != null) {
                List<BsGoodsCartVO> goodsCartVOS = goodsCartVO.getBsGoodsCartVOList();
                for (int j = 0; j < goodsCartVOS.size(); j++) {
                    BsGoodsCartVO cartVO = goodsCartVOS.get(j);
                    //false表示此数据可售，可以选中，若为true表示，失效，不需要勾选
                    if (cartVO.isLowStock()) {
                        cartVO.setIsSelected(0);
                    }
                    //点击所有选择的Item默认是不勾选的，所以是全部重置为false
                    cartVO.setChecked(false);
                }
                List<BsActivityVO> activityVOS = goodsCartVO.getActivityVOList();
                for (int j = 0; j < activityVOS.size(); j++) {
                    BsActivityVO vo = activityVOS.get(j);
                    if (vo.isHasMeet()) {
                        vo.setSelected(true);
                    } else {
                        vo.setSelected(false);
                    }
                }
            }
        }
        // Adding to the adapter comes before resetGroupCheckedData because that method reads
        // adapter.getData(). It also runs setAllChecked and calculate, which the next two lines
        // repeat.
        cartNewAdapter.addData(customMbmGoodsCartVOList);
        resetGroupCheckedData();
        allCheckBox.setChecked(setAllChecked());
        calculate();//计算
    }

    /**
     * 此方法用于各个操作后的该变量，勾选，点加点减等操作后数据重新进行选择判断
     */
    private void resetGroupCheckedData() {
        // Recomputes every group's checkbox from its items with HasNoChecked, refreshes the list,
        // then updates the all-checkbox and the total. putCartEdit calls it after each server
        // update, and onRightClick calls it after each mode switch.
        if (cartNewAdapter == null) {
            return;
        }
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO goodsCartVO = customMbmGoodsCartVOList.get(i);
            if (goodsCartVO != null) {
                goodsCartVO.setChecked(HasNoChecked(goodsCartVO.getBsGoodsCartVOList()));
            }
        }
        cartNewAdapter.notifyDataSetChanged();
        allCheckBox.setChecked(setAllChecked());
        calculate();//计算
    }

    /**
     * 设置全选按钮
     */
    public boolean setAllChecked() {
        // Returns true only for a non-empty list in which every non-null group either is checked
        // or has no unselected item according to HasNoChecked2. For example, one checked group
        // plus one group whose items are all low stock gives true; a group with one saleable item
        // at isSelected 0 gives false.
        if (cartNewAdapter == null) {
            return false;
        }
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        if (customMbmGoodsCartVOList != null && customMbmGoodsCartVOList.size() != 0) {
            for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
                CartCustomMbmGoodsCartVO goodsCartVO = customMbmGoodsCartVOList.get(i);
                if (goodsCartVO != null)
                    if (!goodsCartVO.isChecked()) {
                        if (HasNoChecked2(goodsCartVO.getBsGoodsCartVOList())) {
                            return false;
                        }
                    }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Despite the name, returns true when every item counts as selected. In normal mode it returns
     * false at the first saleable item whose isSelected is not 1, and also when every item is low
     * stock. In edit mode it returns false at the first unchecked item. Traces: [low stock,
     * selected] gives true; [low stock, low stock] reaches i == 2 at the second item and gives
     * false; an empty list gives true.
     */
    public boolean HasNoChecked(List<BsGoodsCartVO> list) {
        int i = 0;
        for (int j = 0; j < list.size(); j++) {
            BsGoodsCartVO goodsCartVO = list.get(j);
            if (!isEdit) {
                //售罄情况
                if (goodsCartVO.isLowStock()) {
                    // The counter i only reaches list.size() on the last item, and only when every
                    // item is low stock, so a fully sold-out group is reported as not checked.
                    i++;
                }
                if (!goodsCartVO.isLowStock()) {
                    //如果没有售磬，并且商品没有被选中全选按钮就为false
                    if (goodsCartVO.getIsSelected() != 1) {
                        return false;
                    }
                }
                if (i == list.size()) {
                    return false;
                }
            } else {
                //编辑模式下，有商品没有被勾选全选按钮就为false
                if (!goodsCartVO.isChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Mirror of HasNoChecked with the meaning flipped: returns true at the first saleable item
     * with isSelected other than 1 (normal mode) or the first unchecked item (edit mode). A list
     * that is all low stock, fully selected, or empty returns false, so such groups do not keep
     * the all-checkbox off.
     */
    public boolean HasNoChecked2(List<BsGoodsCartVO> list) {
        int i = 0;
        for (int j = 0; j < list.size(); j++) {
            BsGoodsCartVO goodsCartVO = list.get(j);
            if (!isEdit) {
                //售罄情况
                if (goodsCartVO.isLowStock()) {
                    i++;
                }
                if (!goodsCartVO.isLowStock()) {
                    //如果没有售磬，并且商品没有被选中全选按钮就为false
                    if (goodsCartVO.getIsSelected() != 1) {
                        return true;
                    }
                }
                if (i == list.size()) {
                    return false;
                }
            } else {
                //编辑模式下，有商品没有被勾选全选按钮就为false
                if (!goodsCartVO.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In edit mode, select-all is toggled locally from the box's current state; in normal
            // mode it becomes a server request whose response refreshes the list.
            case R.id.ll_all_checkbox://全选
                if (isEdit) {
                    doCheckAll(!allCheckBox.isChecked());
                } else {
                    checkAllClick();
                }
                break;

            case R.id.tv_go_to_pay:
                //账户被锁定时不能下单
                if (Prefer.getInstance().getAccountStatus().equals("2")) {
                    ToastUtil.showToast(activity, "您的账户被锁定,需要您的上级确认升级才可解锁。");
                    return;
                }
                if (getCheckedCartList() == null || getCheckedCartList().size() == 0) {
                    ToastUtil.showToast(activity, "请先勾选商品");
                    return;
                }
                // calculate and onRightClick always set the label to start with "删除" in edit mode,
                // so in edit mode a tap opens the delete confirmation. Outside edit mode it
                // submits the order.
                if (isEdit && tvGoToPay.getText().toString().contains("删除")) {
                    //删除选中的购物项
                    new SimpleDialog(activity, "确定删除购物车选中宝贝？", "提示",
                            "取消", "删除", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            deleteCart(getCheckedCartList());
                        }

                        @Override
                        public void onNegBtnClick() {

                        }
                    }).show();
                } else {
                    //非编辑状态下去结算
                    gotoMakeOrder(getCheckedCartList());
                }
                break;

        }
    }

    /**
     * 全选和反选
     */
    private void doCheckAll(boolean check) {
        // Reached from onClick only in edit mode. It sets every item's checked flag, or outside
        // edit mode every saleable item's isSelected, to check. It then recomputes each group's
        // flag and sets the all-checkbox directly to check rather than through setAllChecked.
        if (cartNewAdapter == null) {
            return;
        }
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        //循环所有采购点
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(i);
            if (group != null) {
                //循环某采购点的item
                for (int j = 0; j < group.getBsGoodsCartVOList().size(); j++) {
                    if (isEdit) {
                        group.getBsGoodsCartVOList().get(j).setChecked(check);
                    } else {
                        //若没有失效才可以选中
                        if (!group.getBsGoodsCartVOList().get(j).isLowStock()) {
                            group.getBsGoodsCartVOList().get(j).setIsSelected(check ? 1 : 0);
                        }
                    }
                }
                //重新计算某采购点中是否全选，并给组选框赋值
                group.setChecked(HasNoChecked(group.getBsGoodsCartVOList()));
            }
        }
        allCheckBox.setChecked(check);
        cartNewAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * Normal-mode select-all: local flags change only when putCartEdit applies the groups the
     * server returns.
     */
    private void checkAllClick() {
        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        String code;
        // A checked box sends un-select-all and an unchecked one sends select-all. The cartVO
        // carries only the user id.
        if (allCheckBox.isChecked()) {
            code = "UPDATE_GOODS_CART_SELECTED_UN_ALL";
        } else {
            code = "UPDATE_GOODS_CART_SELECTED_ALL";
        }
        putCartEdit(code, cartVO);
    }

    /**
     * 去下单结算
     */
    private void gotoMakeOrder(List<BsGoodsCartVO> list) {
        // Sends the selected items and the IDs from getCheckedActivityList with the code
        // BS_ORDER_FROM_GOODS_CART. The response's respCode becomes signCode for the order screen.
        activity.showText(activity, "提交中...");
        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        cartVO.setBsGoodsCartList(list);
        cartVO.setActivityIdList(getCheckedActivityList());
        LogUtils.e("---立即下单参数--" + new Gson().toJson(cartVO));
        RcBsOrderPrePostCmd cmd = new RcBsOrderPrePostCmd("BS_ORDER_FROM_GOODS_CART", cartVO);
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            //跳转到确认订单页面
            signCode = sign.getRespCode();
            BsOrderVO vo = (BsOrderVO) sign.getData();
            // The order is kept as JSON in preferences through setCartList and is not passed in
            // the intent. The intent carries only the sign code, the fixed order type, the order
            // amount and an empty service charge. A null order only closes the indicator.
            if (vo != null) {
                String data = new Gson().toJson(vo);
                Prefer.getInstance().setCartList(data);
                startActivity(new Intent(getContext(), MakeOrderActivity.class).
                        putExtra("signCode", signCode).
                        putExtra("orderType", "FROM_GOODSCART").
                        putExtra("orderPrice", vo.getOrderAmount()).
                        putExtra("serviceCharge", ""));
            }
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("--购物车点击下单按钮返回错误--" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 获取选中的购物车
     */
    public List<BsGoodsCartVO> getCheckedCartList() {
        // Edit mode collects checked items, including low-stock ones. Normal mode collects items
        // with isSelected 1 that are not low stock. A missing adapter yields an empty list, never
        // null, which onClick treats as "nothing selected".
        List<BsGoodsCartVO> select = new ArrayList<>();
        if (cartNewAdapter == null) {
            return select;
        }
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO goodsCartVO = customMbmGoodsCartVOList.get(i);
            for (int j = 0; j < goodsCartVO.getBsGoodsCartVOList().size(); j++) {
                BsGoodsCartVO cartVO = goodsCartVO.getBsGoodsCartVOList().get(j);
                if (isEdit) {
                    //编辑模式下不过滤售磬商品
                    if (cartVO.isChecked())
                        select.add(cartVO);
                } else {
                    //非编辑模式，过滤售磬商品，跳过
                    if (cartVO.getIsSelected() == 1 && !cartVO.isLowStock())
                        select.add(cartVO);
                }

            }
        }
        return select;
    }

    /**
     * 获取未选中的营销活动ID
     */
    public List<String> getCheckedActivityList() {
        // Collects the IDs of activities whose selected flag is false; an activity that has not
        // been met is always in this list. Example: a met activity A and an unmet activity B give
        // [B's id].
        List<String> select = new ArrayList<>();
        if (cartNewAdapter == null) {
            return select;
        }
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO goodsCartVO = customMbmGoodsCartVOList.get(i);
            for (int j = 0; j < goodsCartVO.getActivityVOList().size(); j++) {
                BsActivityVO activityVO = goodsCartVO.getActivityVOList().get(j);
                if (!activityVO.isSelected()) {
                    select.add(activityVO.getId());
                }
            }
        }
        return select;
    }

    /**
     * 获取选中的营销活动金额
     */
    public BigDecimal getCheckedActivityListAmount() {
        BigDecimal amount = BigDecimal.ZERO;
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO goodsCartVO = customMbmGoodsCartVOList.get(i);
            for (int j = 0; j < goodsCartVO.getActivityVOList().size(); j++) {
                BsActivityVO activityVO = goodsCartVO.getActivityVOList().get(j);
                if (activityVO.isSelected()) {
                    // Each selected activity adds its amount; amounts 10 and 5, both selected, give
                    // 15. This method is called only from calculate, which returns early when the
                    // adapter is null.
                    amount = amount.add(activityVO.getActivityAmount());
                }
            }
        }
        return amount;
    }

    /**
     * 删除选中的购物车
     */
    private void deleteCart(List<BsGoodsCartVO> list) {
        // Sends the chosen items in the goods-cart list field with the code DEL_GOODS_CART_BATCH.
        // The server's updated groups go to doCheckedDelete.
        activity.showText(activity, "");
        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        cartVO.setGoodsCartList(list);
        RcBsGoodsCartDelCmd cmd = new RcBsGoodsCartDelCmd("DEL_GOODS_CART_BATCH", cartVO);
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            //如果删除成功，我们还需要重新组装所有数据
            doCheckedDelete((List<CartCustomMbmGoodsCartVO>) sign.getData());
            ToastUtil.showToast(activity, "删除成功");
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("---购物车删除错误原因--》" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 删除宝贝成功后，重新设置集合内值
     */
    protected void doCheckedDelete(List<CartCustomMbmGoodsCartVO> serverGoodsCartVOs) {
        // Matches local groups to returned groups by the id of getMbmUserVO. A match with no items
        // removes the local group; any other match replaces it at the same index. Local groups
        // with no match stay as they are, and returned groups with no local match are not added.
        // Walking backwards keeps removals from shifting indices not yet visited. Example: local
        // [G1, G2] with returned [G1 with 0 items, G2 with 1 item] gives i=1 replaces G2, then i=0
        // removes G1, leaving [G2'].
        if (cartNewAdapter == null) {
            return;
        }
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        //先循环所有采购点
        for (int i = customMbmGoodsCartVOList.size() - 1; i >= 0; i--) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(i);
            if (group != null) {
                //从新的数据中进行采购点匹配
                for (CartCustomMbmGoodsCartVO serverCartVO : serverGoodsCartVOs) {
                    if (serverCartVO != null) {
                        if (group.getMbmUserVO().getId().equals(serverCartVO.getMbmUserVO().getId())) {
                            //数据为空的情况下，直接删除整个采购点的数据
                            if (serverCartVO.getBsGoodsCartVOList().size() == 0) {
                                customMbmGoodsCartVOList.remove(group);
                            } else {
                                cartNewAdapter.setData(i, serverCartVO);
                            }
                        }
                    }
                }
            }
        }
        cartNewAdapter.notifyDataSetChanged();
        // Once every group is gone, the empty-search layout takes the place of the list.
        if (cartNewAdapter.getData().size() == 0) {
            cartNewAdapter.setEmptyView(R.layout.empty_search_layout);
        }
        allCheckBox.setChecked(setAllChecked());
        calculate();
    }

    /**
     * 组的复选框点击回调：此方法为里面复选框接口回调过来的
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // The bound check uses the field list from the last assignment, before it is refreshed
        // from the adapter on the next line.
        if (groupPosition < customMbmGoodsCartVOList.size()) {
            if (cartNewAdapter == null) {
                return;
            }
            customMbmGoodsCartVOList = cartNewAdapter.getData();
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(groupPosition);
            if (group == null) {
                return;
            }

            // In edit mode every item gets the opposite of isChecked, so true clears the group and
            // false fills it. Normal mode sends the group's id, and the server decides the new
            // state.
            if (isEdit) {
                List<BsGoodsCartVO> cartVOList = group.getBsGoodsCartVOList();
                for (int j = 0; j < cartVOList.size(); j++) {
                    cartVOList.get(j).setChecked(!isChecked);
                }
                group.setChecked(HasNoChecked(cartVOList));
                cartNewAdapter.notifyDataSetChanged();
                allCheckBox.setChecked(setAllChecked());
                calculate();
            } else {
                checkGroupClick(group.getMbmUserVO().getId(), isChecked);
            }
        }
    }

    /**
     * 子项勾选回调：此方法为里面复选框接口回调过来的
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // Edit mode inverts only the item at childPosition, then rechecks the group, the
        // all-checkbox and the total. Normal mode sends only that item's id; its new isSelected
        // value arrives with the server response.
        if (groupPosition < customMbmGoodsCartVOList.size()) {
            if (cartNewAdapter == null) {
                return;
            }
            customMbmGoodsCartVOList = cartNewAdapter.getData();
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(groupPosition);
            if (group == null) {
                return;
            }
            List<BsGoodsCartVO> cartVOList = group.getBsGoodsCartVOList();
            if (isEdit) {
                for (int j = 0; j < cartVOList.size(); j++) {
                    BsGoodsCartVO cartVO = cartVOList.get(j);
                    if (childPosition == j) {
                        cartVO.setChecked(!isChecked);
                    }
                }
                group.setChecked(HasNoChecked(cartVOList));
                cartNewAdapter.notifyDataSetChanged();
                allCheckBox.setChecked(setAllChecked());
                calculate();
            } else {
                BsGoodsCartVO checkedVO = cartVOList.get(childPosition);
                checkClick(checkedVO);
            }
        }
    }

    /**
     * Only an activity that has been met can be toggled, and its selected flag becomes the
     * opposite of isChecked. Group and all-checkboxes are not touched, but the total changes
     * because calculate subtracts the amounts of selected activities.
     */
    @Override
    public void selectedActivity(int groupPosition, int childPosition, boolean isChecked) {
        if (cartNewAdapter == null) {
            return;
        }
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        List<BsActivityVO> activityVOList = customMbmGoodsCartVOList.get(groupPosition).getActivityVOList();
        for (int j = 0; j < activityVOList.size(); j++) {
            BsActivityVO activityVO = activityVOList.get(j);
            if (childPosition == j) {
                //只有在满足活动的前题下，才能选择
                if (activityVO.isHasMeet()) {
                    activityVO.setSelected(!isChecked);
                }
            }
        }
        cartNewAdapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 条目中增加操作
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // The local quantity is not changed here. The request asks for one more, so a quantity of
        // 3 sends 4, and the displayed count changes only when putCartEdit applies the returned
        // group.
        if (groupPosition < customMbmGoodsCartVOList.size()) {
            if (cartNewAdapter == null) {
                return;
            }
            customMbmGoodsCartVOList = cartNewAdapter.getData();
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(groupPosition);
            BsGoodsCartVO childVO = group.getBsGoodsCartVOList().get(childPosition);
            int currentCount = childVO.getQuantity();
            currentCount++;
            singleEditGoodsNum(childVO, groupPosition, childPosition, currentCount - 1, currentCount);
        }
    }

    /**
     * 条目中删减操作
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        if (groupPosition < customMbmGoodsCartVOList.size()) {
            if (cartNewAdapter == null) {
                return;
            }
            customMbmGoodsCartVOList = cartNewAdapter.getData();
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(groupPosition);
            BsGoodsCartVO childVO = group.getBsGoodsCartVOList().get(childPosition);
            int currentCount = childVO.getQuantity();
            // A quantity of 1 stops with a toast, so a decrease never requests less than 1. For
            // example, 2 sends 1.
            if (currentCount == 1) {
                ToastUtil.showToast(activity, "就剩一件宝贝了");
                return;
            }
            currentCount--;
            singleEditGoodsNum(childVO, groupPosition, childPosition, currentCount + 1, currentCount);
        }
    }


    /**
     * 组选项操作
     */
    private void checkGroupClick(String mbmId, boolean check) {
        // As with select-all, true (already checked) sends the group-wide un-select code and false
        // sends group-wide select. The mbmId limits the request to that purchase point.
        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        cartVO.setMbmId(mbmId);
        LogUtils.e("-----点击组选参数----" + new Gson().toJson(cartVO));
        String code;
        if (check) {
            code = "UPDATE_GOODS_CART_SELECTED_MBM_UN_ALL";
        } else {
            code = "UPDATE_GOODS_CART_SELECTED_MBM_ALL";
        }
        putCartEdit(code, cartVO);
    }

    /**
     * Item中的选项操作
     */
    private void checkClick(BsGoodsCartVO vo) {
        // Only the item id and the user id are sent.
        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        cartVO.setId(vo.getId());
        LogUtils.e("-----点击勾选参数----" + new Gson().toJson(cartVO));
        putCartEdit("UPDATE_GOODS_CART_SELECTED", cartVO);
    }

    /**
     * @param vo  我们需要 ID USERID QUANTITY
     *            编辑商品数量
     */
    private void singleEditGoodsNum(BsGoodsCartVO vo, int groupPosition, int childPosition, int outCount, int inCount) {
        // The request carries only the user id, the item id and inCount as the new quantity.
        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        cartVO.setId(vo.getId());
        cartVO.setQuantity(inCount);
        LogUtils.e("-----点击加减数量参数----" + new Gson().toJson(cartVO));
        putCartEdit("UPDATE_BSGOODS_CART_SINGEL", cartVO);
    }

    /**
     * Shared by every normal-mode selection and quantity change. It shows an indicator with empty
     * text and runs the command with the given code.
     */
    private void putCartEdit(String code, BsGoodsCartVO cartVO) {
        //接口说明
        //UPDATE_GOODS_CART_SELECTED      修改购买车商品勾选状态
        //UPDATE_BSGOODS_CART_SINGEL      修改商品数量
        activity.showText(activity, "");
        RcBsGoodsCartPutCmd cmd = new RcBsGoodsCartPutCmd(code, cartVO);
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            List<CartCustomMbmGoodsCartVO> serverGoodsCartVOs = (List<CartCustomMbmGoodsCartVO>) sign.getData();
            if (cartNewAdapter == null) {
                return;
            }
            // Returned groups replace local groups whose getMbmUserVO id matches, at the same
            // index. Groups are never removed or added here, unlike doCheckedDelete. On error the
            // local flags stay as they were before the tap.
            customMbmGoodsCartVOList = cartNewAdapter.getData();
            //先循环所有采购点
            for (int i = customMbmGoodsCartVOList.size() - 1; i >= 0; i--) {
                CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(i);
                if (group != null) {
                    //从新的数据中进行采购点匹配
                    for (CartCustomMbmGoodsCartVO serverCartVO : serverGoodsCartVOs) {
                        if (serverCartVO != null) {
                            if (group.getMbmUserVO().getId().equals(serverCartVO.getMbmUserVO().getId())) {
                                cartNewAdapter.setData(i, serverCartVO);
                            }
                        }
                    }
                }
            }
            cartNewAdapter.notifyDataSetChanged();
            if (cartNewAdapter.getData().size() == 0) {
                cartNewAdapter.setEmptyView(R.layout.empty_search_layout);
            }
            //重新选择集合
            resetGroupCheckedData();
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("-----勾选编辑操作错误----->" + sign.getMsg());
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 统计勾选物品的总价
     */
    private void calculate() {
        // Recounts from zero on every call. In normal mode, each selected item that is not low
        // stock adds its quantity and its level price times quantity. For example, 12.50 × 2 and
        // 3.00 × 1 give 28.00 and a count of 3. In edit mode only the count of checked items
        // grows, and the price stays zero.
        if (cartNewAdapter == null) {
            return;
        }
        customMbmGoodsCartVOList = cartNewAdapter.getData();
        totalCount = 0;
        totalPrice = BigDecimal.ZERO;

        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            CartCustomMbmGoodsCartVO group = customMbmGoodsCartVOList.get(i);
            for (int j = 0; j < group.getBsGoodsCartVOList().size(); j++) {
                BsGoodsCartVO cartVO = group.getBsGoodsCartVOList().get(j);
                if (!isEdit) {
                    //判断物品IsSelected  ==1  且未售罄，按等级价计算总额
                    if (cartVO.getIsSelected() == 1 && !cartVO.isLowStock()) {
                        totalCount += cartVO.getQuantity();
                        totalPrice = totalPrice.add(cartVO.getWmStockVO().getLevelPrice().multiply(new BigDecimal(cartVO.getQuantity())));
                    }
                } else {
                    //判断物品 isChecked true
                    if (cartVO.isChecked()) {
                        totalCount += cartVO.getQuantity();
                    }
                }
            }
        }
        // Each selected activity lowers the total by its amount. For example, 100 with one
        // selected activity of 10 shows 90. In edit mode this runs against zero, but llPrice is
        // invisible then.
        totalPrice = totalPrice.subtract(getCheckedActivityListAmount());
        // The BigDecimal is printed with its own scale, so 28.00 shows as "¥ 28.00".
        tvTotalPrice.setText(String.format("¥ %s", totalPrice));
        tvGoToPay.setText(String.format(isEdit ? "删除(%d)" : "立即下单(%d)", totalCount));
    }

    /**
     * Closes the host activity.
     */
    @Override
    public void onLeftClick() {
        getActivity().finish();
    }

    /**
     * Switches between edit and normal mode and tells the adapter. The price row is hidden in edit
     * mode, while the placeholder texts set on the way back are overwritten straight away by the
     * calculate call inside resetGroupCheckedData. Checked flags from edit mode survive the
     * switch; only a reload clears them.
     */
    @Override
    public void onRightClick() {
        if (!isEdit) {
            isEdit = true;
            cartNewAdapter.setEdit(true);
            actionbar.setRight("完成");
            tvGoToPay.setText("删除");
            llPrice.setVisibility(View.INVISIBLE);
        } else {
            isEdit = false;
            cartNewAdapter.setEdit(false);
            actionbar.setRight("编辑");
            tvTotalPrice.setText("¥ 0.0");
            tvGoToPay.setText("立即下单(0)");
            llPrice.setVisibility(View.VISIBLE);
        }
        //切换模式后重新计算各组的勾选状态
        resetGroupCheckedData();
    }

    @Override
    protected void onVisible(boolean visible) {
        super.onVisible(visible);
        if (userIsLogin()) {
            getData();
        }
    }

}
