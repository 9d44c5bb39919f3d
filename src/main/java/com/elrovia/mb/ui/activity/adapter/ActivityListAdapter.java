/*
 * Binds each activity row with its title, remark, time range and a check icon whose selected state
 * is the activity's met flag. Inside each row a vertical nested list shows that activity's
 * conditions, and each condition's met flag drives both its text selection and its checkbox. The
 * check icon's click is registered through the holder, so the owner of the adapter receives it.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsActivityVO;
import com.elrovia.mb.core.vo.BsOrderActivityConditionVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class ActivityListAdapter extends BaseQuickAdapter<BsActivityVO, BaseQuickViewHolder> {
    /**
     * layoutId is the row layout handed to the base adapter; it must contain every id looked up in
     * convert.
     */
    public ActivityListAdapter( int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder baseViewHolder, BsActivityVO bsActivityVO,int position) {
        TextView tv_title = (TextView) baseViewHolder.getView(R.id.tv_title);
        TextView tv_content = (TextView) baseViewHolder.getView(R.id.tv_content);
        TextView tv_date = (TextView) baseViewHolder.getView(R.id.tv_date);
        ImageView tv_check = (ImageView) baseViewHolder.getView(R.id.tv_check);
        tv_title.setText(bsActivityVO.getTitle());
        tv_content.setText(bsActivityVO.getRemark());
        // tv_check is an ImageView, so the met flag is shown through its selected state rather
        // than a checked state.
        tv_check.setSelected(bsActivityVO.isHasMeet());
        // Start A and end B give 时间:A-B; a null time would appear as the text null through string
        // concatenation.
        String dateString = "时间:" + bsActivityVO.getStartTime() + "-" + bsActivityVO.getEndTime();
        tv_date.setText(dateString);
        List<BsOrderActivityConditionVO> bsOrderActivityConditionVOList = bsActivityVO.getBsOrderActivityConditionVOList();

        final RecyclerView recy_activity = (RecyclerView) baseViewHolder.getView(R.id.recy_activity);
        // A new layout manager and a new nested adapter are created on every bind, so a recycled
        // row drops the previous item's list and shows only the current conditions.
        recy_activity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        BaseRVAdapter baseRVAdapter = new BaseRVAdapter(ContextUtil.getContext(), bsOrderActivityConditionVOList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_item_activity_list;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                TextView textView = holder.getTextView(R.id.tv_title);
                // position indexes this item's own condition list, which the nested adapter
                // captured, not the outer activity list.
                BsOrderActivityConditionVO bsOrderActivityConditionVO = bsOrderActivityConditionVOList.get(position);
                textView.setText(bsOrderActivityConditionVO.getMeetDesc());
                boolean hasMeet = bsOrderActivityConditionVO.isHasMeet();
                textView.setSelected(hasMeet);
                checkBox.setChecked(hasMeet);
            }
        };
        recy_activity.setAdapter(baseRVAdapter);
        baseViewHolder.addOnClickListener(R.id.tv_check);
    }


}
