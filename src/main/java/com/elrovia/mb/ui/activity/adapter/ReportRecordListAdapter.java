/*
 * Draws the audit history of a report as a timeline: the first row shows the top segment and a
 * selected circle, and later rows hide the segment. Each row maps the numeric status to a label,
 * shows the check remark only when there is one, and shows the check date.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpReportRecordVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.EmptyUtils;

public class ReportRecordListAdapter extends BaseQuickAdapter<MbpReportRecordVO, BaseQuickViewHolder> {

    public ReportRecordListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpReportRecordVO item,int position) {
        View mTop = helper.getView(R.id.top);
        ImageView tvCircle = helper.getView(R.id.tv_circle);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_content_cause = helper.getView(R.id.tv_content_cause);
        // Position 0 is treated as the newest entry, so only it shows the top segment and the
        // highlighted circle.
        mTop.setVisibility(position == 0?View.VISIBLE:View.GONE);
        tvCircle.setSelected(position == 0);
        // A status outside 0 to 6 leaves the label text unchanged.
        if (item.getStatus() == 1){
            tv_content.setText("审核通过");
        } else if (item.getStatus() == 2){
            tv_content.setText("审核中");
        } else if (item.getStatus() == 3){
            tv_content.setText("撤销审核");
        } else if (item.getStatus() == 4){
            tv_content.setText("预审核成功");
        }else if (item.getStatus() == 0){
            tv_content.setText("审核不通过");
        }else if (item.getStatus() == 5){
            tv_content.setText("增补材料审核失败");
        }else if (item.getStatus() == 6){
            tv_content.setText("增补材料审核中");
        }
        // The "无" fallback is built but never seen, because the next line hides the view whenever
        // the remark is empty.
        tv_content_cause.setText(String.format("[审核备注] %s", EmptyUtils.isNotEmpty(item.getCheckRemark())?item.getCheckRemark():"无"));
        tv_content_cause.setVisibility(EmptyUtils.isNotEmpty(item.getCheckRemark())?View.VISIBLE:View.GONE);
        helper.setText(R.id.tv_time, item.getCheckDate());
    }
}
