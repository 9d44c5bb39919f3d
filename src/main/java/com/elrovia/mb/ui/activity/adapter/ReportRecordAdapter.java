/*
 * Binds each CustomReportVO to a report record row, choosing the report type icon and turning the
 * numeric report status into a status label, a selected state and a content line. The store name
 * and creation date fill the rest of the row. Only the ll_item container gets a click listener.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class ReportRecordAdapter extends BaseQuickAdapter<CustomReportVO, BaseQuickViewHolder> {

    public ReportRecordAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, CustomReportVO item,int position) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivReportType = helper.getView(R.id.iv_report_type);

        // Type 1 gets one icon and every other type gets the other; the type must be non-null,
        // since intValue is called on it.
        if (item.getType().intValue() == 1) {
            ivReportType.setBackgroundResource(R.drawable.mb_report_off2x);
        } else {
            ivReportType.setBackgroundResource(R.drawable.mb_report_online2x);
        }
        // Starts empty, so a status outside 0 to 6 clears the content line while leaving
        // tvStatus's text and selected state untouched.
        String contentStr = "";
        if (item.getReportStatus().intValue() == 0) {
            tvStatus.setText("报备失败");
            tvStatus.setSelected(false);
            contentStr = "失败原因：" + item.getRejectReason();
        } else if (item.getReportStatus().intValue() == 1) {
            tvStatus.setText("报备成功");
            // Only statuses 1 and 4 mark the status view as selected, so the passed states can be
            // styled apart from the failed and pending ones.
            tvStatus.setSelected(true);
            contentStr = "报备已通过";
        } else if (item.getReportStatus().intValue() == 2) {
            tvStatus.setText("预审核中");
            tvStatus.setSelected(false);
            contentStr = "已提交审核";
        }else if (item.getReportStatus().intValue() == 3) {
            tvStatus.setText("已撤销");
            tvStatus.setSelected(false);
            contentStr = "已撤销审核";
        }else if (item.getReportStatus().intValue() == 4) {
            tvStatus.setText("预审核通过");
            tvStatus.setSelected(true);
            // Status 4 shows the reject reason field as it is, with no failure prefix, unlike
            // statuses 0 and 5.
            contentStr = item.getRejectReason();
        }else if (item.getReportStatus().intValue() == 5) {
            tvStatus.setText("增补材料审核失败");
            tvStatus.setSelected(false);
            contentStr = "失败原因：" + item.getRejectReason();
        }else if (item.getReportStatus().intValue() == 6) {
            tvStatus.setText("增补材料审核中");
            tvStatus.setSelected(false);
            contentStr = "增补材料审核中";
        }
        tvContent.setText(contentStr);
        tvTitle.setText(item.getStoreName());
        tvTime.setText(item.getCreatedDate());

        helper.addOnClickListener(R.id.ll_item);
    }
}
