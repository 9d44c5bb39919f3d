/*
 * Binds OrderSearchBean rows for the DropDownMenu list, marks the row whose name equals the text
 * given at construction, and returns each row's name or id by position.
 */
package com.elrovia.mb.widget.orderscreen;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

public class SearchDropAdapter extends BaseQuickAdapter<OrderSearchBean, BaseQuickViewHolder> {
    private String nameTips;
    public SearchDropAdapter(int layoutResId,String tips) {
        super(layoutResId);
        nameTips = tips;
    }
    /**
     * "name" returns the item's name; every other value, including "id", returns its id. showType
     * must not be null.
     */
    public String getShowKey(int position,String showType){
       if(showType.equals("name")){
           return getData().get(position).getName();
       }else{
         return getData().get(position).getId();
       }
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, OrderSearchBean item,int position) {
        TextView textView = (TextView) helper.getView(R.id.name);
        ImageView selectIcon = (ImageView)helper.getView(R.id.img_selected);
        // Exact, case-sensitive string match; only rows whose name equals nameTips get the
        // selected style and the tick icon.
        boolean selectState = nameTips.equals(item.getName());
        textView.setSelected(selectState);
        selectIcon.setVisibility(selectState?View.VISIBLE:View.GONE);
        // A mobile number is appended in brackets when present, so name "A" with mobile "100"
        // shows "A (100)"; an empty mobile shows just the name.
        textView.setText(TextUtils.isEmpty(item.getMobile())?item.getName():item.getName()+" ("+item.getMobile()+")");
        // Clicks on this child view go to the adapter's item child click listener, which
        // DropDownMenu uses for row selection.
        helper.addOnClickListener(R.id.employeesquery);
    }
}
