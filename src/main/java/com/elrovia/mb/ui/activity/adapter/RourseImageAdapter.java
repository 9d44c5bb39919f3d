/*
 * Shows material images in an AdapterView, sizing each cell from how many images there are and
 * opening a preview when one is tapped. getView inflates and sizes a cell once, then binds the URL
 * for the requested position on every call. The list given to the constructor is kept by reference
 * rather than copied, so getCount and the tap handler always read its current contents.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RourseImageAdapter extends BaseAdapter {
    private Context context;
    private List<MbpMaterialImageVO> pics;

    public RourseImageAdapter(Context context,List<MbpMaterialImageVO> picList){
        this.context = context;
        this.pics = picList;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_rourse, null);
            holder = new ViewHolder();
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.id_imageview);
            // Cell size depends only on the total image count. One image spans the width at 16:9.
            // Two or four images get half-width squares. Three, five or more get third-width
            // squares. Sizing runs only when a view is inflated, so a recycled view keeps the size
            // computed at that time.
            if(!pics.isEmpty()){
                ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
                int picnum = pics.size();
                switch (picnum){
                    case 1:
                        params.width = DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(20);
                        // Integer division happens before the multiply. With a 1080 px screen and
                        // a 60 px margin, the width is 1020 and the height is 1020 / 16 * 9 = 63 *
                        // 9 = 567, not 573.
                        params.height = (DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(20)) / 16 * 9;
                        holder.imageView.setLayoutParams(params);
                        break;
                    case 2:
                        params.width = (DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(25)) / 2;
                        params.height = params.width;
                        holder.imageView.setLayoutParams(params);
                        break;
                    case 4:
                        params.width = (DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(25)) / 2;
                        params.height = params.width;
                        holder.imageView.setLayoutParams(params);
                        break;
                    default:
                        // Example: with a 1080 px screen and dp2px(30) of 90 px, each square cell
                        // is (1080 - 90) / 3 = 330 px.
                        params.width = (DisplayUtils.getWidthPixels()-DisplayUtils.dp2px(30)) / 3;
                        params.height = params.width;
                        holder.imageView.setLayoutParams(params);
                        break;
                }
            }
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // The image and the listener are set on every call, including for recycled views. A reused
        // cell therefore shows this position's URL and opens the preview at this position.
        String imageUrl = pics.get(position).getImage();
        holder.imageView.setImageURI(Uri.parse(imageUrl));
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("---点击图片查看大图----"+position);
                ArrayList<String> paths = new ArrayList<String>();
                for(MbpMaterialImageVO m:pics){
                    paths.add(m.getImage());
                }
                Intent intent = new Intent(context,ImagePreviewActivity.class);
                intent.putStringArrayListExtra("imageList", paths);
                // The preview gets the whole URL list under "imageList" plus the tapped index, so
                // it can start on the tapped image within the full set.
                intent.putExtra(Constant.START_IAMGE_POSITION,position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Holds the image view found at inflation. It is stored as the view's tag so recycled cells
     * skip findViewById.
     */
    public class ViewHolder {
        public SimpleDraweeView imageView;
    }
}
