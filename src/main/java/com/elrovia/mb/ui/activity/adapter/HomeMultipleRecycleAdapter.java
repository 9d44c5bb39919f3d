/*
 * Binds a mixed home-page feed of HomeIndex rows into a RecyclerView grid, inflating a layout per
 * item type and then choosing a bind routine by the row's type string and its template or list
 * style. Most rows take their content from their own HomeIndex, but five sections (tasks, videos,
 * live streams, marquee messages and the user card) read lists or a card object held in fields
 * that the host replaces through setters. Those section binders record the row position they last
 * bound, so the host can refresh just that row with a payload whose class picks the section in
 * onBindViewHolder. Nested lists store a Gson JSON copy of their data as a view tag and rebuild
 * only when it changes, and taps end up in clickItem, clickGoodsItem or the
 * OnItemMaterialOrShareClickListener callbacks.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.BizInfoListVO;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.MbLiveListVO;
import com.elrovia.mb.core.vo.MbpUserCardInfoGetVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.core.vo.TaskVO;
import com.elrovia.mb.ui.activity.ShareActivity;
import com.elrovia.mb.ui.activity.adapter.base.BaseMultiItemQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.entity.Constants;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.ui.activity.me.MyLevelActivity;
import com.elrovia.mb.ui.activity.me.SignActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.setting.GiftListActivity;
import com.elrovia.mb.ui.activity.me.setting.PersonAuthActivity;
import com.elrovia.mb.ui.activity.me.setting.PersonDataActivity;
import com.elrovia.mb.utils.CountDownTimerUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.RouteUtils;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.GlideAspectImageLoader;
import com.elrovia.mb.widget.GlideDefaultImageLoader;
import com.elrovia.mb.widget.GlideImageLoader;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.viewflipper.MarqueeView;
import com.umeng.socialize.utils.ContextUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class HomeMultipleRecycleAdapter extends BaseMultiItemQuickAdapter<HomeIndex, BaseQuickViewHolder> implements BaseQuickAdapter.SpanSizeLookup {

    /**
     * Receives taps the adapter does not act on itself (login, material, share, tasks, media,
     * tips); every call site checks it for null first, so with the no-argument constructor those
     * taps are simply dropped.
     */
    private OnItemMaterialOrShareClickListener onItemMaterialOrShareClickListener;
    /**
     * The task, video, live and marquee lists and the card object start empty and are replaced by
     * setters; their section binders serialize them to JSON to decide whether the nested view must
     * be rebuilt.
     */
    private  List<TaskVO> taskVOList = new ArrayList<>();
    private  List<MbpVideoVO> videoList = new ArrayList<>();
    private  List<MbLiveListVO> liveList = new ArrayList<>();
    /**
     * Must stay non-null, because bindMarqueeViewData and setIsScrolling both call size() on it.
     */
    private  List<BizInfoListVO> bizInfoListVOS = new ArrayList<>();
    private  MbpUserCardInfoGetVO mMbpUserCardInfoGetVO = new MbpUserCardInfoGetVO();
    /**
     * Adapter positions from the last bind of each data-driven section, -1 until that section has
     * been bound once; each binder overwrites its value on every bind, and the getters let the
     * host aim a payload refresh at the right row.
     */
    private int taskPosition = -1,livePosition = -1,videoPosition = -1,bizInfoPosition = -1,userCardPosition = -1;
    /**
     * Countdown created by the most recent bindTimeData; the same object is also kept as a tag on
     * its text view, and that tag is what later binds and the detach handler read.
     */
    private CountDownTimerUtils timer;
    /**
     * isLogin is fixed at construction and decides whether the task row shows its list or a login
     * tip; isScrolling mirrors the last setIsScrolling call.
     */
    private boolean isLogin,isScrolling;
    /**
     * The most recently bound banner of each kind; setIsScrolling pauses and resumes only these,
     * so if several rows of one kind exist, only the last bound one is controlled.
     */
    private Banner mBanner,mTopBanner,mBanner1,mBanner2;
    /**
     * userType is set by convert just before bindMemberOrAgentData and selects the member or agent
     * card; a payload refresh reuses whatever value the last full bind left. curMbmId is passed on
     * when a route opens the category list page.
     */
    private String userType,curMbmId;
    /**
     * Marquee from the last marquee bind, kept so scrolling can stop and restart its flipping.
     */
    private MarqueeView marqueeView;

    /**
     * Only affects later taps, because curMbmId is read when clickItem navigates, not when rows
     * are bound.
     */
    public void setMbmId(String mbmId) {
        this.curMbmId = mbmId;
    }

    public int getTaskPosition() {
        return taskPosition;
    }

    public int getLivePosition() {
        return livePosition;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public int getBizInfoPosition() {
        return bizInfoPosition;
    }

    public int getUserCardPosition() {
        return userCardPosition;
    }

    /**
     * Registers no item layouts and no span lookup and leaves the listener null, so every
     * listener-routed tap is dropped.
     */
    public  HomeMultipleRecycleAdapter() { }

    public HomeMultipleRecycleAdapter(String mbmId,boolean isLogin, OnItemMaterialOrShareClickListener onItemMaterialOrShareClickListener){
        this.isLogin = isLogin;
        this.curMbmId = mbmId;
        this.onItemMaterialOrShareClickListener = onItemMaterialOrShareClickListener;
        // Registers this adapter as its own span-size lookup, so getSpanSize lets each row claim
        // its own number of grid columns.
        setSpanSizeLookup(this);
        // Each item type constant maps to one layout, and some layouts are shared (the image-text
        // one by both nav types, the two-image one by r2 ads and two-image rows), so the binders
        // must find the same view ids in each of them.
        addItemType(Constants.TYPE_HOME_TOP_BANNER, R.layout.home_item_top_banner);
        addItemType(Constants.TYPE_HOME_BANNER, R.layout.home_item_banner);
        addItemType(Constants.TYPE_IMG_TEXT, R.layout.home_recy_imgtext);
        addItemType(Constants.TYPE_IMG_TEXT_NAV_MULT_VIEW, R.layout.home_recy_imgtext);
        addItemType(Constants.TYPE_THREE_IMAGE, R.layout.home_recy_img);
        addItemType(Constants.TYPE_TWO_GOODS, R.layout.home_item_two_goods);
        addItemType(Constants.TYPE_THREE_GOODS, R.layout.home_item_three_goods);
        addItemType(Constants.TYPE_ONE_GOODS, R.layout.home_item_one_goods);
        addItemType(Constants.TYPE_IMG_AD, R.layout.home_item_big_img);
        addItemType(Constants.TYPE_IMG_AD_R2, R.layout.home_item_two_img);
        addItemType(Constants.TYPE_IMG_AD_R2_2, R.layout.home_item_two_two_img);
        addItemType(Constants.TYPE_IMG_AD_R3, R.layout.home_item_three_img);
        addItemType(Constants.TYPE_IMG_AD_L1R2, R.layout.home_item_one_two_img);
        addItemType(Constants.TYPE_TWO_IMAGE, R.layout.home_item_two_img);
        addItemType(Constants.TYPE_TIME, R.layout.home_item_time);
        addItemType(Constants.TYPE_GOODS_IMG_LTFE, R.layout.home_item_goods_img_left);
        addItemType(Constants.TYPE_TASK_VIEW, R.layout.home_item_task);
        addItemType(Constants.TYPE_VIDEO_LIST_VIEW, R.layout.home_recy_video);
        addItemType(Constants.TYPE_WX_LIVE_VIEW, R.layout.home_recy_live);
        addItemType(Constants.TYPE_DOUBLE_CAROUSEL_WITH_4IMG_VIEW, R.layout.home_item_banner_two_list_img);
        addItemType(Constants.TYPE_MEMBER, R.layout.home_item_member);
        addItemType(Constants.TYPE_AGENT, R.layout.home_item_agent);
        addItemType(Constants.TYPE_TITLE, R.layout.home_item_title);
        addItemType(Constants.TYPE_BLANK_VIEW, R.layout.home_item_blank);
        // Any item type not registered above is inflated with this fallback layout.
        setDefaultViewTypeLayout(R.layout.home_item_default);
    }

    @Override
    protected void convert(BaseQuickViewHolder holder, HomeIndex item, int position) {
        // Dispatch goes by the row's type string, then by template or list style within that type;
        // a combination no branch matches binds nothing and leaves the inflated views as they are.
        switch (item.getType()){
            case "Ad":
                // 隐藏
                List<String> hide = item.getHide();
                // Rows whose hide list contains the stored member level go to bindDefaultData,
                // whose body is empty, so for that member level the row stays unbound.
                if(hide != null && hide.contains(Prefer.getInstance().getMemberLevel())){
                    bindDefaultData(holder,item,position);
                }else{
                    // getTemplate is dereferenced directly here, so an Ad row needs a non-null
                    // template; the comparisons run in order and stop at the first match.
                    if (item.getTemplate().equals("carouselIndex")) {
                        // The carouselIndex layout holds both the marquee and the top banner, so
                        // both are bound on the same holder.
                        bindMarqueeViewData(holder, position);
                        bindTopBannerData(holder, item, position);
                    } else if (item.getTemplate().equals("carousel")) {
                        bindBannerData(holder, item, position);
                    } else if (item.getTemplate().equals("r1")) {
                        bindImgData(holder, item, position);
                    } else if (item.getTemplate().equals("r2")) {
                        // r2 and r2_2 share one binder; passing the type Ad makes it use the row's
                        // own height as the image ratio.
                        bindImg2Data(holder, item, position, item.getType());
                    } else if (item.getTemplate().equals("r2_2")) {
                        bindImg2Data(holder, item, position, item.getType());
                    } else if (item.getTemplate().equals("r3")) {
                        bindImg3Data(holder, item, position);
                    } else if (item.getTemplate().equals("l1r2")) {
                        bindImgl1r2Data(holder, item, position);
                    }
                }
                break;
            case "ImgTextNavMult":
            case "ImgTextNav":
                bindIconListData(holder, item, position);
                break;
            case "Cube":
                // r3, r4 and r5 all become a horizontally scrolling list; r2 becomes two images at
                // the fixed 0.46 ratio, because its type is Cube and not Ad.
                if ("r3".equals(item.getTemplate()) ||
                        "r4".equals(item.getTemplate()) ||
                        "r5".equals(item.getTemplate())) {
                    bindHorizontalData(holder, item, position, item.getType());
                } else if (item.getTemplate().equals("r2")) {
                    bindImg2Data(holder, item, position, item.getType());
                }
                break;
            case "Cube2":
                // Cube2 always uses the horizontal list; its own adapter and item layout are
                // chosen inside bindHorizontalData.
                bindHorizontalData(holder,item,position, item.getType());
                break;
            case "Goods":
                // small, r3 and big select the two-, three- and one-goods binders, which read
                // goodsArray indexes 0 and 1, 0 to 2, and 0 respectively, so the list must hold at
                // least that many goods.
                if ("small".equals(item.getListStyle())) {
                    bindType2Data(holder,item,position);
                } else if ("r3".equals(item.getListStyle())) {
                    bindType3Data(holder,item,position);
                } else if ("big".equals(item.getListStyle())) {
                    bindTypeData(holder,item,position);
                }
                break;
            case "CountDown":
                bindTimeData(holder,item,position);
                break;
            case "GoodsH":
                bindGoodsImgLeftData(holder,item,position);
                break;
            case "Task":
                bindTaskData(holder,position);
                break;
            case "VideoList":
                bindVideoListData(holder,position);
                break;
            case "LiveList":
                bindWXLiveListData(holder,position);
                break;
            case "DoubleCarouselWith4Img":
                bindBannerImgList(holder,item,position);
                break;
            case "ImgTitleNav":
                bindTitleData(holder,item,position);
                break;
            case "MbcUserCenter":
            case "MbUserCenter":
                // Recorded before binding because bindMemberOrAgentData reads it from the field,
                // and later payload refreshes reuse it.
                userType = item.getType();
                bindMemberOrAgentData(holder,position);
                break;
            default:
                bindDefaultData(holder,item,position);
                break;
        }
    }

    // 跑马灯
    private void bindMarqueeViewData(BaseQuickViewHolder holder, int position) {
        // The marquee lives in the top banner row, so a BizInfoListVO payload must target this
        // position.
        bizInfoPosition = position;
        LinearLayout linearLayoutTitle = holder.getView(R.id.ll_marquee);
        marqueeView = holder.getView(R.id.marqueeView);
        // The whole marquee strip is hidden when there are no messages.
        linearLayoutTitle.setVisibility(bizInfoListVOS.size() == 0 ? View.GONE : View.VISIBLE);
        String homeStr = new Gson().toJson(bizInfoListVOS);
        String homeTag = (String) marqueeView.getTag(R.id.marqueeView);
        // Restarting the marquee on every rebind would reset its flipping, so it restarts only
        // when the messages' JSON differs from what was last started, for example after
        // setBizInfoListVOS has supplied new content.
        if (homeTag == null || !homeTag.equals(homeStr)) {
            marqueeView.startWithList(bizInfoListVOS);
            marqueeView.setTag(R.id.marqueeView, homeStr);
        }
        // The listener is reattached on every bind; it looks the tapped message up in the
        // marquee's own list at click time, ignores messages without a goods id, and otherwise
        // opens that goods' material with an empty source.
        marqueeView.setOnItemClickListener((curPosition, textView) -> {
            BizInfoListVO bizInfoListVO = marqueeView.getMessages().get(curPosition);
            if(EmptyUtils.isEmpty(bizInfoListVO.getGoodsId())){
                return;
            }
            if(onItemMaterialOrShareClickListener != null){
                onItemMaterialOrShareClickListener.onMaterialClickListener(bizInfoListVO.getGoodsId(),"");
            }
        });
    }

    // top banner
    private void bindTopBannerData(BaseQuickViewHolder holder, HomeIndex item, int position) {
        // Returns before touching mTopBanner when there are no entries, so the field keeps the
        // previous banner or null.
        if(item.getNavArray() == null || item.getNavArray().size() <= 0){
            return;
        }
        mTopBanner = holder.getView(R.id.top_banner);
        // Type 0 with 2500 ms between slides; the per-type setup is in createBanner.
        createBanner(mTopBanner,2500,item.getNavArray(),0);
    }

    // banner
    private void bindBannerData(BaseQuickViewHolder holder, HomeIndex item, int position) {
        if(item.getNavArray() == null || item.getNavArray().size() <= 0){
            return;
        }
        mBanner = holder.getView(R.id.banner);
        // Type 1 with 3500 ms between slides.
        createBanner(mBanner,3500,item.getNavArray(),1);
    }

    /**
     * 轮播
     *
     * @param banner         控件
     * @param delayTime      轮播周期
     * @param beanlist       轮播图片集合
     * @param bannerType     轮播样式：0 顶部，1 普通，2/3 双轮播左右
     */
    private void createBanner(Banner banner, int delayTime, List<HomeIndex.NavArrayBean> beanlist, int bannerType) {
        // 判断加载默认banner还是 高度自适应的banner
        if(bannerType == 0){
            // Only type 0 gets the aspect-aware loader; types 1 to 3 use GlideDefaultImageLoader
            // or GlideImageLoader.
            banner.setImageLoader(new GlideAspectImageLoader());
            //设置banner样式
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(7);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Accordion);
        }else if(bannerType == 1){
            banner.setImageLoader(new GlideDefaultImageLoader());
            //设置banner样式
            banner.setBannerStyle(1);
            banner.setIndicatorGravity(6);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.ZoomOutSlide);
            banner.setOffscreenPageLimit(beanlist.size());
        }else{
            //设置banner样式
            banner.setBannerStyle(0);
            banner.setImageLoader(new GlideImageLoader());
            // Types 2 and 3 are the left and right carousels of the double-carousel row, and
            // differ only in their animation.
            if(bannerType == 2){
                banner.setBannerAnimation(Transformer.ZoomOutSlide);
            }else{
                banner.setBannerAnimation(Transformer.ScaleInOut);
            }
        }
        // Autoplay, delay and the click listener are configured first, and start() is called last,
        // once the image list has been handed over.
        banner.startAutoPlay();
        banner.setDelayTime(delayTime);
        // The click index goes straight into beanlist, whose order matches imagelist built below,
        // so a tap on slide n navigates with entry n.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeIndex.NavArrayBean bannerAdv = beanlist.get(position);
                clickItem(bannerAdv);
            }
        });
        // Only image URLs go to the banner; titles and targets stay in beanlist for the click
        // handler.
        List<String> imagelist = new ArrayList<>();
        for (HomeIndex.NavArrayBean bannerAdv : beanlist) {
            imagelist.add(bannerAdv.getImg());
        }
        banner.setImages(imagelist);
        banner.start();
    }

    // 图标列表导航
    private void bindIconListData(BaseQuickViewHolder holder, HomeIndex item, int position) {
        // Rows without nav entries leave the nested grid as it was.
        if(item.getNavArray() == null || item.getNavArray().size() <= 0){
            return;
        }

        // The JSON of the nav entries serves as a cache key: the nested grid is rebuilt only when
        // it differs from the string tagged on the RecyclerView, so rebinding the outer row does
        // not create a new adapter each time.
        String homeStr = new Gson().toJson(item.getNavArray());
        RecyclerView recyclerView = holder.getView(R.id.spike_content_view);  //嵌套导航的recycleView;
        String homeTag = (String) recyclerView.getTag(R.id.spike_content_view);
        if (homeTag == null || !homeTag.equals(homeStr)) {
            int spanCount;
            // An explicit lineCount decides the column count; otherwise up to five entries share
            // one row and more than five wrap at 4 per row. With 7 entries, 7 > 5 gives 4 columns
            // (rows of 4 and 3); with 3 entries there are 3 columns.
            if (EmptyUtils.isEmpty(item.getLineCount())) {
                int lineCount = item.getNavArray().size();
                // 每行显示的列数
                if(lineCount > 5){
                    spanCount = 4;
                }else{
                    spanCount = lineCount;
                }
            } else {
                // lineCount must be an integer string; Integer.parseInt throws
                // NumberFormatException on anything else.
                spanCount = Integer.parseInt(item.getLineCount());
            }


            // A new adapter and layout manager replace the previous ones on each rebuild.
            HomeImgListTextAdapter iconAdapter = new HomeImgListTextAdapter(R.layout.home_item_icon_text);
            iconAdapter.addData(item.getNavArray());
            recyclerView.setLayoutManager(new GridLayoutManager(ContextUtil.getContext(), spanCount, LinearLayoutManager.VERTICAL, false));
            iconAdapter.bindToRecyclerView(recyclerView);
            // Child clicks look the entry up by the inner adapter's position and reuse clickItem,
            // so icons navigate the same way banners do.
            iconAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeIndex.NavArrayBean iconBean = (HomeIndex.NavArrayBean) adapter.getData().get(position);
                    clickItem(iconBean);
                    return true;
                }
            });

            // The tag is set last, recording which data the grid now shows.
            recyclerView.setTag(R.id.spike_content_view, homeStr);
        }
    }

    // 可以滑动的商品
    private void bindHorizontalData(BaseQuickViewHolder holder, HomeIndex item, int position, String type) {
        // Same cache-key scheme as the icon grid: rebuild only when the entries' JSON changes.
        if(item.getNavArray() == null || item.getNavArray().size() <= 0){
            return;
        }
        String homeStr = new Gson().toJson(item.getNavArray());
        RecyclerView recyclerView = holder.getView(R.id.recy_imgs);  //嵌套导航的recycleView;
        String homeTag = (String) recyclerView.getTag(R.id.recy_imgs);
        if (homeTag == null || !homeTag.equals(homeStr)) {
            // Cube and Cube2 differ only in adapter class and item layout; any other type string
            // builds nothing but still records the tag.
            if(type.equals("Cube")){
                HomeImgListAdapter adapter = new HomeImgListAdapter(R.layout.home_head_list_item_layout);
                adapter.addData(item.getNavArray());
                recyclerView.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext(), LinearLayoutManager.HORIZONTAL, false));
                adapter.bindToRecyclerView(recyclerView);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeIndex.NavArrayBean iconBean = (HomeIndex.NavArrayBean) adapter.getData().get(position);
                        clickItem(iconBean);
                        return true;
                    }
                });
            }else if(type.equals("Cube2")){
                HomeImgList2Adapter adapter = new HomeImgList2Adapter(R.layout.home_head_list_item_layout2);
                adapter.addData(item.getNavArray());
                recyclerView.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext(), LinearLayoutManager.HORIZONTAL, false));
                adapter.bindToRecyclerView(recyclerView);
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeIndex.NavArrayBean iconBean = (HomeIndex.NavArrayBean) adapter.getData().get(position);
                        clickItem(iconBean);
                        return true;
                    }
                });
            }

            recyclerView.setTag(R.id.recy_imgs, homeStr);
        }
    }

    // 一行一个的商品
    private void bindTypeData(final BaseQuickViewHolder holder, final HomeIndex item, int position) {
        // Shows only goods 0: title, subtitle, a wide cover at a fixed 0.46 ratio, and the price
        // for the current member.
        holder.setText(R.id.home_item_title, item.getGoodsArray().get(0).getTitle());
        holder.setText(R.id.home_item_content, item.getGoodsArray().get(0).getSubTitle());
        ImageView imageView = holder.getView(R.id.iv_more);
        // showMore on the goods object drives both the arrow icon and the action panel, so the
        // state survives view recycling: clicks flip the flag and notifyDataSetChanged rebinds
        // every row from it.
        imageView.setImageResource(item.getGoodsArray().get(0).isShowMore() ? R.drawable.sucaixuanclose2x : R.drawable.mb_source_more2x);
        LinearLayout linearLayout = holder.getView(R.id.ll_home_more);
        linearLayout.setVisibility(item.getGoodsArray().get(0).isShowMore() ? View.VISIBLE : View.GONE);
        AspectImageView img = holder.getView(R.id.home_item_img);
        img.setRatio(0.46f);
        GlideHelper.loadRectangleImage(mContext, item.getGoodsArray().get(0).getCover(), img);
        // The reduced member level wins when it is non-empty, otherwise the plain member level is
        // used; together with the super-VIP flag it decides which price getMbpPrice returns.
        String memberLevel = Prefer.getInstance().getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel();
        String price = String.valueOf(item.getGoodsArray().get(0).getMbpPrice(Prefer.getInstance().getIsSuperVip(), memberLevel));
        // The price string goes through TextHtmlUtils and Html.fromHtml, so it is shown as
        // formatted HTML text rather than the raw string.
        String content = TextHtmlUtils.formatText(String.format("%s", price), null);
        holder.setText(R.id.home_item_price, Html.fromHtml(content));

        holder.getView(R.id.ll_one_good).setOnClickListener((view) -> {
            clickGoodsItem(item.getGoodsArray().get(0));
        });

        // Material and share first notify the listener, then flip showMore based on the panel's
        // current visibility: an open panel sets false and closes on the rebind, a closed one
        // opens.
        holder.getView(R.id.home_item_material).setOnClickListener((view) -> {
            if(onItemMaterialOrShareClickListener != null){
                onItemMaterialOrShareClickListener.onMaterialClickListener(item.getGoodsArray().get(0).getId(),Constant.SOURCE);
            }
            item.getGoodsArray().get(0).setShowMore(linearLayout.getVisibility() != View.VISIBLE);
            this.notifyDataSetChanged();
        });
        holder.getView(R.id.home_item_share).setOnClickListener((view) -> {
            if(onItemMaterialOrShareClickListener != null){
                onItemMaterialOrShareClickListener.onShareClickListener(item.getGoodsArray().get(0));
            }
            item.getGoodsArray().get(0).setShowMore(linearLayout.getVisibility() != View.VISIBLE);
            this.notifyDataSetChanged();
        });
        // The arrow and the panel itself toggle the same flag, so tapping an open panel's
        // background also closes it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getGoodsArray().get(0).setShowMore(linearLayout.getVisibility() != View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getGoodsArray().get(0).setShowMore(linearLayout.getVisibility() != View.VISIBLE);
                notifyDataSetChanged();
            }
        });
    }

    // 一行两个的商品
    private void bindType2Data(final BaseQuickViewHolder holder, final HomeIndex item, int position) {
        // Same pattern as the single-goods card, but with two goods side by side; goodsArray needs
        // at least two entries, and each side keeps its own showMore flag and panel.
        holder.setText(R.id.home_item_title, item.getGoodsArray().get(0).getTitle());
        holder.setText(R.id.home_item_title_1, item.getGoodsArray().get(1).getTitle());
        LinearLayout linearLayout = holder.getView(R.id.ll_home_more);
        LinearLayout linearLayoutRight = holder.getView(R.id.ll_home_more_1);
        ImageView imageView = holder.getView(R.id.iv_more);
        imageView.setImageResource(item.getGoodsArray().get(0).isShowMore() ? R.drawable.sucaixuanclose2x : R.drawable.mb_source_more2x);
        ImageView imageViewRight = holder.getView(R.id.iv_more_1);
        imageViewRight.setImageResource(item.getGoodsArray().get(1).isShowMore() ? R.drawable.sucaixuanclose2x : R.drawable.mb_source_more2x);
        linearLayout.setVisibility(item.getGoodsArray().get(0).isShowMore() ? View.VISIBLE : View.GONE);
        linearLayoutRight.setVisibility(item.getGoodsArray().get(1).isShowMore() ? View.VISIBLE : View.GONE);
        AspectImageView img = holder.getView(R.id.home_item_img);
        AspectImageView imgRight = holder.getView(R.id.home_item_img_1);
        img.setRatio(1.0f);
        imgRight.setRatio(1.0f);
        // Square covers at ratio 1.0 keep both cards the same height.
        GlideHelper.loadRectangleImage(mContext, item.getGoodsArray().get(0).getSquareCover(), img);
        GlideHelper.loadRectangleImage(mContext, item.getGoodsArray().get(1).getSquareCover(), imgRight);
        // The member level is recomputed inline for each price, using the same rule as
        // bindTypeData.
        String priceOne = String.valueOf(item.getGoodsArray().get(0).getMbpPrice(Prefer.getInstance().getIsSuperVip(),
                Prefer.getInstance().getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() :
                        Prefer.getInstance().getReduceMemberLevel()));
        String priceTwo = String.valueOf(item.getGoodsArray().get(1).getMbpPrice(Prefer.getInstance().getIsSuperVip(),
                Prefer.getInstance().getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel()));
        String contentOne = TextHtmlUtils.formatText(String.format("%s", priceOne), null);
        String contentTwo = TextHtmlUtils.formatText(String.format("%s", priceTwo), null);
        holder.setText(R.id.home_item_price, Html.fromHtml(contentOne));
        holder.setText(R.id.home_item_price_1, Html.fromHtml(contentTwo));

        holder.getView(R.id.ll_left).setOnClickListener((view) -> {
            clickGoodsItem(item.getGoodsArray().get(0));
        });
        holder.getView(R.id.ll_right).setOnClickListener((view) -> {
            clickGoodsItem(item.getGoodsArray().get(1));
        });
        // The unsuffixed share and material buttons act on goods 0 and the _1 buttons on goods 1;
        // each toggles only its own side's flag, although notifyDataSetChanged rebinds every row.
        holder.getView(R.id.home_item_share).setOnClickListener((view) -> {
            if(onItemMaterialOrShareClickListener != null){
                onItemMaterialOrShareClickListener.onShareClickListener(item.getGoodsArray().get(0));
            }
            item.getGoodsArray().get(0).setShowMore(linearLayout.getVisibility() != View.VISIBLE);
            this.notifyDataSetChanged();
        });
        holder.getView(R.id.home_item_material).setOnClickListener((view) -> {
            if(onItemMaterialOrShareClickListener != null){
                onItemMaterialOrShareClickListener.onMaterialClickListener(item.getGoodsArray().get(0).getId(),Constant.SOURCE);
            }
            item.getGoodsArray().get(0).setShowMore(linearLayout.getVisibility() != View.VISIBLE);
            this.notifyDataSetChanged();
        });
        holder.getView(R.id.home_item_share_1).setOnClickListener((view) -> {
            if(onItemMaterialOrShareClickListener != null){
                onItemMaterialOrShareClickListener.onShareClickListener(item.getGoodsArray().get(1));
            }
            item.getGoodsArray().get(1).setShowMore(linearLayoutRight.getVisibility() != View.VISIBLE);
            this.notifyDataSetChanged();
        });
        holder.getView(R.id.home_item_material_1).setOnClickListener((view) -> {
            if(onItemMaterialOrShareClickListener != null){
                onItemMaterialOrShareClickListener.onMaterialClickListener(item.getGoodsArray().get(1).getId(),Constant.SOURCE);
            }
            item.getGoodsArray().get(1).setShowMore(linearLayoutRight.getVisibility() != View.VISIBLE);
            this.notifyDataSetChanged();
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getGoodsArray().get(0).setShowMore(linearLayout.getVisibility() != View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getGoodsArray().get(1).setShowMore(linearLayoutRight.getVisibility() != View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getGoodsArray().get(0).setShowMore(linearLayout.getVisibility() != View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        linearLayoutRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.getGoodsArray().get(1).setShowMore(linearLayoutRight.getVisibility() != View.VISIBLE);
                notifyDataSetChanged();
            }
        });
    }

    // 一行3个的商品
    private void bindType3Data(final BaseQuickViewHolder holder, final HomeIndex item, int position) {
        // Three goods with square covers, titles and prices but no action panels; goodsArray needs
        // at least three entries.
        holder.setText(R.id.home_item_title, item.getGoodsArray().get(0).getTitle());
        holder.setText(R.id.home_item_title_1, item.getGoodsArray().get(1).getTitle());
        holder.setText(R.id.home_item_title_2, item.getGoodsArray().get(2).getTitle());

        AspectImageView img = holder.getView(R.id.home_item_img);
        AspectImageView imgLeft = holder.getView(R.id.home_item_img_1);
        AspectImageView imgRight = holder.getView(R.id.home_item_img_2);
        img.setRatio(1);
        imgLeft.setRatio(1);
        imgRight.setRatio(1);
        GlideHelper.loadSquareImage(mContext, item.getGoodsArray().get(0).getSquareCover(), img);
        GlideHelper.loadSquareImage(mContext, item.getGoodsArray().get(1).getSquareCover(), imgLeft);
        GlideHelper.loadSquareImage(mContext, item.getGoodsArray().get(2).getSquareCover(), imgRight);

        String memberLevel = Prefer.getInstance().getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel();
        String priceOne = String.valueOf(item.getGoodsArray().get(0).getMbpPrice(Prefer.getInstance().getIsSuperVip(), memberLevel));
        String priceTwo = String.valueOf(item.getGoodsArray().get(1).getMbpPrice(Prefer.getInstance().getIsSuperVip(), memberLevel));
        String priceThree = String.valueOf(item.getGoodsArray().get(2).getMbpPrice(Prefer.getInstance().getIsSuperVip(), memberLevel));
        String contentOne = TextHtmlUtils.formatText(String.format("%s", priceOne), null);
        String contentTwo = TextHtmlUtils.formatText(String.format("%s", priceTwo), null);
        String contentThree = TextHtmlUtils.formatText(String.format("%s", priceThree), null);
        holder.setText(R.id.home_item_price, Html.fromHtml(contentOne));
        holder.setText(R.id.home_item_price_1, Html.fromHtml(contentTwo));
        holder.setText(R.id.home_item_price_2, Html.fromHtml(contentThree));

        holder.getView(R.id.ll_left).setOnClickListener((view) -> {
            clickGoodsItem(item.getGoodsArray().get(0));
        });
        holder.getView(R.id.ll_middle).setOnClickListener((view) -> {
            clickGoodsItem(item.getGoodsArray().get(1));
        });
        holder.getView(R.id.ll_right).setOnClickListener((view) -> {
            clickGoodsItem(item.getGoodsArray().get(2));
        });
    }

    /**
     * Only nav entry 0 is shown and tapped, so the row needs at least one entry with an image URL.
     */
    private void bindImgData(BaseQuickViewHolder holder, HomeIndex item, int position) {
        SimpleDraweeView img = holder.getView(R.id.home_item_img);
        // SimpleDraweeView takes width divided by height, so the row's height ratio is inverted
        // first: a height of 0.5 gives 2.00, twice as wide as tall. getCurHeight returns 0 for a
        // height of zero or less.
        img.setAspectRatio(getCurHeight(item.getHeight()));
        img.setImageURI(Uri.parse(item.getNavArray().get(0).getImg()));
        img.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(0));
        });
    }

    private void bindImg2Data(BaseQuickViewHolder holder, HomeIndex item, int position, String type) {
        AspectImageView img = holder.getView(R.id.home_item_img);
        AspectImageView imgRight = holder.getView(R.id.home_item_img_1);
        // Ad rows pass their own height as the ratio unchanged, unlike the inversion in
        // bindImgData, while Cube r2 rows use a fixed 0.46.
        img.setRatio(type.equals("Ad") ? item.getHeight() : 0.46f);
        GlideHelper.loadRectangleImage(mContext, item.getNavArray().get(0).getImg(), img);
        imgRight.setRatio(type.equals("Ad") ? item.getHeight() : 0.46f);
        GlideHelper.loadRectangleImage(mContext, item.getNavArray().get(1).getImg(), imgRight);

        img.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(0));
        });
        imgRight.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(1));
        });
    }

    /**
     * Three rounded images that share the row's height ratio; nav entries 0, 1 and 2 are required.
     */
    private void bindImg3Data(BaseQuickViewHolder holder, HomeIndex item, int position) {
        AspectImageView img = holder.getView(R.id.home_item_img);
        AspectImageView imgLeft = holder.getView(R.id.home_item_img_1);
        AspectImageView imgRight = holder.getView(R.id.home_item_img_2);
        img.setRatio(item.getHeight());
        img.setCornerRadius(10f);
        GlideHelper.loadRectangleImage(mContext, item.getNavArray().get(0).getImg(), img);
        imgLeft.setRatio(item.getHeight());
        imgLeft.setCornerRadius(10f);
        GlideHelper.loadRectangleImage(mContext, item.getNavArray().get(1).getImg(), imgLeft);
        imgRight.setRatio(item.getHeight());
        imgRight.setCornerRadius(10f);
        GlideHelper.loadRectangleImage(mContext, item.getNavArray().get(2).getImg(), imgRight);


        img.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(0));
        });
        imgLeft.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(1));
        });
        imgRight.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(2));
        });
    }

    private void bindImgl1r2Data(BaseQuickViewHolder holder, HomeIndex item, int position) {
        AspectImageView img = holder.getView(R.id.home_item_img); //大图
        AspectImageView imgLeft = holder.getView(R.id.home_item_img_1);
        AspectImageView imgRight = holder.getView(R.id.home_item_img_2);
        // Fixed ratios, not the row height: 0.73 for the large image and 0.42 for each small one;
        // the large image uses the square loader and the small ones the rectangular loader.
        img.setRatio(0.73f);
        img.setCornerRadius(10f);
        imgLeft.setRatio(0.42f);
        imgLeft.setCornerRadius(10f);
        imgRight.setRatio(0.42f);
        imgRight.setCornerRadius(10f);
        GlideHelper.loadSquareImage(mContext, item.getNavArray().get(0).getImg(), img);
        GlideHelper.loadRectangleImage(mContext, item.getNavArray().get(1).getImg(), imgLeft);
        GlideHelper.loadRectangleImage(mContext, item.getNavArray().get(2).getImg(), imgRight);

        img.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(0));
        });
        imgLeft.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(1));
        });
        imgRight.setOnClickListener((view) -> {
            clickItem(item.getNavArray().get(2));
        });
    }

    // 倒计时
    private void bindTimeData(BaseQuickViewHolder holder, HomeIndex item, int position) {
        TextView textView = holder.getView(R.id.home_time);
        // fontColor must be a string Color.parseColor accepts, such as #RRGGBB; when it is empty
        // the layout's color stays.
        if (!EmptyUtils.isEmpty(item.getFontColor())) {
            textView.setTextColor(Color.parseColor(item.getFontColor()));
        }
        AspectImageView img = holder.getView(R.id.home_item_img);
        img.setCornerRadius(10f);
        img.setRatio(0.22f);
        // The image comes from nav entry 0, so a CountDown row needs at least one nav entry.
        GlideHelper.loadSquareImage(mContext, item.getNavArray().get(0).getImg(), img);


        // A recycled text view may still carry a running countdown from the row it showed before;
        // cancelling it here stops two timers from writing into the same view.
        timer = (CountDownTimerUtils) textView.getTag(R.id.home_time);
        if(timer != null){
            timer.cancel();
            timer = null;
        }

        if(!EmptyUtils.isEmpty(item.getEndTime())){
            // The duration is the gap from now to the end time, ticking every 1000 ms; if
            // timeDifference cannot parse either value it yields 0.
            timer = new CountDownTimerUtils(timeDifference(TimeUtil.getTime(),item.getEndTime()),1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into whole days, hours, minutes and
                    // seconds by subtracting the larger units. For 90,061,000 ms: day = 1, hour =
                    // 25 - 24 = 1, min = 1501 - 1440 - 60 = 1, s = 90061 - 86400 - 3600 - 60 = 1.
                    long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                    long hour = (millisUntilFinished / (60 * 60 * 1000) - day * 24);
                    long min = ((millisUntilFinished / (60 * 1000)) - day * 24 * 60 - hour * 60);
                    long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                    textView.setText(String.format("%d天%d时%d分%d秒",day,hour,min,s));
                }

                @Override
                public void onFinish() {
                    textView.setText("已结束");
                }
            };
            // Storing the timer on the view lets the next bind and the detach listener find it and
            // cancel it.
            textView.setTag(R.id.home_time, timer);
            timer.start();
        }

        // The timer stops when the row leaves the window and is created again from the end time
        // when the row comes back without a rebind.
        View.OnAttachStateChangeListener oldListener = (View.OnAttachStateChangeListener) holder.itemView.getTag(R.id.home_time);
        // Each bind would otherwise add another listener to the recycled item view; removing the
        // previous one keeps exactly one, tied to the current item and position.
        if(oldListener != null){
            holder.itemView.removeOnAttachStateChangeListener(oldListener);
        }
        View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // A null tag means the detach handler has cancelled the timer; the recursive bind
                // also swaps this listener for a new one through the removal step above.
                if(textView.getTag(R.id.home_time) == null && !EmptyUtils.isEmpty(item.getEndTime())){
                    bindTimeData(holder, item, position);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Clearing the tag after cancelling is the signal onViewAttachedToWindow checks
                // before rebuilding.
                CountDownTimerUtils countDown = (CountDownTimerUtils) textView.getTag(R.id.home_time);
                if(countDown != null){
                    countDown.cancel();
                    textView.setTag(R.id.home_time, null);
                }
            }
        };
        holder.itemView.addOnAttachStateChangeListener(attachListener);
        holder.itemView.setTag(R.id.home_time, attachListener);
    }

    // 商品 左图右文
    private void bindGoodsImgLeftData(BaseQuickViewHolder holder, HomeIndex item, int position) {
        // Goods 0 is shown with a square image, title, subtitle and price, plus a share action
        // only, with no showMore panel.
        holder.setText(R.id.home_item_title, item.getGoodsArray().get(0).getTitle());
        holder.setText(R.id.home_item_content, item.getGoodsArray().get(0).getSubTitle());
        AspectImageView img = holder.getView(R.id.home_item_img);
        img.setRatio(1.0f);
        GlideHelper.loadSquareImage(mContext, item.getGoodsArray().get(0).getSquareCover(), img);
        String memberLevel = Prefer.getInstance().getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel();
        String price = String.valueOf(item.getGoodsArray().get(0).getMbpPrice(Prefer.getInstance().getIsSuperVip(), memberLevel));
        String content = TextHtmlUtils.formatText(String.format("%s", price), null);
        holder.setText(R.id.home_item_price, Html.fromHtml(content));

        holder.getView(R.id.ll_one_good).setOnClickListener((view) -> {
            clickGoodsItem(item.getGoodsArray().get(0));
        });
        holder.getView(R.id.home_item_share).setOnClickListener((view) -> {
            if(onItemMaterialOrShareClickListener != null){
                onItemMaterialOrShareClickListener.onShareClickListener(item.getGoodsArray().get(0));
            }
        });
    }


    // 短视频秀场
    private void bindVideoListData(BaseQuickViewHolder holder, int position) {
        // The title and the hidden more link are set on every bind; the nested list is rebuilt
        // only when the JSON of videoList changes.
        videoPosition = position;
        holder.setText(R.id.tv_title, "短视频秀场");
        holder.getView(R.id.tv_more).setVisibility(View.GONE);
        String videoStr = new Gson().toJson(videoList);
        RecyclerView recyVideo = holder.getView(R.id.recy_video);
        String videoTag = (String) recyVideo.getTag(R.id.recy_video);
        if (videoTag == null || !videoTag.equals(videoStr)) {
            HomeVideosAdapter adapter = new HomeVideosAdapter(R.layout.home_video_list_item_layout);
            adapter.addData(videoList);
            recyVideo.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(recyVideo);
            // The callback receives the tapped index and the videoList field as it stands at click
            // time.
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if(onItemMaterialOrShareClickListener != null){
                        onItemMaterialOrShareClickListener.onVideoClickListener(position,videoList);
                    }
                    return true;
                }
            });
            recyVideo.setTag(R.id.recy_video, videoStr);
        }
    }

    // 直播列表
    private void bindWXLiveListData(BaseQuickViewHolder holder, int position) {
        // Same cache-key scheme as the video row, but the more link is visible and the items offer
        // two distinct actions.
        livePosition = position;
        holder.setText(R.id.tv_title, "最星系直播");
        TextView textView = holder.getView(R.id.tv_more);
        textView.setVisibility(View.VISIBLE);
        String liveStr = new Gson().toJson(liveList);
        RecyclerView recyLive = holder.getView(R.id.recy_live);
        String liveTag = (String) recyLive.getTag(R.id.recy_live);
        if (liveTag == null || !liveTag.equals(liveStr)) {
            HomeWxLivesAdapter adapter = new HomeWxLivesAdapter(R.layout.home_live_list_item_layout);
            adapter.addData(liveList);
            recyLive.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter.bindToRecyclerView(recyLive);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The share icon reports type 0, and a tap on any other child view of a live
                    // item reports type 1; both pass the tapped index and the whole list.
                    if(view.getId() == R.id.iv_live_share){
                        if(onItemMaterialOrShareClickListener != null){
                            onItemMaterialOrShareClickListener.onLiveClickListener(0,position, liveList);
                        }
                    }else{
                        if(onItemMaterialOrShareClickListener != null){
                            onItemMaterialOrShareClickListener.onLiveClickListener(1,position, liveList);
                        }
                    }
                    return true;
                }
            });
            // The more link's listener is attached only during a rebuild; the same TextView keeps
            // it across later binds with unchanged data.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemMaterialOrShareClickListener != null){
                        onItemMaterialOrShareClickListener.onLiveMoreClickListener();
                    }
                }
            });
            recyLive.setTag(R.id.recy_live, liveStr);
        }
    }

    // 任务列表
    private void bindTaskData(BaseQuickViewHolder holder, int position) {
        // Logged-out users see only the login tip and the list stays hidden; the data tag is left
        // untouched in that case.
        taskPosition = position;
        String contentStr = new Gson().toJson(taskVOList);
        RecyclerView recySign = holder.getView(R.id.recy_sign);
        TextView textView = holder.getView(R.id.tv_login_tips);
        if(!isLogin){
            textView.setVisibility(View.VISIBLE);
            recySign.setVisibility(View.GONE);
            return;
        }else{
            textView.setVisibility(View.GONE);
            recySign.setVisibility(View.VISIBLE);
        }

        if(recySign.getVisibility() == View.VISIBLE){
            String contentTag = (String) recySign.getTag(R.id.recy_sign);
            if (contentTag == null || !contentTag.equals(contentStr)) {
                recySign.setLayoutManager(new LinearLayoutManager(ContextUtil.getContext(), LinearLayoutManager.VERTICAL, false));
                SignListAdapter adapter = new SignListAdapter(R.layout.sign_list_item_layout);
                adapter.addData(taskVOList);
                adapter.bindToRecyclerView(recySign);
                adapter.setOnItemChildViewClickListener(new SignListAdapter.OnItemChildViewClickListener() {
                    @Override
                    public void onGoAndGe(TaskVO taskVO,int position1) {
                        if(onItemMaterialOrShareClickListener != null){
                            onItemMaterialOrShareClickListener.onDoTaskClickListener(taskVO,position1);
                        }
                    }
                });
                // The header opens the task list page only when logged in, and this listener is
                // set only while the list is being rebuilt.
                holder.getView(R.id.ll_task).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLogin) {
                            ARouter.getInstance().build("/app/page/task_list").navigation();
                        }
                    }
                });

                recySign.setTag(R.id.recy_sign, contentStr);
            }
        }

    }

    // 两个轮播 + 小图列表
    private void bindBannerImgList(final BaseQuickViewHolder holder, final HomeIndex item, int position) {
        // Both carousels and the 4-column grid are rebuilt on every bind, with no JSON-tag check;
        // mBanner1 and mBanner2 then point at this row's carousels for setIsScrolling. The left
        // and right carousel lists must be non-null, because createBanner iterates them.
        mBanner1 = holder.getView(R.id.banner1);
        mBanner2 = holder.getView(R.id.banner2);
        createBanner(mBanner1,4000,item.getLeftCarousel(),2);
        createBanner(mBanner2,4000,item.getRightCarousel(),3);
        RecyclerView spikeList = holder.getView(R.id.spike_list);
        HomeSmallImgListAdapter iconAdapter = new HomeSmallImgListAdapter(R.layout.home_item_icon);
        iconAdapter.addData(item.getRightImgList());
        spikeList.setLayoutManager(new GridLayoutManager(ContextUtil.getContext(), 4, LinearLayoutManager.VERTICAL, false));
        iconAdapter.bindToRecyclerView(spikeList);
        iconAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeIndex.NavArrayBean bean = (HomeIndex.NavArrayBean) adapter.getData().get(position);
                clickItem(bean);
                return true;
            }
        });
    }

    // 分割title
    private void bindTitleData(BaseQuickViewHolder holder, HomeIndex item, int position) {
        // Only nav entry 0 is used; with no entries the views keep whatever text and image they
        // showed before, and the image and more text are hidden when their values are empty.
        LinearLayout linearLayoutTitle = holder.getView(R.id.ll_title);
        ImageView imgView = holder.getView(R.id.img);
        TextView titleView = holder.getView(R.id.tv_title);
        TextView tvMore = holder.getView(R.id.tv_more);
        if(item.getNavArray() != null && item.getNavArray().size() >= 1){
            HomeIndex.NavArrayBean bean = item.getNavArray().get(0);
            GlideHelper.loadImage(mContext,bean.getImg(),imgView);
            titleView.setText(bean.getTitle());
            tvMore.setText(bean.getMoreText());
            imgView.setVisibility(EmptyUtils.isEmpty(bean.getImg()) ? View.GONE : View.VISIBLE);
            tvMore.setVisibility(EmptyUtils.isEmpty(bean.getMoreText()) ? View.GONE : View.VISIBLE);
        }
        // The nav list is checked again at click time, because the listener reads the item then,
        // not at bind time.
        linearLayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(item.getNavArray() != null && item.getNavArray().size() >= 1){
                    HomeIndex.NavArrayBean bean = item.getNavArray().get(0);
                    clickItem(bean);
                }
            }
        });
    }

    // 会员 或 代理 类型
    private void bindMemberOrAgentData(BaseQuickViewHolder holder, int position) {
        // The position is recorded for both card kinds, so an MbpUserCardInfoGetVO payload targets
        // whichever card is present.
        userCardPosition = position;
        if(userType.equals("MbcUserCenter")){
            bindMemberData(holder,position);
        }else  if(userType.equals("MbUserCenter")){
            bindAgentData(holder,position);
        }
    }

    // 绑定 会员类型
    private void bindMemberData(BaseQuickViewHolder holder, int position) {
        TextView tvPoints = holder.getView(R.id.tv_points);
        TextView tvFansCount = holder.getView(R.id.tv_fans_count);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvSignature = holder.getView(R.id.tv_signature);
        ImageView ivHeader = holder.getView(R.id.iv_header);
        ImageView imgVip = holder.getView(R.id.img_vip);
        ImageView imgLevel = holder.getView(R.id.img_level);
        ImageView ivBg = holder.getView(R.id.iv_bg);
        RelativeLayout rlUpgradeInfo = holder.getView(R.id.rl_upgrade_info);
        RelativeLayout rlRecommendInfo = holder.getView(R.id.rl_recommend_info);
        RelativeLayout rlGetInfo = holder.getView(R.id.rl_get_info);
        TextView tvUpgrade = holder.getView(R.id.tv_upgrade);
        TextView tvRecommend = holder.getView(R.id.tv_recommend);
        TextView tvGetGifts = holder.getView(R.id.tv_get_gifts);
        LinearLayout llMemberTips = holder.getView(R.id.ll_member_tips);
        TextView tvMemberTips = holder.getView(R.id.tv_member_tips);

        // The background is drawn before the level check, so it appears even when the method
        // returns early; the drawable is passed as the default background.
        GlideHelper.loadImageAndBg(mContext, mMbpUserCardInfoGetVO.getBackGroundImage(),ivBg,R.drawable.mb_agent_vip_bg);
        MbpUserVO mbpUserVO = mMbpUserCardInfoGetVO.getMbpUserVO();
        //会员为等级F
        if (mbpUserVO==null||!mbpUserVO.getMemberLevel().equals("F")) return;
        // Past the check above the user is at level F; the agent binder uses the inverse check, so
        // a user's data fills only one of the two card kinds.
        tvName.setText(mMbpUserCardInfoGetVO.getMbpUserVO().getName());
        String imgUrl = mMbpUserCardInfoGetVO.getMbpUserVO().getAvatar();
        if(EmptyUtils.isNotEmpty(imgUrl)){
            // The name view's tag holds the avatar URL without its query string, so the avatar
            // reloads only when the path part changes; avatar.png?x=1 followed by avatar.png?x=2
            // both reduce to avatar.png and skip the reload.
            String tag = (String) tvName.getTag();
            if(tag == null || !getImageUrl(imgUrl).equals(tag)){
                GlideHelper.loadImage(mContext,imgUrl,ivHeader);
                tvName.setTag(getImageUrl(imgUrl));
            }
        }


        // An isSuperVip value of 1 selects the super-VIP badge and level icon, and any other value
        // the regular ones; the value must not be null.
        imgVip.setBackgroundResource(mMbpUserCardInfoGetVO.getMbpUserVO().getIsSuperVip().equals("1") ? R.drawable.mb_member_svip : R.drawable.mb_member_vip);
        imgLevel.setBackgroundResource(mMbpUserCardInfoGetVO.getMbpUserVO().getIsSuperVip().equals("1") ? R.drawable.mb_member_svip_upgrade : R.drawable.mb_member_be_svip);
        tvSignature.setText(String.format("享受权限:%s", mMbpUserCardInfoGetVO.getEnjoyRights()));
        ForegroundColorSpan fairColorSpan = new ForegroundColorSpan(Color.parseColor("#AB896F"));
        // Empty amounts count as 0; non-empty ones must be integers for Integer.parseInt.
        int inviteVipAmount = EmptyUtils.isEmpty(mMbpUserCardInfoGetVO.getInviteVipAmount()) ? 0 : Integer.parseInt(mMbpUserCardInfoGetVO.getInviteVipAmount());
        int targetVipAmount = EmptyUtils.isEmpty(mMbpUserCardInfoGetVO.getTargetInviteVipAmount()) ? 0 : Integer.parseInt(mMbpUserCardInfoGetVO.getTargetInviteVipAmount());
        String countText = String.format("%d/%d", inviteVipAmount, targetVipAmount);
        SpannableStringBuilder count = new SpannableStringBuilder();
        count.append(countText);
        // Colors only the invited count before the slash: for 3 invited out of a target of 10 the
        // text is 3/10, and the span covers indexes 0 to 1, that is the 3.
        // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the color too.
        count.setSpan(fairColorSpan, 0, countText.split("/")[0].length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvFansCount.setText(count);
        tvMemberTips.setText(mMbpUserCardInfoGetVO.getTipInfo());

        imgLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the field at click time, so a card object replaced through the setter
                // after binding decides the destination.
                if(mMbpUserCardInfoGetVO.getMbpUserVO().getIsSuperVip().equals("1")){
                    mContext.startActivity(new Intent(mContext, MyLevelActivity.class));
                }else{
                    // Members who are not super VIP open a web page with a fixed address and
                    // title.
                    mContext.startActivity(new Intent(mContext, WebUrlActivity.class)
                            .putExtra(Constant.URL,"https://cdn.example/app/html/vipToSvipPage.html")
                            .putExtra(Constant.TITLE,"超级会员"));

                }
            }
        });

        tvUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amounts are the ones captured at bind time: reaching the target, for example
                // 10/10, triggers the upgrade callback, and anything below shows the upgrade tips
                // text.
                if(inviteVipAmount >= targetVipAmount){
                    if(onItemMaterialOrShareClickListener != null){
                        onItemMaterialOrShareClickListener.onUpgradeListener();
                    }
                } else{
                    if(onItemMaterialOrShareClickListener != null){
                        onItemMaterialOrShareClickListener.onTaskInfoTipsListener(mMbpUserCardInfoGetVO.getUpgrade());
                    }
                }
            }
        });
        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GiftListActivity.class));
            }
        });
        tvGetGifts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Certified users (isCert 1) go to the gift list; everyone else goes to identity
                // verification first.
                if (mMbpUserCardInfoGetVO.getMbpUserVO() != null && mMbpUserCardInfoGetVO.getMbpUserVO().getIsCert().equals("1")) {
                    mContext.startActivity(new Intent(mContext, GiftListActivity.class));
                } else {
                    mContext.startActivity(new Intent(mContext, PersonAuthActivity.class));
                }
            }
        });
        llMemberTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SignActivity.class));
            }
        });
        // The three info blocks each pass a different tips text from the card object to the same
        // tips callback.
        rlUpgradeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemMaterialOrShareClickListener != null){
                    onItemMaterialOrShareClickListener.onTaskInfoTipsListener(mMbpUserCardInfoGetVO.getUpgrade());
                }
            }
        });
        rlRecommendInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemMaterialOrShareClickListener != null){
                    onItemMaterialOrShareClickListener.onTaskInfoTipsListener(mMbpUserCardInfoGetVO.getRecommendReward());
                }
            }
        });
        rlGetInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemMaterialOrShareClickListener != null){
                    onItemMaterialOrShareClickListener.onTaskInfoTipsListener(mMbpUserCardInfoGetVO.getRealNameAuthentication());
                }
            }
        });
    }

    // 绑定代理类型
    private void bindAgentData(BaseQuickViewHolder holder, int position) {
        ImageView ivBg = holder.getView(R.id.iv_bg);
        ImageView ivHeader = holder.getView(R.id.iv_header);
        TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvId = holder.getView(R.id.tv_id);
        TextView tvSignature = holder.getView(R.id.tv_signature);
        ImageView imgSignature = holder.getView(R.id.img_signature);
        ImageView imgLevel = holder.getView(R.id.img_level);
        LinearLayout llFans = holder.getView(R.id.ll_fans);
        LinearLayout llFollow = holder.getView(R.id.ll_follow);
        LinearLayout llPopularity = holder.getView(R.id.ll_popularity);
        TextView tvFansCount = holder.getView(R.id.tv_fans_count);
        TextView tvFollowCount = holder.getView(R.id.tv_follow_count);
        TextView tvPopularityCount = holder.getView(R.id.tv_popularity_count);
        TextView tvFansCountText = holder.getView(R.id.tv_fans_count_text);
        TextView tvFollowCountText = holder.getView(R.id.tv_follow_count_text);
        TextView tvPopularityCountText = holder.getView(R.id.tv_popularity_count_text);
        ImageView ivShareQrCode = holder.getView(R.id.iv_share_qr_code);
        TextView tvTips = holder.getView(R.id.tv_tips);
        LinearLayout llTips = holder.getView(R.id.ll_tips);

        // Level F returns here after the background has been drawn; every other level gets the
        // full agent card.
        GlideHelper.loadImageAndBg(mContext, mMbpUserCardInfoGetVO.getBackGroundImage(),ivBg,R.drawable.mb_agent_m5_bg);
        MbpUserVO mbpUserVO = mMbpUserCardInfoGetVO.getMbpUserVO();
        if(mbpUserVO==null||mbpUserVO.getMemberLevel().equals("F")) {
            return;
        }
        tvName.setText(mMbpUserCardInfoGetVO.getMbpUserVO().getName());
        tvLevel.setText(mMbpUserCardInfoGetVO.getMbpUserVO().getMemberName());
        tvId.setText(String.format("ID:%s",mMbpUserCardInfoGetVO.getMbpUserVO().getInviteCode()));

        String imgUrl = mMbpUserCardInfoGetVO.getMbpUserVO().getAvatar();
        if(EmptyUtils.isNotEmpty(imgUrl)){
            String tag = (String) tvName.getTag();
            if(tag == null || !getImageUrl(imgUrl).equals(tag)){
                GlideHelper.loadImage(mContext,imgUrl,ivHeader);
                tvName.setTag(getImageUrl(imgUrl));
            }
        }

        // An empty personal signature is replaced by a fixed placeholder text.
        String signature = EmptyUtils.isEmpty(mMbpUserCardInfoGetVO.getMbpUserVO().getPersonalSignature()) ? "这个人很懒！！！"
                : mMbpUserCardInfoGetVO.getMbpUserVO().getPersonalSignature();
        tvSignature.setText(String.format("个性签名:%s", signature));

        // Only level A counts as agent: it sets the selected state on the name, id, level, QR code
        // and counts, and the opposite state on the count labels and the signature.
        boolean isAgent = mMbpUserCardInfoGetVO.getMbpUserVO().getMemberLevel().equals("A");
        tvLevel.setSelected(isAgent);
        imgLevel.setSelected(isAgent);
        tvName.setSelected(isAgent);
        tvId.setSelected(isAgent);
        ivShareQrCode.setSelected(isAgent);
        tvFansCount.setSelected(isAgent);
        tvFollowCount.setSelected(isAgent);
        tvPopularityCount.setSelected(isAgent);

        tvFansCountText.setSelected(!isAgent);
        tvFollowCountText.setSelected(!isAgent);
        tvPopularityCountText.setSelected(!isAgent);
        tvSignature.setSelected(!isAgent);


        tvTips.setText(mMbpUserCardInfoGetVO.getTipInfo());
        tvFollowCount.setText(mMbpUserCardInfoGetVO.getFollowGoodsCount());
        tvFansCount.setText(mMbpUserCardInfoGetVO.getFansAmount());
        tvPopularityCount.setText(mMbpUserCardInfoGetVO.getPopularityAmount());

        llTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SignActivity.class));
            }
        });

        imgLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到等级详情页
                mContext.startActivity(new Intent(mContext, MyLevelActivity.class));
            }
        });
        imgSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, PersonDataActivity.class));
            }
        });

        // Fans and popularity show tips text through the shared callback, while follows go to the
        // followed-goods callback.
        llFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemMaterialOrShareClickListener != null){
                    onItemMaterialOrShareClickListener.onTaskInfoTipsListener(mMbpUserCardInfoGetVO.getFans());
                }
            }
        });

        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemMaterialOrShareClickListener != null){
                    onItemMaterialOrShareClickListener.onFollowGoodsListener();
                }
            }
        });

        llPopularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemMaterialOrShareClickListener != null){
                    onItemMaterialOrShareClickListener.onTaskInfoTipsListener(mMbpUserCardInfoGetVO.getPopularity());
                }
            }
        });

        ivShareQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ShareActivity.class));
            }
        });
    }

    /**
     * Binds nothing; hidden Ad rows and unrecognized types end here and show their layout unbound.
     */
    private void bindDefaultData(BaseQuickViewHolder holder, HomeIndex item, int position) {

    }

    /**
     * Delegates to the base class, as does getItemViewType below.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Each row supplies its own span size from its data, so the grid can mix full-width and
     * partial rows; the position indexes mData directly.
     */
    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
        return mData.get(i).getSpanSize();
    }

    /**
     * 点击进行跳转
     */
    public void clickItem(HomeIndex.NavArrayBean iconBean) {
        // Logs the whole entry as JSON, then dispatches on its target; a target not listed below
        // does nothing.
        LogUtils.e("------点击的跳转------"+new Gson().toJson(iconBean));
        // Entries without a target are ignored.
        if (iconBean.getTarget() == null) return;
        switch (iconBean.getTarget()) {
            case "goodsSearch":
                // goodsSearch uses targetName as the search text, while goods and cat take
                // targetId.
                ARouter.getInstance().build("/app/page/goods_search")
                        .withString(Constant.SEARCH_STRING, iconBean.getTargetName()).navigation();
                break;
            case "goods":
                ARouter.getInstance().build("/app/page/goods_details")
                        .withString(Constant.GOODSID, iconBean.getTargetId()).navigation();
                break;
            case "cat":
                ARouter.getInstance().build("/app/page/cat")
                        .withString(Constant.CATID, iconBean.getTargetId())
                        .withString(Constant.TITLE, iconBean.getTargetName())
                        .navigation();
                break;
            case "html":
                // html opens a web page whose address is targetName, titled with the entry's
                // title, navigating with the context returned by ContextUtil.
                ARouter.getInstance().build("/app/page/html")
                        .withString(Constant.URL, iconBean.getTargetName())
                        .withString(Constant.TITLE, iconBean.getTitle())
                        .navigation(ContextUtil.getContext());
                break;
            case "route":
                String targetName = iconBean.getTargetName();
                // route turns targetName into a map: routerPath is the page to open and, for pool
                // details, poolId is its argument. An empty path stops here.
                Map<String, String> routeNameMap = RouteUtils.getRoute(targetName);
                String routerPath = routeNameMap.get("routerPath");
                if(EmptyUtils.isEmpty(routerPath)){
                    return;
                }
                LogUtils.e("--路由s--"+routerPath);
                // The material and task lists need a stored token; without one the listener is
                // asked to handle login and navigation is skipped.
                if (routerPath.equals("/app/page/material_list") || routerPath.equals("/app/page/task_list")) {
                    if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                        if(onItemMaterialOrShareClickListener != null){
                            onItemMaterialOrShareClickListener.onMyMaterialClickListener(); // 去登录
                        }
                        return;
                    }
                    ARouter.getInstance().build(routerPath).navigation();
                }else if (routerPath.equals("/app/page/cat_list")) {
                    // The category list receives the id given to the constructor or to setMbmId.
                    ARouter.getInstance().build(routerPath).withString(Constant.MBMID_STRING, curMbmId).navigation();
                } else if (routerPath.equals("/app/page/pool_detail")) {
                    // Without a token, pool detail opens the login page directly instead of going
                    // through the listener.
                    if (TextUtils.isEmpty(Prefer.getInstance().getToken())) {
                        ARouter.getInstance().build("/app/page/login").navigation();
                        return;
                    }
                    ARouter.getInstance().build(routerPath).withString(Constant.POOLID, routeNameMap.get("poolId")).navigation();
                } else {
                    ARouter.getInstance().build(routerPath).navigation();
                }
                break;
            case "microPage":
                // microPage passes targetName as the micro page id.
                ARouter.getInstance().build("/app/page/micropage").withString(Constant.MICROPAGE_ID,iconBean.getTargetName()).navigation();
                break;
            case "pageLink":// 跳三方小程序
                if(onItemMaterialOrShareClickListener != null){
                    // The mini program path is targetName; when the entry has no app id, the
                    // stored one is used instead.
                    onItemMaterialOrShareClickListener.onGoThreeAppletClickListener(iconBean.getTargetName(),
                            TextUtils.isEmpty(iconBean.getAppId()) ? Prefer.getInstance().getWxPathName() : iconBean.getAppId());
                }
                break;
        }
    }

    /**
     * 跳转商品详情
     */
    private void clickGoodsItem(BsGoodsVO item) {
        // Opens goods details for the given goods' id; every goods card's tap comes here.
        ARouter.getInstance().build("/app/page/goods_details")
                .withString(Constant.GOODSID, item.getId()).navigation();
    }

    /**
     * 计算倒计时相隔的时间
     *@param old 开始时间
     * @param recent 结束时间
     *@return 相隔的毫秒数
     */
    public static long timeDifference(String old, String recent) {
        // Returns end minus start in milliseconds: an end time one hour after the start gives
        // 3,600,000, and an end before the start gives a negative number. Empty input returns 0,
        // as does text not matching the pattern, because the ParseException is caught and the
        // initial 0 is returned.
        if (EmptyUtils.isEmpty(old) || EmptyUtils.isEmpty(recent)) return 0;
        // Both strings are parsed with the same formatter and time zone, so the zone cancels out
        // in the difference.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long timeDifference = 0;
        try {
            Date dOld = sdf.parse(old);
            Date dNew = sdf.parse(recent);
            timeDifference = dNew.getTime() - dOld.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeDifference;
    }

    /**
     * @param height 高宽比
     * @return 1/height 四舍五入保留两位小数，height 不大于 0 时返回 0
     */
    public static float getCurHeight(float height) {
        // Returns the inverse ratio rounded half up to two decimals: 0.5 gives 2.00, 0.3 gives
        // 3.333… rounded to 3.33, and 0.6 gives 1.666… rounded to 1.67. Zero or negative input
        // returns 0, which also avoids dividing by zero.
        if (new BigDecimal(height).compareTo(BigDecimal.ZERO) > 0) {
            // 1/height is computed in float before BigDecimal wraps it, so the rounding applies to
            // the float result.
            BigDecimal b = new BigDecimal(1/height);
            return b.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
        }
        return 0;
    }

    /**
     * 任务列表
     */
    public void setTaskVOList(List<TaskVO> taskVOList) {
        // Replaces the reference without notifying anyone; the new list appears at the next bind
        // of the task row, for example a payload refresh at getTaskPosition(), where the JSON
        // comparison picks up the change.
        this.taskVOList = taskVOList;
    }

    /**
     * 短视频
     */
    public void setVideoList(List<MbpVideoVO> videoList) {
        this.videoList = videoList;
    }

    /**
     * 直播列表
     */
    public void setLiveList(List<MbLiveListVO> liveList) {
        this.liveList = liveList;
    }

    /**
     * 跑马灯
     */
    public void setBizInfoListVOS(List<BizInfoListVO> bizInfoListVOS) {
        // Same notify-later rule as the other setters; passing null would break the size() calls
        // in the marquee bind and in setIsScrolling.
        this.bizInfoListVOS = bizInfoListVOS;
    }

    /**
     * 用户卡片信息
     */
    public void setMbpUserCardInfoGetVO(MbpUserCardInfoGetVO mbpUserCardInfoGetVO) {
        // The card binders dereference this object immediately, so it must not be null; click
        // handlers read the field later and therefore see any replacement.
        this.mMbpUserCardInfoGetVO = mbpUserCardInfoGetVO;
    }

    /**
     * Actions the host must perform, such as login, sharing, media playback or showing tips; the
     * adapter null-checks the listener before each call.
     */
    public interface  OnItemMaterialOrShareClickListener{

        // 未登录时点击素材或任务列表
        void onMyMaterialClickListener();

        // 去商品详情的素材页面
        void onMaterialClickListener(String goodsId,String source);

        // 分享商品
        void onShareClickListener(BsGoodsVO goodsVO);

        // 执行任务
        void onDoTaskClickListener(TaskVO taskVO, int position);

        // 点击短视频
        void onVideoClickListener(int position, List<MbpVideoVO> videoList);

        // 直播分享 直播点击
        void onLiveClickListener(int type, int position, List<MbLiveListVO> liveList);

        // 打开微信小程序
        void onGoThreeAppletClickListener(String targetName, String appId);

        // 升级会员
        void onUpgradeListener();

        // 查看任务提示
        void onTaskInfoTipsListener(String msg);

        // 更多直播
        void onLiveMoreClickListener();

        void onLoadDataListener(String targetName);

        // 关注的商品
        void onFollowGoodsListener();
    }

    private String getImageUrl(String imgUrl){
        // split takes a regular expression, and [?] is a character class matching a literal
        // question mark; a URL without one comes back whole.
        String[] split = imgUrl.split("[?]"); // 去掉 url 的查询参数
        LogUtils.e("-------头像url------"+split[0]);
        return split[0];
    }

    /**
     * 处理滑动时 banner 与跑马灯的播放
     */
    public void setIsScrolling(boolean scrolling) {
        // While scrolling, autoplay of the remembered banners and the marquee's flipping stop, and
        // they resume when scrolling ends; the null checks cover banners that were never bound.
        isScrolling = scrolling;
        if(isScrolling){ // 滑动时停止播放
            if(mTopBanner != null){
                mTopBanner.stopAutoPlay();
            }
            if(mBanner != null){
                mBanner.stopAutoPlay();
            }
            if(mBanner1 != null){
                mBanner1.stopAutoPlay();
            }
            if(mBanner2 != null){
                mBanner2.stopAutoPlay();
            }
            if(marqueeView != null && marqueeView.isFlipping()){
                marqueeView.stopFlipping();
            }
        }else{ // 继续播放图片
            if(mTopBanner != null){
                mTopBanner.startAutoPlay();
            }
            if(mBanner != null){
                mBanner.startAutoPlay();
            }
            if(mBanner1 != null){
                mBanner1.startAutoPlay();
            }
            if(mBanner2 != null){
                mBanner2.startAutoPlay();
            }
            // The marquee restarts only if it has messages, so an empty list never starts
            // flipping.
            if(marqueeView != null && !marqueeView.isFlipping()){
                if(bizInfoListVOS.size() > 0){
                    marqueeView.startFlipping();
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseQuickViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Without payloads the row gets a full bind through the two-argument onBindViewHolder.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,position);
        }else{ // payloads 不为空时，执行局部刷新
            LogUtils.e("--重写onBindViewHolder--"+payloads);
            // Only the first payload's class is examined and the payload object itself is ignored:
            // the section rebinds from the adapter's fields, so the matching setter must be called
            // before notifying. An unrecognized payload leaves the row unchanged.
            if(payloads.get(0) instanceof TaskVO){
                bindTaskData(holder,position);
            }else if(payloads.get(0) instanceof MbpVideoVO){
                bindVideoListData(holder,position);
            }else if(payloads.get(0) instanceof MbLiveListVO){
                bindWXLiveListData(holder,position);
            }else if(payloads.get(0) instanceof  BizInfoListVO){
                bindMarqueeViewData(holder,position);
            }else if(payloads.get(0) instanceof MbpUserCardInfoGetVO){
                bindMemberOrAgentData(holder,position); // 会员或代理
            }
        }
    }
}
