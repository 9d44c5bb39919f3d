/*
 * Binds a shopping cart grouped by seller: each outer row shows one CartCustomMbmGoodsCartVO with
 * a group checkbox, and builds two nested vertical lists, one for its cart goods and one for its
 * promotional activities. Taps are not acted on here; they are forwarded to the CheckInterface and
 * ModifyCountInterface callbacks set by the host, with the group position and, for nested rows,
 * the child position. The isEdit flag is shared by the outer and nested rows. It switches between
 * a browse mode, which shows quantity labels and activity sections, and an edit mode, which shows
 * quantity steppers and lets off-sale or low-stock items be checked.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.elrovia.mb.core.vo.BsActivityVO;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.cart.CartActivityListActivity;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class CartNewStarAdapter extends BaseQuickAdapter<CartCustomMbmGoodsCartVO, BaseQuickViewHolder> {

    /**
     * Edit mode flag read by the outer convert and by every nested item binder; change it through
     * setEdit so all rows are rebound.
     */
    boolean isEdit;
    /**
     * Host callback for group, item and activity selection; the group tap handler calls it without
     * a null check, so it must be set before a group header can be tapped.
     */
    CheckInterface checkInterface;
    /**
     * Optional host callback for the quantity buttons; nested handlers skip it when it is null.
     */
    CartNewStarAdapter.ModifyCountInterface modifyCountInterface;
    /**
     * Used to start the activity list screen and as the context for toasts from nested rows.
     */
    Activity activity;

    public CartNewStarAdapter(Activity act, int layoutResId, boolean isEdit) {
        super(layoutResId);
        this.isEdit = isEdit;
        this.activity = act;

    }

    /**
     * Rebinds every row, which recreates the nested adapters so their rows read the new mode.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * For groups and items, the flag passed is the stored model state read at tap time, not a
     * toggled value, so the host decides the new state.
     */
    public interface CheckInterface {
        void selectedActivity(int groupPosition, int position, boolean isCheck);
        /**
         * 判断店铺是否被选中
         *
         * @param groupPosition 组元素位置
         * @param isChecked     组元素的当前选中状态
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * 判断子元素是否被选中
         *
         * @param groupPosition      组元素位置
         * @param childPosition      子元素位置
         * @param isChecked          子元素的当前选中状态
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);

    }

    /**
     * Quantity callbacks receive the count TextView so the host can update it in place, plus the
     * item checkbox state at tap time.
     */
    public interface ModifyCountInterface {
        /**
         * 增加数量
         *
         * @param groupPosition   组item的位置
         * @param childPosition   子item的位置
         * @param isChecked       商品是否处于选中状态
         */
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        /**
         * 减少数量
         *
         * @param groupPosition   组item的位置
         * @param childPosition   子item的位置
         * @param isChecked       商品是否处于选中状态
         */
        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(CartNewStarAdapter.ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    @Override
    protected void convert(final BaseQuickViewHolder helper, final CartCustomMbmGoodsCartVO item, final int groupPosition) {
        helper.setText(R.id.tv_item_name, item.getMbmUserVO().getName());
        LinearLayout cbCheck = helper.getView(R.id.item_all_checkbox);
        LinearLayout llActivity = helper.getView(R.id.ll_activity);
        CheckBox cb = helper.getView(R.id.item_checkbox);
        TextView tvActivity = helper.getView(R.id.tv_activity);
        // The group checkbox only mirrors item.isChecked(); the tap handler below reports that
        // state and does not change it.
        cb.setChecked(item.isChecked());

        cbCheck.setOnClickListener(v -> {
            boolean isGroupChecked = item.isChecked();
            checkInterface.checkGroup(groupPosition, isGroupChecked);
        });
        // Only the last group shows the bottom spacer, e.g. with 3 groups only position 2 gets
        // view_bottom VISIBLE; the else branch matters because recycled holders keep their
        // previous visibility.
        if (groupPosition == getData().size() - 1) {
            helper.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_bottom).setVisibility(View.GONE);
        }
        // The whole activity section is hidden in edit mode, and the activity link is also hidden
        // when the group has no activities.
        llActivity.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tvActivity.setVisibility(item.getActivityVOList().size() == 0 ? View.GONE : View.VISIBLE);
        tvActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the activity list for this seller, keyed by the seller user id under the
                // extra mbmId.
                activity.startActivity(new Intent(activity, CartActivityListActivity.class).
                        putExtra("mbmId", item.getMbmUserVO().getId())
                );
            }
        });
        // With an empty goods list this block is skipped and the goods RecyclerView is left as it
        // was.
        if (item.getBsGoodsCartVOList().size() != 0) {
            List<BsGoodsCartVO> bsGoodsCartVOList = item.getBsGoodsCartVOList();
            RecyclerView recycle = helper.getView(R.id.recy);
            recycle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recycle.setAdapter(new BaseRVAdapter<BsGoodsCartVO>(ContextUtil.getContext(), bsGoodsCartVOList) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_item_cart_new;
                }

                @Override
                public void onBind(BaseViewHolder holder, int position) {
                    LinearLayout llCheckBox = holder.getView(R.id.ll_checkbox);
                    LinearLayout llEditNum = holder.getView(R.id.ll_edit_num);
                    CheckBox checkBox = holder.getView(R.id.checkbox);
                    TextView tvGoodName = holder.getTextView(R.id.tv_good_name);
                    TextView tvSkp = holder.getTextView(R.id.tv_sku);
                    TextView tvPrice = holder.getTextView(R.id.tv_price);
                    LinearLayout llAdd = holder.getView(R.id.ll_add);
                    LinearLayout llReduce = holder.getView(R.id.ll_reduce);
                    TextView tvGoodsNum = holder.getTextView(R.id.tv_goods_num);
                    TextView tvNum = holder.getTextView(R.id.tv_num);
                    ImageView imgCheck = holder.getImageView(R.id.img_checkBox);
                    ImageView imgIsSoldOut = holder.getImageView(R.id.img_good_soldout);
                    AspectImageView logo = holder.getView(R.id.img_goods_logo);
                    // Browse mode shows the x-count label; edit mode shows the stepper instead.
                    tvGoodsNum.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                    llEditNum.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                    BsGoodsCartVO goodsCartVO = bsGoodsCartVOList.get(position);
                    Integer status = goodsCartVO.getBsGoodsVO().getStatus();
                    // Status 1 is the on-sale state; any other value shows the sold-out badge and
                    // makes the tap handlers below refuse the item.
                    imgIsSoldOut.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
                    boolean islowStock = goodsCartVO.isLowStock();
                    // Low stock swaps the checkbox for a static image only in browse mode; in edit
                    // mode the checkbox stays visible.
                    if (islowStock && !isEdit) {
                        imgCheck.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                    } else {
                        imgCheck.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                    }

                    // The two modes keep separate selection: isChecked() in edit mode, and in
                    // browse mode the item's selected field, which counts only when it equals 1.
                    checkBox.setChecked(isEdit ? goodsCartVO.isChecked() : goodsCartVO.getIsSelected() == 1);
                    GlideHelper.loadSquareImage(mContext, goodsCartVO.getWmStockVO().getSquareCover(), logo);
                    tvGoodName.setText(goodsCartVO.getBsGoodsVO().getTitle());
                    tvSkp.setText(goodsCartVO.getWmStockVO().getPropName());
                    // Level price is turned into text with %s and passed through
                    // TextHtmlUtils.formatText, and Html.fromHtml renders the result.
                    tvPrice.setText(Html.fromHtml(
                            TextHtmlUtils.formatText(
                                    String.format("%s", goodsCartVO.getWmStockVO().getLevelPrice()),
                                    null)));
                    // Both labels use the same digits, e.g. quantity 3 shows x3 in browse mode and
                    // 3 in the stepper.
                    String quantityStr = String.format("%d", goodsCartVO.getQuantity());
                    tvGoodsNum.setText(String.format("x%s", quantityStr));
                    tvNum.setText(quantityStr);

                    // In browse mode, off-sale and low-stock items are refused with a toast before
                    // the host is told; in edit mode both checks are skipped. Off-sale is tested
                    // first, so an item that is both shows only the off-sale message.
                    llCheckBox.setOnClickListener(v -> {
                        if (status != 1 && !isEdit) {
                            ToastUtil.showToast(activity, "当前商品已下架");
                            return;
                        }
                        if (islowStock && !isEdit) {
                            ToastUtil.showToast(activity, "当前商品库存不足");
                            return;
                        }
                        boolean isChildSelected = isEdit ? goodsCartVO.isChecked() : (goodsCartVO.getIsSelected() == 1);
                        if (checkInterface != null) {
                            checkInterface.checkChild(groupPosition, position, isChildSelected);
                        }
                    });
                    llReduce.setOnClickListener(v -> {
                        if (modifyCountInterface != null) {
                            modifyCountInterface.doIncrease(groupPosition, position, tvNum, checkBox.isChecked());
                        }
                    });
                    llAdd.setOnClickListener(v -> {
                        if (modifyCountInterface != null) {
                            modifyCountInterface.doDecrease(groupPosition, position, tvNum, checkBox.isChecked());
                        }
                    });
                    // Opens goods details through the ARouter path with the goods id, unless the
                    // goods is off sale, which shows a toast in both modes.
                    holder.getView(R.id.item_goods).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (status != 1) {
                                ToastUtil.showToast(activity, "当前商品已下架");
                                return;
                            }
                            ARouter.getInstance().build("/app/page/goods_details")
                                    .withString(Constant.GOODSID, goodsCartVO.getBsGoodsVO().getId())
                                    .navigation();
                        }
                    });
                }
            });
        }
        // Activity rows are bound only when the group has activities; each row's checkbox is
        // forced off unless the activity's threshold is met.
        if (item.getActivityVOList().size() != 0) {
            List<BsActivityVO> activityVOList = item.getActivityVOList();
            RecyclerView recycle = helper.getView(R.id.recy_activity);
            recycle.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            recycle.setAdapter(new BaseRVAdapter<BsActivityVO>(ContextUtil.getContext(), activityVOList) {
                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.item_item_cart_activity;
                }

                @Override
                public void onBind(BaseViewHolder holder, int position) {
                    LinearLayout llCheckBox = holder.getView(R.id.ll_checkbox);
                    CheckBox checkBox = holder.getView(R.id.checkbox);
                    TextView title = holder.getTextView(R.id.tv_title);
                    BsActivityVO bsActivityVO = activityVOList.get(position);
                    title.setText(bsActivityVO.getTitle());
                    boolean hasMeet = bsActivityVO.isHasMeet();
                    // The selected state lets the layout style the title differently for
                    // activities whose threshold is met.
                    title.setSelected(hasMeet);
                    if (hasMeet) {
                        checkBox.setChecked(bsActivityVO.isSelected());
                    } else {
                        checkBox.setChecked(false);
                    }
                    // Unmet activities are refused with a toast; met ones report the checkbox
                    // state at tap time to selectedActivity.
                    llCheckBox.setOnClickListener(v -> {
                        if (!hasMeet) {
                            ToastUtil.showToast(activity, "当前活动未满足");
                            return;
                        }
                        if (checkInterface != null) {
                            checkInterface.selectedActivity(groupPosition, position, checkBox.isChecked());
                        }
                    });
                }
            });
        }

    }
}
