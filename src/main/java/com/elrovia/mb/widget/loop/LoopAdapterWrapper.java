/*
 * Pager adapter for a banner that seems to loop. With more than one bean, it reports a large fixed
 * page count and maps each page to a bean by modulo. Each page inflates item_banner, loads the
 * bean's image URL and reports the bean index on tap. pageMap tracks live pages by pager position.
 */
package com.elrovia.mb.widget.loop;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrovia.mb.R;
import com.elrovia.mb.impl.OnBannerItemClickListener;
import com.elrovia.mb.ui.activity.entity.HomeIndex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoopAdapterWrapper extends PagerAdapter {
    private final Context context;
    private final List<HomeIndex.NavArrayBean> navArrayBeans;
    private final OnBannerItemClickListener onBannerItemClickListener;

    private Map<Integer, View> pageMap = new HashMap<>();

    public LoopAdapterWrapper(Context context, List<HomeIndex.NavArrayBean> navArrayBeans, OnBannerItemClickListener onBannerItemClickListener) {
        this.context = context;
        this.navArrayBeans= navArrayBeans;
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public int getCount() {
        // One bean gives one page with no looping. Otherwise pages 0 to 32766 cycle through the
        // beans; with 3 beans they map to 0, 1, 2, 0, and so on. instantiateItem needs at least
        // one bean.
        return navArrayBeans.size() == 1 ? 1 : 32767;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pageMap.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For example, with 3 beans, pager position 7 maps to bean 1.
        int finalposition = position % navArrayBeans.size();
        HomeIndex.NavArrayBean navArrayBean = navArrayBeans.get(finalposition);
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, container, false);

        SimpleDraweeView ivLoopBanner = (SimpleDraweeView) view.findViewById(R.id.iv_loop_banner);
        ivLoopBanner.setImageURI(Uri.parse(navArrayBean.getImg()));
        // Reports the bean index, not the pager position.
        view.setOnClickListener(v -> {
            if (onBannerItemClickListener != null){
                onBannerItemClickListener.onBannerClick(finalposition);
            }
        });
        container.addView(view);
        // Keyed by pager position so destroyItem removes the same entry.
        pageMap.put(position, view);
        return view;
    }
}
