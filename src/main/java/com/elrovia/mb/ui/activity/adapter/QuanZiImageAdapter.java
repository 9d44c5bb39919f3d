/*
 * Feeds a grid of post images. Each cell loads the compressed URL at its index with Glide and gets
 * a transition name built from the owning row position and the cell index. On tap it reports to
 * the listener the row position, the cell index, the full-size URL at that index, the whole
 * full-size list and the tapped image view. The cell count comes from the full-size list, so the
 * compressed list needs at least as many entries or getView throws.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrovia.mb.R;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.widget.nineimg.Utils;

import java.util.List;

 public class QuanZiImageAdapter extends BaseAdapter {

    private Context context;
    private List<String> pics;
    private List<String> compressPics;
    /**
     * Position of the list row that owns this grid; combined with the cell index in transition
     * names and click callbacks.
     */
    private int itemPosition;

    public QuanZiImageAdapter(Context context, List<String> pics, List<String> compressPics,int itemPosition) {
        super();
        this.context = context;
        this.pics = pics;
        this.compressPics=compressPics;
        this.itemPosition=itemPosition;
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(int positions, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A cell view is inflated once and then reused through the holder stored as its tag. The
        // image, transition name and click listener are set again on every call, so a recycled
        // cell shows its new index.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.view_imageview, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.id_img);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // thumbnail(0.7f) first shows the image at 70% of its size while the full request loads.
        // dontTransform stops Glide from applying the view's scale transformation.
        Glide.with(context).load(compressPics.get(positions)).thumbnail(0.7f).dontAnimate().dontTransform().into(holder.imageView);
        // setTransitionName needs API 21, which the RequiresApi annotation declares.
        holder.imageView.setTransitionName(Utils.getNameByPosition(itemPosition,positions));
        // listener is read when the tap happens, so a listener set after getView still receives
        // clicks.
        holder.imageView.setOnClickListener(v -> {
        if (listener!=null){
            listener.onItemPictureClick(itemPosition,positions,pics.get(positions),pics,holder.imageView);
        }
    });
        return convertView;
    }

    public class ViewHolder{
        public ImageView imageView;
    }

    private OnItemPictureClickListener listener;

    public void setListener(OnItemPictureClickListener listener) {
        this.listener = listener;
    }
}
