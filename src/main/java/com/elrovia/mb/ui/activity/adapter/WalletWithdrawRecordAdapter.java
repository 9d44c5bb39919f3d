/*
 * Binds withdrawal records, either as transfers or as review items depending on curType. Title,
 * time and a negated amount are always set, and the row container is always registered with the
 * adapter's click handling. The mode then decides what the content text shows, what the status
 * codes mean, and when the tips icon appears.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.WithdrawRecorderVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class WalletWithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecorderVO, BaseQuickViewHolder> {

    /**
     * The same status code reads differently by mode. Status 0 means bank acceptance failed in
     * mode 0, but review rejected in mode 1.
     */
    private int curType;// 0-转账，1-审核

    /**
     * The mode is fixed at construction and can be changed later through setCurType.
     */
    public WalletWithdrawRecordAdapter(int layoutResId, int curType) {
        super(layoutResId);
        this.curType = curType;
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, WithdrawRecorderVO item, int position) {
        TextView title = holder.getView(R.id.tv_title);
        TextView money = holder.getView(R.id.tv_money);
        TextView status = holder.getView(R.id.tv_status);
        TextView mContentTextView = holder.getView(R.id.tv_content);
        title.setText(String.format("提现单号:%s", item.getWithdrawNo()));
        holder.setText(R.id.tv_time, item.getCreatedDate());
        // The amount is always shown with a leading "-". A negative stored amount would therefore
        // print two minus signs, for example "--5".
        money.setText(String.format("-%s", item.getAmount()));

        // A curType other than 0 or 1 matches neither case, so content, status and tips keep
        // whatever the holder last showed.
        switch (curType) {
            case 0:
                mContentTextView.setText("");
                holder.getView(R.id.iv_tips).setVisibility(View.GONE);
                // Presets the status as selected. Each branch below then sets its own selection,
                // so only status 1 stays selected.
                status.setSelected(true);
                switch (item.getStatus()) {// 转账状态, 1-处理成功, -1-平台拒绝，0-银行受理失败，2-审核中，22-银行受理中
                    case 1:
                        status.setSelected(true);
                        status.setText("处理成功");
                        break;
                    case -1:
                        status.setSelected(false);
                        status.setText("平台拒绝");
                        break;
                    case 0:
                        status.setSelected(false);
                        status.setText("银行受理失败");
                        break;
                    case 2:
                        status.setSelected(false);
                        status.setText("审核中");
                        break;
                    case 22:
                        status.setSelected(false);
                        status.setText("银行受理中");
                        break;
                    // Any code outside 1, -1, 0, 2 and 22 shows the generic "other" label,
                    // unselected.
                    default:
                        status.setSelected(false);
                        status.setText("其他");
                        break;
                }
                break;
            case 1:
                mContentTextView.setText(item.getWithdrawTypeInfo());
                mContentTextView.setSelected(false);
                // The tips icon is hidden first and shown again only for status 0, so a reused
                // holder does not carry the icon over from a rejected row.
                holder.getView(R.id.iv_tips).setVisibility(View.GONE);
                status.setSelected(true);
                if (item.getStatus() == 0) {// 0-拒绝，1-成功，2-待审核, 3-审核通过待打款
                    status.setSelected(false);
                    status.setText("审核拒绝");
                    holder.getView(R.id.iv_tips).setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 2) {
                    status.setSelected(false);
                    status.setText("审核中");
                } else if (item.getStatus() == 1) {
                    status.setSelected(true);
                    status.setText("提现完成");
                } else if (item.getStatus() == 3) {
                    status.setSelected(false);
                    status.setText("审核通过待打款");
                }
                break;
        }
        holder.addOnClickListener(R.id.ll_item);
    }

    /**
     * This only stores the mode. Rows use it when they are next bound.
     */
    public void setCurType(int curType) {
        this.curType = curType;
    }
}
