/*
 * Binds a user VO to a row showing the avatar and the name followed by the member name, for
 * example "Li Gold".
 */
package com.elrovia.mb.ui.activity.adapter;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class UnderIngPaymentListAdapter extends BaseQuickAdapter<MbpUserVO, BaseQuickViewHolder> {
    public UnderIngPaymentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, MbpUserVO item, int itemPosition) {
        CircleImageView imgHead = holder.getView(R.id.img_head);
        GlideHelper.loadAvatar(mContext, item.getAvatar(), imgHead);
        holder.setText(R.id.tv_name, String.format("%s %s", item.getName(), item.getMemberName()));
    }
}
