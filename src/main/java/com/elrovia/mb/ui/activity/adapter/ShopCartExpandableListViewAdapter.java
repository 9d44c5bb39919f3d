/*
 * Shows a shopping cart as an expandable list: each group is a GroupInfoBean, and its products are
 * the list stored in `children` under that group's mbmId. Group rows show a name and a select-all
 * toggle. Child rows show the product's image, title, SKU, price and count. `isEdit` chooses
 * between a read-only count and add/reduce controls. Clicks change the bean's flag first and then
 * report to CheckInterface or ModifyCountInterface, so the host must set both before any row can
 * be clicked. A single SwipeLayout field, shared by all child rows, keeps at most one row swiped
 * open.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.entity.GroupInfoBean;
import com.elrovia.mb.ui.activity.entity.ProductInfoBean;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.List;
import java.util.Map;

/**
 * Description  购物车数据填充
 */
public class ShopCartExpandableListViewAdapter extends BaseExpandableListAdapter {

	/**
	 * Index in this list is the group position passed to getGroup and to every callback.
	 */
	private List<GroupInfoBean> groups;
	/**
	 * Holds the product list that getChild fetched most recently; each getChild call overwrites
	 * it.
	 */
	private List<ProductInfoBean> childs;
	/**
	 * Keyed by each group's mbmId. Every group needs an entry, because a missing key makes get
	 * return null and getChildrenCount then throws on size().
	 */
	private Map<String, List<ProductInfoBean>> children;
	private Context context;
	private CheckInterface checkInterface;
	private ModifyCountInterface modifyCountInterface;
	/**
	 * The child row that most recently finished opening. onStartOpen uses it to close that row
	 * when a different one starts to open.
	 */
	private SwipeLayout currentExpandedSwipeLayout;
	/**
	 * True shows the editable count controls (ll_edit_num), false shows the plain "xN" count text.
	 */
	private boolean isEdit;

	/**
	 * 构造函数
	 *
	 * @param groups   组元素数据列表
	 * @param children 子元素数据列表
	 */
	public ShopCartExpandableListViewAdapter(List<GroupInfoBean> groups, Map<String, List<ProductInfoBean>> children, Context context, boolean isEdit) {
		this.groups = groups;
		this.children = children;
		this.context = context;
		this.isEdit = isEdit;
	}

	/**
	 * Required: the group and child checkbox handlers call this without a null check.
	 */
	public void setCheckInterface(CheckInterface checkinterface) {
		this.checkInterface = checkinterface;
	}

