/*
 * List adapter contract that adds per-row display text chosen by key, one selected row, and a
 * selection color.
 */
package com.elrovia.mb.widget.orderscreen;

import android.widget.BaseAdapter;

public abstract  class Madapter  extends BaseAdapter {
     public abstract String getShowKey(int position,String key);
     public abstract void setSelectedPosition(int s);
     public abstract void setSelectColor(int color);
}
