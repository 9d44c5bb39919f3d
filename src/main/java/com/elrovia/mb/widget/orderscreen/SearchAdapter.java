/*
 * Feeds a list view with OrderSearchBean rows, showing each row's name and marking one selected
 * row with a selected text state and a visible image. Callers pass the list through setItems and
 * the selected index through setSelectedPosition. getView reads both each time a row is drawn and
 * reuses row views through a tagged holder.
 */
package com.elrovia.mb.widget.orderscreen;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;

import java.util.List;

public class SearchAdapter extends Madapter {
    private Context context;
    private LayoutInflater inflater;
   /**
    * Must be set through setItems before the list asks for rows, because getCount, getView and
    * getShowKey read it directly.
    */
   private List<OrderSearchBean> items;
    private int selectColor=Color.GRAY;
    /**
     * -1 marks no selection, because row indexes start at 0.
     */
    private int selectedPosition=-1;

    public SearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<OrderSearchBean> getItems() {
        return items;
    }

    @Override
    public String getShowKey(int position,String key) {
       // Any key other than "name" returns the id. The key must not be null, because equals is
       // called on it.
       return key.equals("name")?items.get(position).getName():items.get(position).getId();
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(List<OrderSearchBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and tags a holder only for a new row. A recycled view already carries its
        // holder.
        if (view==null){
            holder=new ViewHolder();
            view=inflater.inflate(R.layout.item_listview,viewGroup,false);
            holder.name=view.findViewById(R.id.name);
            holder.code=view.findViewById(R.id.img_selected);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
       // Both branches set the state, because a recycled view may still show the previous row's
       // highlight.
       if (selectedPosition==i){
           holder.name.setSelected(true);
           holder.code.setVisibility(View.VISIBLE);
       }else {
           holder.name.setSelected(false);
           holder.code.setVisibility(View.GONE);
       }
        holder.name.setText(items.get(i).getName());
        return view;
    }
    class ViewHolder{
        TextView name;
        ImageView code;
    }

    @Override
    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }
}
