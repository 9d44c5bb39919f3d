/*
 * Shows a popup menu list of icon-and-title rows built from two parallel arrays; tapping a row
 * hands its title to the listener and closes the popup. The constructor sets window flags,
 * inflates the layout, then calls initData to bind the adapter to the list. Later setData swaps
 * the arrays and refreshes.
 */
package com.elrovia.mb.widget.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrovia.mb.R;

/**
 * 此类为自定义弹出框窗口
 * 
 */
public class CustomCommunityWin extends PopupWindow {

	private Context context;
	private View view;
	private ListView listView;
	private BaseAdapter listAdapter;
	/**
	 * Row count follows titles.length, so icons must be at least as long or getView throws for the
	 * extra rows.
	 */
	private String[] titles;
	private int[] icons;
	private OnItemChooseListener onItemChooseListener;

	public CustomCommunityWin(Context context, String[] titles, int[] icons, OnItemChooseListener onItemChooseListener) {
		super();
		this.context = context;
		this.onItemChooseListener = onItemChooseListener;
		this.titles = titles;
		this.icons = icons;
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// A non-null background lets outside touches dismiss the popup on older platform versions.
		setBackgroundDrawable(new BitmapDrawable());
		// 设置弹出窗体的布局
		view = LayoutInflater.from(context).inflate(R.layout.popwin_com_menu, null);
		setContentView(view);

		// Must run after the layout is inflated, because initData looks up the list inside view.
		initData();

	}

	/**
	 * 设置不同标题、图片
	 */

	public void setData(String[] titles, int[] icons) {
		this.titles = titles;
		this.icons = icons;
		// The adapter reads the titles and icons fields on every call, so reassigning them and
		// then notifying redraws every row with the new arrays.
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化组件
	 */
	

	private void initData() {
		listView = (ListView) view.findViewById(R.id.title_list);
		listAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return titles.length;
			}

			@Override
			public Object getItem(int position) {
				return titles[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// On a recycled row this fresh holder is replaced by the one stored in the tag.
				ViewHold vHold = new ViewHold();
				if (convertView == null) {
					convertView = View.inflate(context, R.layout.item_pop_list, null);
					vHold.strName = (TextView) convertView.findViewById(R.id.title);
					vHold.iDrawable = (ImageView) convertView.findViewById(R.id.img);
					convertView.setTag(vHold);
				} else {
					vHold = (ViewHold) convertView.getTag();
				}
				vHold.iDrawable.setBackgroundResource(icons[position]);
				vHold.strName.setText(titles[position]);
				return convertView;
			}
			
			class ViewHold{
				private TextView strName;
				private ImageView iDrawable;
			}

		};

		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// item click
				if (onItemChooseListener != null) {
					// Only the title is passed, so rows with duplicate titles look the same to the
					// listener.
					onItemChooseListener.onItemClickChooseListener(titles[position]);
				}
				// The popup closes after any tap, even with no listener.
				dismiss();
			}
		});
	}

	// 返回弹出框的内容视图
	public View getParentView() {
		return view;
	}

	public interface OnItemChooseListener {
		public void onItemClickChooseListener(String title);
	}

}
