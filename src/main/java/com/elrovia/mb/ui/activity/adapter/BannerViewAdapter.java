/*
 * Pages a goods gallery in a ViewPager. Each page inflates one layout holding both an image view
 * and a NiceVideoPlayer, and only one of them is shown. Entries of type "2" become IJK video pages
 * whose controller shows the cover string as a poster; every other type shows its image path. The
 * position of the last video page built can be read through getVideoPosition. Removing any page
 * releases the player held by NiceVideoPlayerManager.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsImageVO;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

public class BannerViewAdapter extends PagerAdapter {

    private List<BsGoodsImageVO> listBean;
    private Context context;
    private String cover;
    /**
     * Stays -1 until a video page is instantiated. After that it holds the position of the most
     * recently built video page and is not reset.
     */
    private int videoPosition = -1;

    public BannerViewAdapter(Activity context, List<BsGoodsImageVO> listBean, String cover) {
            this.context = context;
        // A null or empty list is replaced by an empty ArrayList, so getCount returns 0.
        if (listBean == null || listBean.size() == 0) {
            this.listBean = new ArrayList<>();
        } else {
            this.listBean = listBean;
        }
            this.cover = cover;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.goods_item_banner, container, false);
        ImageView img = view.findViewById(R.id.img);
        NiceVideoPlayer player = view.findViewById(R.id.nice_video_player);
        if (listBean.get(position).getType().equals("2")) {
            TxVideoPlayerController controller = new TxVideoPlayerController(context);
            GlideHelper.loadSquareImage(context, cover, controller.imageView());
            player.setPlayerType(NiceVideoPlayer.TYPE_IJK);
            player.setUp(listBean.get(position).getVideoPath(), null);
            player.setController(controller);
            img.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            videoPosition = position;
        } else {
            GlideHelper.loadSquareImage(context, listBean.get(position).getImgPath(), img);
            player.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The release goes through the shared manager and happens for every removed page, image
        // pages included.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View) o;
    }

    public int getVideoPosition() {
        return videoPosition;
    }
}
