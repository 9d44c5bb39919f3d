/*
 * Renders a shopping cart grouped by shop. Each row shows the shop name and a group checkbox and
 * hosts a nested vertical RecyclerView listing that shop's cart items. Item rows show the cover,
 * title, SKU, member-level price and quantity, switch between a fixed count and an editable count
 * depending on isEdit, and flag off-shelf or low-stock goods. Selection changes are written to the
 * cart objects themselves and reported through CheckInterface. Quantity buttons are forwarded to
 * ModifyCountInterface along with the count view, so both interfaces must be set before any row is
 * tapped. Tapping an item opens its detail page through ARouter.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

/**
 * 购物车适配器
 */
public class CartAdapter extends BaseQuickAdapter<CartCustomMbmGoodsCartVO, BaseQuickViewHolder> {

    /**
     * True while the cart is in edit mode. Each item binding reads it, so setEdit must rebind
     * every group to apply it.
     */
    private boolean isEdit;
    private CartAdapter.CheckInterface checkInterface;
    private CartAdapter.ModifyCountInterface modifyCountInterface;

    public CartAdapter(int layoutResId, boolean isEdit) {
        super(layoutResId);
        this.isEdit = isEdit;
    }

    /**
     * notifyDataSetChanged rebinds every shop row, which rebuilds each nested item adapter with
     * the new mode.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 单选接口
     */
    public interface CheckInterface {
        /**
         * 选中商铺
         *
         * @param groupPosition 商铺序号
         * @param isChecked     是否选中
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 选中商品
         *
         * @param groupPosition 商铺序号
         * @param childPosition 商品序号
         * @param isChecked     是否选中
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 改变商品数量接口
     */
    public interface ModifyCountInterface {
        /**
         * 增加商品
         *
         * @param groupPosition 商铺序号
         * @param childPosition 商品序号
         * @param showCountView 用于展示商品数量的控件
         * @param isChecked     增加商品后，该商品是否处于选中状态
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 缩减商品
         *
         * @param groupPosition 商铺序号
         * @param childPosition 商品序号
         * @param showCountView 用于展示商品数量的控件
         * @param isChecked     缩减商品后，该商品是否处于选中状态
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);
    }

    public void setCheckInterface(CartAdapter.CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(CartAdapter.ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, CartCustomMbmGoodsCartVO cartCustomMbmGoodsCartVO, final int groupPosition) {
        List<BsGoodsCartVO> bsGoodsCartVOList = cartCustomMbmGoodsCartVO.getBsGoodsCartVOList();
        holder.setText(R.id.tv_item_name, cartCustomMbmGoodsCartVO.getMbmUserVO().getName());
        LinearLayout linearLayout = holder.getView(R.id.item_all_checkbox);
        CheckBox checkBoxGoods = holder.getView(R.id.item_checkbox);
        holder.getView(R.id.view_top);
        // The group checkbox is set from the model only here, at bind time.
        checkBoxGoods.setChecked(cartCustomMbmGoodsCartVO.isChecked());

        // Tapping the area around the group checkbox flips the shop's checked flag in the model
        // and reports the new value; this listener does not call setChecked on the CheckBox.
        linearLayout.setOnClickListener(v -> {
            boolean isChecked = cartCustomMbmGoodsCartVO.isChecked();
            cartCustomMbmGoodsCartVO.setChecked(!isChecked);
            checkInterface.checkGroup(groupPosition, !isChecked);
        });
        RecyclerView recy = holder.getView(R.id.recy);
        // A new layout manager and adapter are created on every bind of the shop row, so the
        // nested list always reflects the current bsGoodsCartVOList and isEdit.
        recy.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext(), LinearLayoutManager.VERTICAL, false));
        recy.setAdapter(new BaseRVAdapter(ContextUtil.getContext(), bsGoodsCartVOList) {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_item_cart_new;
            }

            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                // Here position is the item's index within this shop's list, which is separate
                // from groupPosition.
                LinearLayout llCheckbox = (LinearLayout) holder.getView(R.id.ll_checkbox);
                LinearLayout ll_edit_num = (LinearLayout) holder.getView(R.id.ll_edit_num);
                CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);
                TextView tvGoodName = holder.getTextView(R.id.tv_good_name);
                TextView tvSku = holder.getTextView(R.id.tv_sku);
                TextView tvPrice = holder.getTextView(R.id.tv_price);
                LinearLayout llAdd = (LinearLayout) holder.getView(R.id.ll_add);
                LinearLayout llReduce = (LinearLayout) holder.getView(R.id.ll_reduce);
                TextView tvGoodsNum = holder.getTextView(R.id.tv_goods_num);  //展示后的商品数量
                TextView et_num = holder.getTextView(R.id.tv_num);//可编辑的商品数量
                ImageView img_checkBox = holder.getImageView(R.id.img_checkBox);
                ImageView img_good_soldout = holder.getImageView(R.id.img_good_soldout);
                SimpleDraweeView imgGoodsLogo = (SimpleDraweeView) holder.getView(R.id.img_goods_logo);
                // In edit mode the plain count is hidden and the editable count controls are
                // shown; otherwise the reverse applies.
                if (isEdit) {
                    tvGoodsNum.setVisibility(View.GONE);
                    ll_edit_num.setVisibility(View.VISIBLE);
                } else {
                    tvGoodsNum.setVisibility(View.VISIBLE);
                    ll_edit_num.setVisibility(View.GONE);
                }

                // Any status other than 1 marks the item as off-shelf and shows the sold-out
                // badge. The status is read once per bind and reused by the click listeners below.
                Integer status = bsGoodsCartVOList.get(position).getBsGoodsVO().getStatus();
                if (status.intValue() != 1) {
                    img_good_soldout.setVisibility(View.VISIBLE);
                } else {
                    img_good_soldout.setVisibility(View.GONE);
                }
                // Despite its name, isChecked holds the item's low-stock flag; outside edit mode a
                // low-stock item shows the fixed image in place of its checkbox.
                boolean isChecked = bsGoodsCartVOList.get(position).isLowStock();
                if (isChecked && !isEdit) {
                    img_checkBox.setVisibility(View.VISIBLE);
                    checkbox.setVisibility(View.GONE);
                } else {
                    img_checkBox.setVisibility(View.GONE);
                    checkbox.setVisibility(View.VISIBLE);
                }

                imgGoodsLogo.setImageURI(Uri.parse(bsGoodsCartVOList.get(position).getBsGoodsVO().getCover()));
                tvGoodName.setText(bsGoodsCartVOList.get(position).getBsGoodsVO().getTitle());
                tvSku.setText(bsGoodsCartVOList.get(position).getSkuValue());
                // The price is looked up for the member level stored in preferences, so the same
                // item can show different prices for different levels.
                tvPrice.setText("¥ " + bsGoodsCartVOList.get(position).getBsGoodsVO().getMbpPrice(Prefer.getInstance().getMemberLevel()));
                // With a quantity of 3, the read-only view shows "x3" and the editable view shows
                // "3".
                tvGoodsNum.setText("x" + bsGoodsCartVOList.get(position).getQuantity());
                et_num.setText(bsGoodsCartVOList.get(position).getQuantity().toString());
                checkbox.setChecked(bsGoodsCartVOList.get(position).isChecked());

                // Outside edit mode, off-shelf and low-stock items refuse selection with a toast,
                // and the off-shelf check comes first; in edit mode both kinds can be toggled. For
                // example, status 2 with isEdit false only shows a toast, while with isEdit true
                // the item toggles.
                llCheckbox.setOnClickListener(v -> {
                    if (status.intValue() != 1 && !isEdit) {
                        ToastUtil.showToast(ContextUtil.getContext(), "当前商品已下架");
                        return;
                    }
                    if (isChecked && !isEdit) {
                        ToastUtil.showToast(ContextUtil.getContext(), "当前商品库存不足");
                        return;
                    }
                    // The model flag, the visible CheckBox and the callback all receive the same
                    // new value.
                    boolean isChe = bsGoodsCartVOList.get(position).isChecked();
                    bsGoodsCartVOList.get(position).setChecked(!isChe);
                    checkbox.setChecked(!isChe);
                    checkInterface.checkChild(groupPosition, position, !isChe);
                });
                //增加
                llReduce.setOnClickListener(v -> modifyCountInterface.doIncrease(groupPosition, position, et_num, checkbox.isChecked()));
                //减少
                llAdd.setOnClickListener(v -> modifyCountInterface.doDecrease(groupPosition, position, et_num, checkbox.isChecked()));
                // In every mode the item row opens the detail page with the item's goods id,
                // except that an off-shelf item only shows a toast.
                View view = holder.getView(R.id.item_goods);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //当前商品已下架
                        if (status.intValue() != 1) {
                            ToastUtil.showToast(ContextUtil.getContext(), "当前商品已下架");
                            return;
                        }
                        ARouter.getInstance()
                                .build("/app/page/goods_details")
                                .withString(Constant.GOODSID, bsGoodsCartVOList.get(position).getBsGoodsVO().getId())
                                .navigation(ContextUtil.getContext());
                    }
                });
            }
        });

    }

}
