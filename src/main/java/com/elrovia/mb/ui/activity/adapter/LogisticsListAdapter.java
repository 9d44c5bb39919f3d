/*
 * Drives an expandable list of shipments. Each group row shows one shipment's carrier name,
 * tracking number and signed or shipped state. The children of group i come from childList at
 * index i, so both lists must stay aligned by index; setmGroup replaces both together and
 * refreshes the list. Children have two kinds chosen by their type: 0 is a goods line with name
 * and count, and 1 is a tracking event drawn as a timeline node.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsLogisticsItemVO;
import com.elrovia.mb.core.vo.BsLogisticsVO;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;

import java.util.List;

public class LogisticsListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<BsLogisticsVO> groupList;
    /**
     * Element i holds the children of group i. When the whole list is null, getChildrenCount
     * reports 0 for every group.
     */
    private List<List<BsLogisticsItemVO>> childList;
    private final LayoutInflater mInflater;

    public LogisticsListAdapter(Context context, List<BsLogisticsVO> groupList, List<List<BsLogisticsItemVO>> childList) {
        this.mContext = context;
        this.groupList = groupList;
        this.childList = childList;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        if (childList == null) {
            return 0;
        }
        return childList.get(i).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and are not stable, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup holder;
        // Views are inflated and looked up only when no recycled view is passed in; their
        // references are cached in a holder stored as the view's tag and read back on reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_logistics_list_group, parent, false);
            holder = new ViewHolderGroup();
            holder.tvLogisticsCompany = (TextView) convertView.findViewById(R.id.tv_logistics_company);
            holder.tvLogisticsNum = (TextView) convertView.findViewById(R.id.tv_logistics_num);
            holder.tvLogisticsStatus = (TextView) convertView.findViewById(R.id.tv_logistics_status);
            holder.ivStatus = (ImageView) convertView.findViewById(R.id.iv_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        // The status icon's selected state follows whether the group is expanded.
        holder.ivStatus.setSelected(isExpanded);

        BsLogisticsVO bsLogisticsVO = groupList.get(groupPosition);
        // Without shipping info the company text is cleared.
        if (bsLogisticsVO.getBsShippingVO() != null) {
            holder.tvLogisticsCompany.setText(bsLogisticsVO.getBsShippingVO().getName());
        } else {
            holder.tvLogisticsCompany.setText("");
        }
        // The number is held in a final local so the long-click listener, which is set again on
        // every bind, copies the number of the group currently shown.
        final String shoppingNo = bsLogisticsVO.getShippingNo();
        holder.tvLogisticsNum.setText(bsLogisticsVO.getShippingNo());
        // An issign of 1 means signed, and any other value shows shipped; the selected state is
        // true only when signed.
        holder.tvLogisticsStatus.setText(bsLogisticsVO.getIssign() == 1 ? "已签收" : "已发货");
        holder.tvLogisticsStatus.setSelected(bsLogisticsVO.getIssign() == 1 ? true : false);
        holder.tvLogisticsNum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyText(mContext, "选择文字", shoppingNo);
                ToastUtil.showToast(mContext, "已复制快递单号");
                // Returning true consumes the long press, so no further click handling follows it.
                return true;
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BsLogisticsItemVO bsLogisticsItemVO = childList.get(groupPosition).get(childPosition);
        ViewHolderItem viewHolderItem;
        ViewHolderItem2 viewHolderItem2;
        // The layout follows the child's type. Reusing convertView depends on getChildType
        // returning the same value, so the cached tag matches the holder class. A type other than
        // 0 or 1 returns convertView as it was passed in.
        switch (bsLogisticsItemVO.getType()) {
            case 0:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_logistics_2, parent, false);
                    viewHolderItem2 = new ViewHolderItem2();
                    viewHolderItem2.tvGoodName = (TextView) convertView.findViewById(R.id.tv_goodName);
                    viewHolderItem2.tvCount = (TextView) convertView.findViewById(R.id.tv_count);
                    convertView.setTag(viewHolderItem2);
                } else {
                    viewHolderItem2 = (ViewHolderItem2) convertView.getTag();
                }

                viewHolderItem2.tvGoodName.setText(bsLogisticsItemVO.getName());
                // A count of 3 shows as "x3".
                viewHolderItem2.tvCount.setText(String.format("x%s", bsLogisticsItemVO.getCount()));
                break;
            case 1:
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_logistics, parent, false);
                    viewHolderItem = new ViewHolderItem();
                    viewHolderItem.lineTop = convertView.findViewById(R.id.line_top);
                    viewHolderItem.lineBottom = convertView.findViewById(R.id.line_bottom);
                    viewHolderItem.circle = (ImageView) convertView.findViewById(R.id.tv_circle);
                    viewHolderItem.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                    viewHolderItem.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                    convertView.setTag(viewHolderItem);
                } else {
                    viewHolderItem = (ViewHolderItem) convertView.getTag();
                }
                // The child whose index equals the group's getTopListSize is the highlighted node:
                // its top line is hidden, and its circle and content are selected. For example,
                // with a top list size of 2, child 2 is highlighted. The last child hides its
                // bottom line, so the timeline ends at the final node.
                viewHolderItem.lineTop.setVisibility(childPosition == groupList.get(groupPosition).getTopListSize() ? View.INVISIBLE : View.VISIBLE);
                viewHolderItem.lineBottom.setVisibility(childPosition == childList.get(groupPosition).size() - 1 ? View.INVISIBLE : View.VISIBLE);
                viewHolderItem.circle.setSelected(childPosition == groupList.get(groupPosition).getTopListSize() ? true : false);
                viewHolderItem.tvContent.setSelected(childPosition == groupList.get(groupPosition).getTopListSize() ? true : false);
                viewHolderItem.tvContent.setText(bsLogisticsItemVO.getContext());
                viewHolderItem.tvTime.setText(bsLogisticsItemVO.getTime());
                // The raw time set just above is overwritten by this HTML text, built from the
                // month-day and hour-minute parts of the same time.
                String mdText = TimeUtil.dateformatMDTime(bsLogisticsItemVO.getTime());
                String hmText = TimeUtil.dateformatHMTime(bsLogisticsItemVO.getTime());
                viewHolderItem.tvTime.setText(Html.fromHtml(TextHtmlUtils.formatMDHMText(mdText, hmText)));
                break;
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setmGroup(List<BsLogisticsVO> group, List<List<BsLogisticsItemVO>> child) {
        this.groupList = group;
        this.childList = child;
        notifyDataSetChanged();
    }

    @Override
    public int getChildTypeCount() {
        // Two child view types match the type values 0 and 1; ListView requires getChildType to
        // stay within 0 to count minus 1.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition).getType();
    }

    /**
     * Caches the views of a tracking-event row.
     */
    private static class ViewHolderItem {
        private View lineTop, lineBottom;
        private ImageView circle;
        private TextView tvContent;
        private TextView tvTime;
    }

    /**
     * Caches the views of a goods row.
     */
    private static class ViewHolderItem2 {
        private TextView tvGoodName;
        private TextView tvCount;
    }

    /**
     * Caches the views of a shipment group row.
     */
    private static class ViewHolderGroup {
        private TextView tvLogisticsCompany;
        private TextView tvLogisticsNum;
        private TextView tvLogisticsStatus;
        private ImageView ivStatus;
    }

}
