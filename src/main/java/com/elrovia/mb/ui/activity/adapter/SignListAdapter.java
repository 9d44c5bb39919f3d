/*
 * Binds each TaskVO to a task row showing the title, a status label, progress as times/frequency,
 * and the seed reward. The label comes from the task's execute record: with no record the task
 * counts as not started and shows "进行中" at zero progress. Taps on the label go to an optional
 * OnItemChildViewClickListener with the task and its position.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.TaskVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class SignListAdapter extends BaseQuickAdapter<TaskVO, BaseQuickViewHolder> {
	/**
	 * Optional; label taps are ignored while this is null.
	 */
	private OnItemChildViewClickListener mOnItemChildViewClickListener = null;

	public SignListAdapter(int layoutResId) {
		super(layoutResId);
	}

	public void setOnItemChildViewClickListener(OnItemChildViewClickListener onItemChildViewClickListener) {
		this.mOnItemChildViewClickListener = onItemChildViewClickListener;
	}

	@Override
	protected void convert(BaseQuickViewHolder helper, TaskVO item, final int position) {
		helper.setText(R.id.tv_title, item.getName());
		TextView tvGet = helper.getView(R.id.tv_get);
		ProgressBar progressView = helper.getView(R.id.progress_view);
		TextView tvScale = helper.getView(R.id.tv_scale);
		TextView tvNum = helper.getView(R.id.tv_num);
		// A missing record counts as no progress yet. For example, a frequency of 5 shows "0/5"
		// with an empty bar.
		if (item.getTaskExecuteRecordVO() == null) {
			tvGet.setText("进行中");
			tvGet.setTextColor(mContext.getResources().getColor(R.color.color_green_89bc73));
			tvGet.setBackgroundResource(R.drawable.mb_kuang_green_14dp);
			tvScale.setText(String.format("0/%d", item.getFrequency()));
			progressView.setProgress(0);
		} else {
			// 1 means claimable, 2 in progress and -1 claimed. Status 3 or any other value shows
			// tvGet blank, with no text or background.
			switch (item.getTaskExecuteRecordVO().getStatus()) {
				case 1:
					tvGet.setText("可领取");
					tvGet.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
					tvGet.setBackgroundResource(R.drawable.shape_fans_e7b584_14dp);
					break;
				case 2:
					tvGet.setText("进行中");
					tvGet.setTextColor(mContext.getResources().getColor(R.color.color_green_89bc73));
					tvGet.setBackgroundResource(R.drawable.mb_kuang_green_14dp);
					break;
				case 3:
				default:
					tvGet.setText("");
					tvGet.setBackgroundResource(0);
					break;
				case -1:
					tvGet.setText("已领取");
					tvGet.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
					tvGet.setBackgroundResource(R.drawable.shape_gray_bfbdbd_14dp);
					break;
			}
			// For example, times 2 and frequency 5 show "2/5" with the bar at 2.
			tvScale.setText(String.format("%d/%d", item.getTaskExecuteRecordVO().getTimes(), item.getFrequency()));
			progressView.setProgress(item.getTaskExecuteRecordVO().getTimes());

		}
		// The bar's max is the frequency, so it is full when times equals frequency.
		progressView.setMax(item.getFrequency());
		// For example, a reward of 10 shows "+10 墨豆".
		tvNum.setText(String.format("+%d 墨豆", item.getRewardSeed()));
		// The listener gets every label tap, whatever the status, including blank labels.
		tvGet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemChildViewClickListener != null) {
					mOnItemChildViewClickListener.onGoAndGe(item, position);
				}
			}
		});
	}

	public interface OnItemChildViewClickListener {
		void onGoAndGe(TaskVO taskVO, int position);
	}
}