	/**
	 * Required: the add, reduce and delete handlers call this without a null check.
	 */
	public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
		this.modifyCountInterface = modifyCountInterface;
	}

	/**
	 * Switches edit mode and rebinds all visible rows, so every child row swaps its count views at
	 * once.
	 */
	public void setData(boolean isEdit) {
		this.isEdit = isEdit;
		notifyDataSetChanged();
	}

	// 获取组的个数
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	// 获取指定组中的子元素个数
	@Override
	public int getChildrenCount(int groupPosition) {
		// The group's mbmId is the key into `children`.
		String mbmId = groups.get(groupPosition).getMbmId();
		return children.get(mbmId).size();
	}

	// 获取指定组中的数据
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	// 获取指定组中的指定子元素数据
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		childs = children.get(groups.get(groupPosition).getMbmId());
		return childs.get(childPosition);
	}

	/**
	 * Every group reports the same id, 0.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	/**
	 * Every child reports the same id, 0.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	// 指定位置相应的组视图
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
		// On first inflation the subviews are looked up once and stored in the view's tag. A
		// recycled convertView reuses the stored holder without calling findViewById again.
		GroupHolder groupHolder = null;
		if (convertView == null) {
			groupHolder = new GroupHolder();
			convertView = View.inflate(context, R.layout.item_cart, null);
			groupHolder.itemCheckbox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
			groupHolder.tvItemName = (TextView) convertView.findViewById(R.id.tv_item_name);
			groupHolder.itemAllCheckbox = (LinearLayout) convertView.findViewById(R.id.item_all_checkbox);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		final GroupInfoBean group = (GroupInfoBean) getGroup(groupPosition);
		if (group != null) {
			groupHolder.tvItemName.setText(group.getName());
			groupHolder.itemCheckbox.setChecked(group.isChoosed());
			groupHolder.itemAllCheckbox.setOnClickListener(view -> {
				boolean choosed = group.isChoosed();
				group.setChoosed(!choosed);
				checkInterface.checkGroup(groupPosition, !choosed);// 暴露组选接口
			});
		}
		return convertView;
	}

	// 指定组位置、子元素位置处的子元素视图
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
		ChildHolder childHolder = null;
		if (convertView == null) {
			childHolder = new ChildHolder();
			convertView = View.inflate(context, R.layout.item_item_cart, null);
			childHolder.llCheckbox = (LinearLayout) convertView.findViewById(R.id.ll_checkbox);
			childHolder.llEditNum = (LinearLayout) convertView.findViewById(R.id.ll_edit_num);
			childHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
			childHolder.tvGoodName = (TextView) convertView.findViewById(R.id.tv_good_name);
			childHolder.tvSku = (TextView) convertView.findViewById(R.id.tv_sku);
			childHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			childHolder.llAdd = (LinearLayout) convertView.findViewById(R.id.ll_add);
			childHolder.llReduce = (LinearLayout) convertView.findViewById(R.id.ll_reduce);
			childHolder.tvGoodsNum = (TextView) convertView.findViewById(R.id.tv_goods_num);
			childHolder.tvCount = (TextView) convertView.findViewById(R.id.tv_num);
			childHolder.itemImg = (ImageView) convertView.findViewById(R.id.img_goods_logo);
			childHolder.swipe = (SwipeLayout) convertView.findViewById(R.id.swipe);
			childHolder.delete = (TextView) convertView.findViewById(R.id.delete);
			convertView.setTag(childHolder);
		} else {
			childHolder = (ChildHolder) convertView.getTag();
		}
		// The lambdas below need a final reference to the holder.
		final ChildHolder finalChildHolder = childHolder;

		final ProductInfoBean child = (ProductInfoBean) getChild(groupPosition, childPosition);
		//初始化左滑删除
		childHolder.swipe.setShowMode(SwipeLayout.ShowMode.PullOut);
		// The view tagged "delete" is the panel pulled out from the right edge.
		childHolder.swipe.addDrag(SwipeLayout.DragEdge.Right, convertView.findViewWithTag("delete"));
		// 添加
		childHolder.swipe.addSwipeListener(new SwipeLayout.SwipeListener() {
			@Override
			public void onClose(SwipeLayout swipeLayout) {

			}

			@Override
			public void onUpdate(SwipeLayout swipeLayout, int i, int i1) {

			}

			@Override
			public void onHandRelease(SwipeLayout swipeLayout, float v, float v1) {

			}

			@Override
			public void onOpen(SwipeLayout swipeLayout) {
				currentExpandedSwipeLayout = swipeLayout;
			}

			@Override
			public void onStartOpen(SwipeLayout swipeLayout) {
				if (currentExpandedSwipeLayout != null && currentExpandedSwipeLayout != swipeLayout) {
					currentExpandedSwipeLayout.close(true);
				}

			}

			@Override
			public void onStartClose(SwipeLayout swipeLayout) {

			}
		});

		// For example, with isEdit true a count of 3 appears only in the editable field as "3";
		// with isEdit false it appears as "x3".
		if (isEdit) {
			childHolder.tvGoodsNum.setVisibility(View.GONE);
			childHolder.llEditNum.setVisibility(View.VISIBLE);
		} else {
			childHolder.tvGoodsNum.setVisibility(View.VISIBLE);
			childHolder.llEditNum.setVisibility(View.GONE);
		}
		// With a null child, only the swipe and edit-mode setup above is applied to the row.
		if (child != null) {
			GlideHelper.loadSquareImage(context, child.getGoodsPic(), childHolder.itemImg);
			childHolder.tvGoodName.setText(child.getGoodsTitle());
			childHolder.tvSku.setText(child.getSkuValue());
			// The price goes through "%s", then TextHtmlUtils, and the result is rendered as HTML.
			String text = TextHtmlUtils.formatText(String.format("%s", child.getGoodsPrice()), null);
			childHolder.tvPrice.setText(Html.fromHtml(text));
			childHolder.tvGoodsNum.setText(String.format("x%d", child.getGoodsNum()));
			childHolder.tvCount.setText(String.format("%d", child.getGoodsNum()));
			childHolder.checkbox.setChecked(child.isChecked());
			// Unlike the group toggle, this one updates the checkbox at once, then reports the new
			// state.
			childHolder.llCheckbox.setOnClickListener((v) -> {
				boolean checked = child.isChecked();
				child.setChecked(!checked);
				finalChildHolder.checkbox.setChecked(!checked);
				checkInterface.checkChild(groupPosition, childPosition, !checked);// 暴露子选接口
			});
			// The count handlers get the row's tv_num view so they can write the new count, plus
			// the checkbox state at the moment of the click.
			childHolder.llReduce.setOnClickListener((v) -> {
				modifyCountInterface.doIncrease(groupPosition, childPosition, finalChildHolder.tvCount, finalChildHolder.checkbox.isChecked());// 暴露增加接口
			});
			childHolder.llAdd.setOnClickListener((v) -> {
				modifyCountInterface.doDecrease(groupPosition, childPosition, finalChildHolder.tvCount, finalChildHolder.checkbox.isChecked());
			});
			// Deleting reports only the positions; the host decides what to remove.
			childHolder.delete.setOnClickListener((v) -> {
				modifyCountInterface.doSwipeDelete(groupPosition, childPosition);
			});
		}
		return convertView;
	}

	// 子元素是否可选中
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false means ExpandableListView doesn't report child clicks, so row actions go
		// only through the listeners set in getChildView.
		return false;
	}

	/**
	 * Called after the adapter has already flipped the bean's choosed or checked flag.
	 */
	public interface CheckInterface {
		/**
		 * 组选框状态改变触发的事件
		 *
		 * @param groupPosition 组元素位置
		 * @param isChecked     组元素选中与否
		 */
		public void checkGroup(int groupPosition, boolean isChecked);

		/**
		 * 子选框状态改变时触发的事件
		 *
		 * @param groupPosition 组元素位置
		 * @param childPosition 子元素位置
		 * @param isChecked     子元素选中与否
		 */
		public void checkChild(int groupPosition, int childPosition, boolean isChecked);
	}

	/**
	 * showCountView is the row's tv_num TextView, and isChecked is the row checkbox's state when
	 * the button was tapped.
	 */
	public interface ModifyCountInterface {
		void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

		void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

		void doSwipeDelete(int groupPosition, int childPosition);
	}

	/**
	 * Cached subviews of a group row, stored in the row view's tag.
	 */
	private class GroupHolder {
		private CheckBox itemCheckbox;
		private TextView tvItemName;
		private LinearLayout itemAllCheckbox;
	}

	/**
	 * Cached subviews of a child row, stored in the row view's tag.
	 */
	private class ChildHolder {
		private LinearLayout llCheckbox;
		private LinearLayout llEditNum;
		private CheckBox checkbox;
		private TextView tvGoodName;
		private TextView tvSku;
		private TextView tvPrice;
		private LinearLayout llAdd;
		private LinearLayout llReduce;
		private TextView tvGoodsNum;
		private TextView tvCount;
		private ImageView itemImg;
		private SwipeLayout swipe;
		private TextView delete;
	}

}
