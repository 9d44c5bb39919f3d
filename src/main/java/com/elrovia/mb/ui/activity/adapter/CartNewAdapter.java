/*
 * Shows a shopping cart grouped by seller. Each outer row is one group with the seller name and a
 * group checkbox, plus a nested RecyclerView whose inner adapter binds that group's cart items.
 * The isEdit flag switches every item between display mode (an "xN" quantity label and a low-stock
 * marker) and edit mode (a quantity stepper and a plain checkbox). Check changes are written into
 * the model objects first and then reported through CheckInterface. Quantity taps go to
 * ModifyCountInterface. Both callbacks identify the item by group position plus item position.
 * Both interfaces must be set before the user taps, because the handlers call them without a null
 * check.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class CartNewAdapter extends BaseQuickAdapter<CartCustomMbmGoodsCartVO, BaseQuickViewHolder> {
    ModifyCountInterface modifyCountInterface;
    CheckInterface checkInterface;
    /**
     * Read by every inner item binding when it runs, so a change takes effect only on the next
     * bind.
     */
    boolean isEdit;
    Activity activity;

    public CartNewAdapter(Activity activity, int resId, boolean isEdit) {
        super(resId);
        this.isEdit = isEdit;
        this.activity = activity;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Rebinding all groups rebuilds every nested adapter, which is how the new mode reaches
        // the inner item rows.
        notifyDataSetChanged();
    }

    public interface CheckInterface {
        /**
         * @param groupPosition 组元素位置
         */
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }


    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public interface ModifyCountInterface {
        void doIncrease(int position, int childPosition, View v, boolean isChecked);

        void doDecrease(int position, int childPosition, View v, boolean isChecked);
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    protected void convert(BaseQuickViewHolder vh, CartCustomMbmGoodsCartVO model, int position) {
        List<BsGoodsCartVO> list = model.getBsGoodsCartVOList();
        vh.setText(R.id.tv_item_name, model.getMbmUserVO().getName());
        LinearLayout ll_all_checkbox = vh.getView(R.id.item_all_checkbox);
        CheckBox checkBox = vh.getView(R.id.item_checkbox);
        checkBox.setChecked(model.isChecked());
        // Flips the group flag in the model and reports it. checkBox itself is not updated here,
        // so it shows the new value only once the row is bound again.
        ll_all_checkbox.setOnClickListener(v -> {
            boolean isChecked = model.isChecked();
            model.setChecked(!isChecked);
            checkInterface.checkGroup(position, !isChecked);
        });

        // The bottom spacer shows only under the last group; with 3 groups, only position 2 shows
        // it.
        vh.getView(R.id.view_bottom).setVisibility(position == getData().size() - 1 ? View.VISIBLE : View.GONE);
        RecyclerView rv = vh.getView(R.id.recy);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        // A new inner adapter is created on every bind. It holds the group's own list object, so
        // its handlers write straight into the model items.
        BaseRVAdapter adapter = new BaseRVAdapter(ContextUtil.getContext(), list) {
            @Override
            public void onBind(BaseViewHolder holder, int pos) {
                LinearLayout itemLeft = (LinearLayout) holder.getView(R.id.ll_checkbox);
                LinearLayout editNum = (LinearLayout) holder.getView(R.id.ll_edit_num);
                CheckBox itemCheckBox = (CheckBox) holder.getView(R.id.checkbox);
                TextView tvGoodName = holder.getTextView(R.id.tv_good_name);
                TextView tvSku = holder.getTextView(R.id.tv_sku);
                TextView tvPrice = holder.getTextView(R.id.tv_price);
                LinearLayout llAdd = (LinearLayout) holder.getView(R.id.ll_add);
                LinearLayout llReduce = (LinearLayout) holder.getView(R.id.ll_reduce);
                TextView tvGoodsNum = holder.getTextView(R.id.tv_goods_num);
                TextView tvNum = holder.getTextView(R.id.tv_num);
                ImageView imgCheckBox = holder.getImageView(R.id.img_checkBox);
                ImageView imgGoodSoldout = holder.getImageView(R.id.img_good_soldout);
                AspectImageView imgGoodsLogo = (AspectImageView) holder.getView(R.id.img_goods_logo);
                tvGoodsNum.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                editNum.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                Integer saleState = list.get(pos).getBsGoodsVO().getStatus();
                // Status 1 means on sale; any other value shows the sold-out marker.
                imgGoodSoldout.setVisibility(saleState == 1 ? View.GONE : View.VISIBLE);
                boolean lowStock = list.get(pos).isLowStock();
                // Outside edit mode, a low-stock item shows the image marker in place of its
                // checkbox. In edit mode every item shows the real checkbox.
                if (lowStock && !isEdit) {
                    imgCheckBox.setVisibility(View.VISIBLE);
                    itemCheckBox.setVisibility(View.GONE);
                } else {
                    imgCheckBox.setVisibility(View.GONE);
                    itemCheckBox.setVisibility(View.VISIBLE);
                }
                GlideHelper.loadSquareImage(mContext, list.get(pos).getWmStockVO().getSquareCover(), imgGoodsLogo);
                tvGoodName.setText(list.get(pos).getBsGoodsVO().getTitle());
                tvSku.setText(list.get(pos).getWmStockVO().getPropName());
                tvPrice.setText(Html.fromHtml(TextHtmlUtils.formatText(list.get(pos).getWmStockVO().getLevelPrice() + "", null)));
                // The same string feeds the display-mode label ("x3") and the edit-mode stepper
                // ("3").
                String num = String.format("%d", list.get(pos).getQuantity());
                tvGoodsNum.setText(String.format("x%s", num));
                tvNum.setText(num);
                itemCheckBox.setChecked(list.get(pos).isChecked());
                itemLeft.setOnClickListener(view -> {
                    // The guards run in order. Outside edit mode, an item not on sale cannot be
                    // toggled, and then a low-stock item cannot either. In edit mode both guards
                    // pass, so any item can be checked.
                    if (!(saleState == 1 || isEdit)) {
                        ToastUtil.showToast(activity, "当前商品已下架");
                        return;

                    }
                    if (lowStock && !isEdit) {
                        ToastUtil.showToast(activity, "当前商品库存不足");

                        return;

                    }
                    // The model flag, the visible CheckBox and the callback all receive the same
                    // new value, so they stay in step.
                    boolean checktedChild = list.get(pos).isChecked();
                    list.get(pos).setChecked(!checktedChild);
                    itemCheckBox.setChecked(!checktedChild);
                    checkInterface.checkChild(position, pos, !checktedChild);
                });
                // Both stepper handlers pass the tvNum view and the checkbox's checked state at
                // the moment of the tap.
                llReduce.setOnClickListener(view -> modifyCountInterface.doIncrease(position, pos, tvNum, itemCheckBox.isChecked()));
                llAdd.setOnClickListener(view -> modifyCountInterface.doDecrease(position, pos, tvNum, itemCheckBox.isChecked()));
                holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the details page is blocked for any item whose status is not 1,
                        // even in edit mode.
                        if (saleState != 1) {
                            ToastUtil.showToast(activity, "当前商品已下架");
                            return;
                        }
                        ARouter.getInstance().build("/app/page/goods_details")
                                .withString(Constant.GOODSID, list.get(pos).getBsGoodsVO().getId())
                                .navigation();
                    }
                });
            }

            @Override
            public int getLayoutId(int index) {
                // Every inner row uses the same layout, whatever its index.
                return R.layout.item_item_cart_new;
            }
        };
        rv.setAdapter(adapter);
    }
}
