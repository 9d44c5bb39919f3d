/*
 * Popup window listing the names of MbmPrivateUserVO entries, one centred single-line TextView per
 * row, coloured by each entry's checked state. Tapping a row passes its position to the optional
 * listener and then dismisses the popup. The adapter reads the list field on every call, so
 * setData can swap the list and refresh the rows.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbmPrivateUserVO;

import java.util.List;

/**
 * 
 * - 自定义小弹框
 * 
 */
public class CustomWin extends PopupWindow {

	private View view;

	private Context context;

	private List<MbmPrivateUserVO> list;

	private ListView listView;

	private BaseAdapter listAdapter;

	private OnItemChooseListener onItemChooseListener;

	public CustomWin(Context context, List<MbmPrivateUserVO> list, OnItemChooseListener onItemChooseListener) {
		// Defaults both dimensions to WRAP_CONTENT.
		this(context, list, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, onItemChooseListener);
	}

	public CustomWin(Context context, List<MbmPrivateUserVO> list, int width, int height, OnItemChooseListener onItemChooseListener) {
		this.context = context;
		this.onItemChooseListener = onItemChooseListener;
		this.list = list;
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		setTouchable(true);
		// Together with the non-null background drawable, outside touch lets a tap outside the
		// popup close it.
		setOutsideTouchable(true);
		setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(context).inflate(R.layout.popwin_menu, null);
		setContentView(view);
		// initData must follow inflation, because it looks up title_list inside view.
		initData();
	}

	public void setData(List<MbmPrivateUserVO> list) {
		this.list = list;
		// The list must not be null, because getCount calls size() on it.
		listAdapter.notifyDataSetChanged();
	}

	private void initData() {
		listView = (ListView) view.findViewById(R.id.title_list);
		listAdapter = new BaseAdapter() {
			@Override
			public View getView(int position, View view, ViewGroup viewgroup) {
				TextView textView = null;
				// Reuses a recycled row when one is passed in; every row comes from this method,
				// so the cast to TextView holds.
				if (null == view) {
					textView = new TextView(context);
				} else {
					textView = (TextView) view;
				}
				textView.setTextSize(14);
				textView.setGravity(Gravity.CENTER);
				// Padding is in raw pixels: 15 above and 15 below.
				textView.setPadding(0, 15, 0, 15);
				textView.setSingleLine(true);

				// 判断选择的状态
				if (list.get(position).isChecked()) {
					textView.setTextColor(context.getResources().getColor(R.color.main_btn_selected_color));
				} else {
					textView.setTextColor(context.getResources().getColor(R.color.color_3));
				}

				textView.setText(list.get(position).getName());
				return textView;
			}

			@Override
			public long getItemId(int position) {
				// Row id is simply the position.
				return position;
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getCount() {
				return list.size();
			}
		};
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
				// The listener is optional, but the popup is dismissed on every row tap.
				if (null != onItemChooseListener) {
					onItemChooseListener.onItemClickChooseListener(i);
				}
				dismiss();
			}
		});
	}

	public interface OnItemChooseListener {
		/**
		 * - 当条目被点击时出发这个事件
		 * @param position 被选中的位置
		 */
		public void onItemClickChooseListener(int position);
	}
}
