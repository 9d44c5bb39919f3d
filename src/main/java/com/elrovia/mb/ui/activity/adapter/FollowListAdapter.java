/*
 * Binds followed goods to rows showing an image, a name, a subtitle, a price and a sold-out
 * marker, and switches rows between normal and edit mode. In edit mode each row shows a checkbox
 * that is selected when the item is checked. Outside edit mode the checkbox is hidden and
 * unselected. The price depends on the stored super-vip flag and member level, and row taps are
 * registered with the base adapter through ll_follow_goods.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpPrivateFollowGoodsVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

public class FollowListAdapter extends BaseQuickAdapter<MbpPrivateFollowGoodsVO, BaseQuickViewHolder> {
    /**
     * setIsEdit only changes the flag; rows show the new mode once they are bound again.
     */
    private boolean isEdit = false;

    public FollowListAdapter(int layoutResId, boolean isEdit) {
        super(layoutResId);
        this.isEdit = isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpPrivateFollowGoodsVO item, int position) {

        ImageView checkBox = helper.getView(R.id.checkBox_goods);
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Requires both flags, so turning edit mode off clears the selection on screen but leaves
        // each item's checked flag unchanged.
        checkBox.setSelected(item.isChecked() && isEdit);
        Integer status = item.getBsGoodsVO().getStatus();
        // Any status other than 1 shows the sold-out marker.
        helper.getView(R.id.img_good_soldout).setVisibility(status != 1 ? View.VISIBLE : View.GONE);

        helper.setText(R.id.tv_good_name, item.getBsGoodsVO().getTitle());
        helper.setText(R.id.tv_sku, item.getBsGoodsVO().getSubTitle());
        // Uses the reduce member level when it is non-empty and the regular member level
        // otherwise. The price string then goes through TextHtmlUtils and Html.fromHtml before it
        // is shown.
        helper.setText(R.id.tv_price, Html.fromHtml(TextHtmlUtils.formatText(String.format("%s",
                item.getBsGoodsVO().getMbpPrice(
                        Prefer.getInstance().getIsSuperVip(),
                        Prefer.getInstance().
                                getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel())
        ), null)));

        ImageView imgGoodsLogo = helper.getView(R.id.img_goods_logo);
        GlideHelper.loadSquareImage(mContext, item.getBsGoodsVO().getSquareCover(), imgGoodsLogo);
        helper.addOnClickListener(R.id.ll_follow_goods);

    }

}
