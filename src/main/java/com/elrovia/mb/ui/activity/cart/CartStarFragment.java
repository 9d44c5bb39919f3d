/*
 * Shows the user's shopping cart grouped by seller in an expandable list, with item and group
 * check boxes, quantity steppers, deletion and checkout. getData fetches the cart, and virtualData
 * turns the server list into groups plus the children map, keyed by group id. The raw
 * customMbmGoodsCartVOList is kept too, and other methods read it by the same group and child
 * positions, so each deletion removes entries from both structures. Adapter callbacks report check
 * and count changes; these update group and all-check state and recompute totals unless edit mode
 * is on. isEdit switches the bottom button between ordering and deleting checked items.
 */
package com.elrovia.mb.ui.activity.cart;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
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
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.adapter.ShopCartExpandableListViewAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.entity.GroupInfoBean;
import com.elrovia.mb.ui.activity.entity.ProductInfoBean;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新版购物车
 */
public class CartStarFragment extends BaseFragment implements ShopCartExpandableListViewAdapter.CheckInterface,
        ShopCartExpandableListViewAdapter.ModifyCountInterface, View.OnClickListener, ActionBarClickListener {
    /**
     * Host activity, cast in initView; used for toasts and for the show/dismiss calls around each
     * request.
     */
    private BaseActivity activity;
    /**
     * While true, the bottom button deletes instead of ordering, and check changes do not
     * recompute totals.
     */
    private boolean isEdit = false;
    /**
     * Null until the first non-empty cart load; onRightClick returns early on an empty cart and
     * doCheckAll checks for null before using it.
     */
    private ShopCartExpandableListViewAdapter selva;
    private BigDecimal totalPrice = BigDecimal.ZERO;//总金额
    /**
     * Sum of the quantities of checked items, rebuilt from zero by calculate.
     */
    private int totalCount = 0;//商品件数
    private List<GroupInfoBean> groups = new ArrayList<>();//组元素数据列表
    /**
     * Scratch reference that several methods point at the current group's child list; it carries
     * nothing between calls.
     */
    private List<ProductInfoBean> childs = new ArrayList<>();
    /**
     * Keyed by group mbm id; if two groups shared an id, the later put would replace the earlier
     * group's list.
     */
    private Map<String, List<ProductInfoBean>> children = new HashMap<>();//子元素数据列表
    /**
     * Server cart list, kept aligned by position with groups and children; getCheckedCartList, the
     * quantity handlers and the deletes index into it by group and child position.
     */
    private List<CartCustomMbmGoodsCartVO> customMbmGoodsCartVOList;
    /**
     * Response code of the last order pre-post, passed on to MakeOrderActivity.
     */
    private String signCode;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.all_checkbox)
    CheckBox allCheckBox;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @BindView(R.id.exListView)
    ExpandableListView exListView;
    @BindView(R.id.ll_all_checkbox)
    LinearLayout llAllCheckbox;

    /**
     * The type goes under Constant.VISIABLE; initView shows the back arrow only when it is 0.
     */
    public static CartStarFragment newInstance(int type) {
        CartStarFragment CartFragment = new CartStarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.VISIABLE, type);
        CartFragment.setArguments(bundle);
        return CartFragment;
    }

    @Override
    protected void initView() {
        // Throws ClassCastException if the hosting activity does not extend BaseActivity.
        activity = (BaseActivity) getActivity();
        actionbar.setData("购物车", 0, null, 0, "编辑", this);
        // getArguments is null if the fragment was not created through newInstance, so this call
        // would then throw.
        int i = getArguments().getInt(Constant.VISIABLE);
        if (i == 0) {
            actionbar.setLeftDrawable(R.drawable.ic_left_back2x);
        } else {
            actionbar.setLeftDrawable(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        tvGoToPay.setOnClickListener(this);
        llAllCheckbox.setOnClickListener(this);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cart_star;
    }

    @Override
    protected void loadData() {
        getData();
    }

    /**
     * Requests the cart for the stored user id. The result arrives asynchronously in the callbacks
     * set here, which must be attached before Scheduler.schedule queues the command.
     */
    private void getData() {
        BsGoodsCartVO GoodsCartVO = new BsGoodsCartVO();
        GoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        final RcBsGoodsCartListCmd<CartCustomMbmGoodsCartVO> cartListCmd = new RcBsGoodsCartListCmd<>(GoodsCartVO, "LOAD_GOODS_CART_BY_USERID");
        cartListCmd.setRespAfterDo(sign -> {
            // The server list replaces the previous one. A null or empty result clears the local
            // groups and hides the list, and virtualData does not run.
            customMbmGoodsCartVOList = (List<CartCustomMbmGoodsCartVO>) sign.getData();
            if (customMbmGoodsCartVOList == null || customMbmGoodsCartVOList.size() == 0) {
                groups.clear();
                children.clear();
                exListView.setVisibility(View.GONE);
            } else {
                exListView.setVisibility(View.VISIBLE);
                virtualData(customMbmGoodsCartVOList);
            }
        });
        // On failure the lists and adapter from the previous load are left as they were.
        cartListCmd.setErrorAfterDo(sign -> {
            LogUtils.e("----购物车列表数据错误原因----》" + sign.getMsg());
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cartListCmd);
    }

    /**
     * 将购物车数据转换为分组列表数据
     *
     * @param customMbmGoodsCartVOList
     */
    private void virtualData(List<CartCustomMbmGoodsCartVO> customMbmGoodsCartVOList) {
        // Clearing first makes a reload replace the previous data instead of appending to it.
        groups.clear();
        children.clear();
        for (int i = 0; i < customMbmGoodsCartVOList.size(); i++) {
            // Each server entry becomes one unchecked group with a fixed cover image; group i
            // matches server entry i.
            groups.add(new GroupInfoBean(customMbmGoodsCartVOList.get(i).getMbmUserVO().getId(), customMbmGoodsCartVOList.get(i).getMbmUserVO().getName(), "http://upload-images.jianshu.io/upload_images/16269286-a4164b5fd7d55eb0.jpg?imageMogr2/auto-orient/strip%7CimageView2/1/w/300/h/240", false));
            List<ProductInfoBean> childs = new ArrayList<>();
            for (int j = 0; j < customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().size(); j++) {
                // Every item starts unchecked. Its price comes from getMbpPrice with the stored
                // super-VIP flag and member level, so the price shown depends on the logged-in
                // member.
                childs.add(new ProductInfoBean(customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).getMbmId(),
                        customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).getBsGoodsVO().getTitle(),
                        customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).getBsGoodsVO().getMbpPrice(Prefer.getInstance().getIsSuperVip(), Prefer.getInstance().getMemberLevel()),
                        customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).getBsGoodsVO().getSquareCover(),
                        customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).getQuantity(),
                        customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).getGoodsId(),
                        customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).getSkuValue(),
                        false, customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j).isLowStock()));
            }
            children.put(groups.get(i).getMbmId(), childs);
        }
        // The adapter is rebuilt after every load, so earlier check states are not carried over.
        initEvents();
    }

    /**
     * 初始化数据
     */
    private void initEvents() {
        // The current isEdit is passed in, so edit mode stays in effect across a reload.
        selva = new ShopCartExpandableListViewAdapter(groups, children, activity, isEdit);
        selva.setCheckInterface(this);
        selva.setModifyCountInterface(this);
        exListView.setAdapter(selva);
        for (int i = 0; i < selva.getGroupCount(); i++) {
            exListView.expandGroup(i);// 关键步骤1,初始化时，将ExpandableListView以展开的方式呈现
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_all_checkbox:
                doCheckAll();
                break;
            case R.id.tv_go_to_pay:
                // An account status of "2" blocks both ordering and deleting, before any selection
                // check.
                if (Prefer.getInstance().getAccountStatus().equals("2")) {
                    ToastUtil.showToast(activity, "您的账户被锁定,需要您的上级确认升级才可解锁。");
                } else {
                    // getCheckedCartList builds a new list on each call, so this check scans the
                    // whole cart up to twice.
                    if (getCheckedCartList() == null || getCheckedCartList().size() == 0) {
                        ToastUtil.showToast(activity, "请先选择商品");
                        return;
                    }
                    // Both edit mode and the button's delete label are needed for the delete path;
                    // in any other state the checked items go to checkout.
                    if (isEdit && tvGoToPay.getText().toString().equals("删除")) {
                        new SimpleDialog(activity, "确定删除购物车选中宝贝？", "提示", "取消", "删除", new SimpleDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick() {
                                // The checked list is collected again when the user confirms, so
                                // it reflects the selection at that moment.
                                deleteCart(getCheckedCartList(), "checked", 0, 0);
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        }).show();
                    } else {
                        gotoMakeOrder(getCheckedCartList());
                    }
                }
                break;
        }
    }

    /**
     * Sends the given cart entries to pre-create an order. On success it stores the returned order
     * as JSON in Prefer and opens MakeOrderActivity with the response code and the order amount.
     * The progress indicator shown here is dismissed in both callbacks.
     */
    private void gotoMakeOrder(List<BsGoodsCartVO> bsGoodsCartVOList) {
        activity.show(activity);
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO.setBsGoodsCartList(bsGoodsCartVOList);
        final RcBsOrderPrePostCmd<BsOrderVO, BsGoodsCartVO> fullExcite = new RcBsOrderPrePostCmd("BS_ORDER_FROM_GOODS_CART", bsGoodsCartVO);
        fullExcite.setRespAfterDo(sign -> {
            signCode = (String) sign.getRespCode();
            activity.dismiss();
            BsOrderVO bsOrderVO = (BsOrderVO) sign.getData();
            Gson gson = new Gson();
            String json = gson.toJson(bsOrderVO);
            // The order object reaches MakeOrderActivity through preferences, not through the
            // intent.
            Prefer.getInstance().setCartList(json);
            startActivity(new Intent(getContext(), MakeOrderActivity.class)
                    .putExtra("signCode", signCode)
                    .putExtra("orderType", "FROM_GOODSCART")
                    .putExtra("orderPrice", bsOrderVO.getOrderAmount())
                    .putExtra("serviceCharge", ""));

        });
        fullExcite.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("--购物车点击下单按钮返回错误--" + sign.getMsg());
        });
        Scheduler.schedule(fullExcite);
    }

    /**
     * @return 返回被选中的商品
     */
    public List<BsGoodsCartVO> getCheckedCartList() {
        // Walks groups and their children in display order. For each checked child at position (i,
        // j), it returns the server entry at the same (i, j), which relies on the two structures
        // staying aligned. For example, if only the second item of the first group is checked, the
        // result holds the server list's entry 0 at item 1.
        List<BsGoodsCartVO> bsGoodsCartVOS = new ArrayList<>();
        ProductInfoBean product;
        for (int i = 0; i < groups.size(); i++) {
            GroupInfoBean group = groups.get(i);
            childs = children.get(group.getMbmId());
            for (int j = 0; j < childs.size(); j++) {
                product = childs.get(j);
                if (product.isChecked()) {
                    bsGoodsCartVOS.add(customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().get(j));
                }
            }
        }
        return bsGoodsCartVOS;
    }

    /**
     * type "checked" removes every checked item locally; any other value removes the single row at
     * groupPos and childPos. Local removal happens only in the success callback, so a failed
     * request leaves the screen unchanged.
     */
    private void deleteCart(List<BsGoodsCartVO> bsGoodsCartVOS, final String type, final int groupPos, final int childPos) {
        activity.show(activity);
        BsGoodsCartVO goodsCartVO = new BsGoodsCartVO();
        goodsCartVO.setUserId(Prefer.getInstance().getUserId());
        goodsCartVO.setGoodsCartList(bsGoodsCartVOS);
        final RcBsGoodsCartDelCmd<BsGoodsCartVO> cmd = new RcBsGoodsCartDelCmd<>("DEL_GOODS_CART_BATCH", goodsCartVO);
        cmd.setRespAfterDo(sign -> {
            if (type.equals("checked")) {
                doCheckedDelete();
            } else {
                doSwipeDel(groupPos, childPos);
            }
            activity.dismiss();
            ToastUtil.showToast(activity, "删除成功");
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("---购物车删除错误原因--》" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private void doSwipeDel(int groupPos, int childPos) {
        List<GroupInfoBean> delGroups = new ArrayList<>();//待删除的组元素列表
        List<ProductInfoBean> delChilds = new ArrayList<>();//待删除的子元素列表
        // allChilds is the map's own list, so the removals below change it in place.
        List<ProductInfoBean> allChilds = children.get(groups.get(groupPos).getMbmId());//子元素总列表
        delGroups.add(groups.get(groupPos));
        delChilds.add(allChilds.get(childPos));
        //一次性删除所有待删除的元素
        allChilds.removeAll(delChilds);
        // The matching server entry is removed by index to keep both structures aligned.
        customMbmGoodsCartVOList.get(groupPos).getBsGoodsCartVOList().remove(childPos);
        //将该组中剩余的商品添加进列表
        if (children.containsKey(groups.get(groupPos).getMbmId())) {
            // This stores the same list object again; the map already pointed to it.
            children.put(groups.get(groupPos).getMbmId(), allChilds);
        }
        //如果此组商品全被删除，则删除该组
        if (allChilds.size() == 0) {
            // The group and its server entry are removed, but the empty child list stays in the
            // map under that group's id.
            groups.removeAll(delGroups);
            customMbmGoodsCartVOList.remove(groupPos);
        }
        allCheckBox.setChecked(isAllCheck());// 数据刷新后，判断复选框是否需要被选中
        if (groups.size() == 0) {
            exListView.setVisibility(View.GONE);
        }
        selva.notifyDataSetChanged();// 通知ExpandableListView刷新数据
        if (!isEdit) {
            calculate();// 订单按钮模式时，复选框的选中或者取消操作，会导致需要重新计算总价
        }
    }

    /**
     * 删除操作<br>
     * 1.不要边遍历边删除，容易出现数组越界的情况<br>
     * 2.现将要删除的对象放进相应的列表容器中，待遍历完后，以removeAll的方式进行删除
     */
    protected void doCheckedDelete() {
        // Each group's checked items are removed from both structures. For example, with three
        // items where items 0 and 2 are checked, the server list loses index 2 and then index 0,
        // and the child list keeps only item 1. Whole groups are dropped only when their choosed
        // flag is set, which checkChild sets when all of a group's items are checked.
        List<GroupInfoBean> delGroups = new ArrayList<>();//待删除的组元素列表
        //遍历组元素
        for (int i = 0; i < groups.size(); i++) {
            GroupInfoBean group = groups.get(i);
            if (group.isChoosed()) {
                delGroups.add(group);
            }
            List<ProductInfoBean> delChilds = new ArrayList<>();//待删除的子元素列表
            List<ProductInfoBean> allChilds = children.get(group.getMbmId());//子元素总列表
            //遍历商品
            for (int j = 0; j < allChilds.size(); j++) {
                if (allChilds.get(j).isChecked()) {
                    delChilds.add(allChilds.get(j));
                }
            }
            // Going backwards keeps the indexes not yet visited valid as entries are removed.
            for (int j = allChilds.size() - 1; j >= 0; j--) {
                if (allChilds.get(j).isChecked()) {
                    customMbmGoodsCartVOList.get(i).getBsGoodsCartVOList().remove(j);
                }
            }
            //一次性删除所有待删除的元素
            allChilds.removeAll(delChilds);
            //将该组中剩余的商品添加进列表
            if (children.containsKey(group.getMbmId())) {
                children.put(group.getMbmId(), allChilds);
            }
        }
        // Runs backwards before groups.removeAll, so index i still refers to the same group in
        // both lists while server entries are removed.
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (groups.get(i).isChoosed()) {
                customMbmGoodsCartVOList.remove(i);
            }
        }
        groups.removeAll(delGroups);
        allCheckBox.setChecked(isAllCheck());// 数据刷新后，判断复选框是否需要被选中
        if (groups.size() == 0) {
            exListView.setVisibility(View.GONE);
        }
        selva.notifyDataSetChanged();// 通知ExpandableListView刷新数据
    }

    /**
     * 复选框接口
     * 选中商铺按钮
     *
     * @param groupPositon 组元素的位置
     * @param isChecked    组元素的选中与否
     */
    @Override
    public void checkGroup(int groupPositon, boolean isChecked) {
        // Sets every child of the group to the given state; the group's own flag is not changed
        // here.
        GroupInfoBean group = groups.get(groupPositon);
        childs = children.get(group.getMbmId());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChecked(isChecked);
        }
        allCheckBox.setChecked(isAllCheck());// 数据刷新后，判断复选框是否需要被选中
        selva.notifyDataSetChanged();
        if (!isEdit) {
            calculate();// 订单按钮模式时，复选框的选中或者取消操作，会导致需要重新计算总价
        }
    }

    /**
     * 复选框接口
     * 选中店内一件商品按钮
     *
     * @param groupPosition 组元素的位置
     * @param childPosition 子元素的位置
     * @param isChecked     子元素的选中与否
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // Compares every child in the group, including the one that was tapped, with isChecked.
        // The group takes that state only if all children match; otherwise it becomes unchosen.
        // For example, with states checked, checked, unchecked and isChecked true, the third item
        // differs, so the group is unchosen.
        boolean allChildSameState = true;// 判断该组下面的所有子元素是否处于同一状态
        GroupInfoBean group = groups.get(groupPosition);
        childs = children.get(group.getMbmId());
        for (int i = 0; i < childs.size(); i++) {
            // 不选全中
            if (childs.get(i).isChecked() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);
        } else {
            group.setChoosed(false);
        }
        allCheckBox.setChecked(isAllCheck());// 数据刷新后，判断复选框是否需要被选中
        selva.notifyDataSetChanged();// 通知ExpandableListView刷新数据
        if (!isEdit) {
            calculate();//订单按钮模式时，复选框的选中或者取消操作，会导致需要重新计算总价
        }
    }

    /**
     * 判断是否购物车中所有的组元素都被选中
     *
     * @return 所有组元素都被选中则返回true，否则返回false
     */
    public boolean isAllCheck() {
        // An empty cart counts as not all checked, so the all-check box clears once the last group
        // is deleted.
        if (groups.size() == 0) {
            return false;
        }
        //遍历组元素
        for (GroupInfoBean group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全选或全不选
     */
    private void doCheckAll() {
        // The target state for every group and child is the inverse of the box's current state.
        // The box itself flips only after the loop, so every read inside the loop sees the old
        // value. For example, if the box is unchecked, everything becomes checked, and then the
        // box is set to checked.
        for (int i = 0; i < groups.size(); i++) {
            //改变组元素的选中状态
            groups.get(i).setChoosed(!allCheckBox.isChecked());
            GroupInfoBean group = groups.get(i);
            //改变组元素选中的时候，连同改变下面的子元素的选中状态
            childs = children.get(group.getMbmId());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChecked(!allCheckBox.isChecked());
            }
        }
        // selva is null before the first non-empty load.
        if (selva != null) {
            selva.notifyDataSetChanged();
        }
        allCheckBox.setChecked(!allCheckBox.isChecked());
        if (!isEdit) {
            calculate();//订单按钮模式时，复选框的选中或者取消操作，会导致需要重新计算总价
        }
    }

    /**
     * 全选之后计算总价和商品数量（订单模式）
     */
    private void calculate() {
        // Recomputes from zero over checked items: the count adds each quantity, and the price
        // adds unit price times quantity in BigDecimal. For example, checked items of 2 × 9.90 and
        // 1 × 5.00 give a count of 3 and a price of 24.80.
        totalCount = 0;
        totalPrice = BigDecimal.ZERO;
        for (int i = 0; i < groups.size(); i++) {
            GroupInfoBean group = groups.get(i);
            childs = children.get(group.getMbmId());
            for (int j = 0; j < childs.size(); j++) {
                ProductInfoBean product = childs.get(j);
                if (product.isChecked()) {
                    //商品总件数
                    totalCount += product.getGoodsNum();
                    //商品总价
                    totalPrice = totalPrice.add(product.getGoodsPrice().multiply(new BigDecimal(product.getGoodsNum())));
                }
            }
        }
        // The price prints with the BigDecimal's own scale, so BigDecimal.ZERO shows as 0 with no
        // decimals.
        tvTotalPrice.setText("¥ " + totalPrice);
        tvGoToPay.setText("立即下单(" + totalCount + ")");
    }

    /**
     * 增加商品数量的按钮事件
     *
     * @param groupPosition 组元素的位置
     * @param childPosition 子元素的位置
     * @param showCountView 要修改的视图
     * @param isChecked     子元素选中与否
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        // There is no upper limit here. The bean, the visible count view and the matching server
        // entry are all set to the new count before the single-entry update request is sent.
        ProductInfoBean product = (ProductInfoBean) selva.getChild(groupPosition, childPosition);
        int currentCount = product.getGoodsNum();
        currentCount++;
        product.setGoodsNum(currentCount);
        ((TextView) showCountView).setText(String.format("%d", currentCount));
        customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition).setQuantity(currentCount);
        List<BsGoodsCartVO> bsGoodsCartList = new ArrayList<>();
        bsGoodsCartList.add(customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition));
        singleEditGoodsNum(bsGoodsCartList);
    }

    /**
     * 删减商品数量的按钮事件
     *
     * @param groupPosition 组元素的位置
     * @param childPosition 子元素的位置
     * @param showCountView 要修改的视图
     * @param isChecked     子元素选中与否
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
        ProductInfoBean product = (ProductInfoBean) selva.getChild(groupPosition, childPosition);
        int currentCount = product.getGoodsNum();
        // The quantity never goes below 1 here; removing an item goes through the delete paths.
        if (currentCount == 1) {
            ToastUtil.showToast(activity, "就剩一件宝贝了");
            return;
        }
        currentCount--;
        product.setGoodsNum(currentCount);
        ((TextView) showCountView).setText(String.format("%d", currentCount));
        customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition).setQuantity(currentCount);
        List<BsGoodsCartVO> bsGoodsCartList = new ArrayList<>();
        bsGoodsCartList.add(customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition));
        singleEditGoodsNum(bsGoodsCartList);
    }

    /**
     * 删除选中的item
     *
     * @param groupPosition 组元素位置
     * @param childPosition 子元素位置
     */
    @Override
    public void doSwipeDelete(final int groupPosition, final int childPosition) {
        // The server entry is captured before the dialog opens. On confirmation the positions are
        // passed to deleteCart, which removes that row locally only after the server succeeds.
        final List<BsGoodsCartVO> bsGoodsCartVOS = new ArrayList<>();
        bsGoodsCartVOS.add(customMbmGoodsCartVOList.get(groupPosition).getBsGoodsCartVOList().get(childPosition));
        new SimpleDialog(activity, "确定删除购物车选中宝贝？", "提示", "取消", "删除", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                deleteCart(bsGoodsCartVOS, "swipe", groupPosition, childPosition);
            }

            @Override
            public void onNegBtnClick() {

            }
        }).show();
    }

    @Override
    public void onLeftClick() {
        // Closes the hosting activity even when initView has hidden the back arrow.
        getActivity().finish();
    }

    @Override
    public void onRightClick() {
        // Toggling is ignored before a load or on an empty cart, which also keeps selva from being
        // used while it is null.
        if (customMbmGoodsCartVOList == null || customMbmGoodsCartVOList.size() == 0) {
            return;
        }
        if (!isEdit) {
            // Entering edit mode keeps all check states, hides the price row and relabels the
            // button for deletion.
            isEdit = true;
            selva.setData(isEdit);
            actionbar.setRight("完成");
            tvGoToPay.setText("删除");
            llPrice.setVisibility(View.INVISIBLE);
        } else {
            isEdit = false;
            selva.setData(isEdit);
            actionbar.setRight("编辑");
            tvGoToPay.setText("立即下单(0)");
            tvTotalPrice.setText("¥ 0.0");
            llPrice.setVisibility(View.VISIBLE);
            // Totals are recomputed only when something is checked; otherwise the zero labels set
            // just above remain.
            if (getCheckedCartList().size() > 0) {
                calculate();
            }
        }
    }

    /**
     * Sends the given entries as a batch quantity update. On success it refreshes the list and,
     * outside edit mode, the totals; both callbacks dismiss the progress indicator.
     */
    private void singleEditGoodsNum(List<BsGoodsCartVO> customMbmGoodsCartVOS) {
        activity.show(activity);
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO.setBsGoodsCartList(customMbmGoodsCartVOS);
        final RcBsGoodsCartPutCmd<List<BsGoodsCartVO>, BsGoodsCartVO> cmd = new RcBsGoodsCartPutCmd<>("UPDATE_BSGOODS_CART_BATCH", bsGoodsCartVO);
        cmd.setRespAfterDo(sign -> {
            selva.notifyDataSetChanged();
            if (!isEdit) {
                calculate();
            }
            activity.dismiss();
            ToastUtil.showToast(activity, "编辑成功");
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("-----点击加减编辑单个商品错误原因----->" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }
}
