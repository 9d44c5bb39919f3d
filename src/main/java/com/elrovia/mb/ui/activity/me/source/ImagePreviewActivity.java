/*
 * Shows the image URLs passed in the launching intent as a swipeable pager with a row of dot
 * indicators, and lets a logged-in user save the page on screen to the photo album. initData finds
 * the views, reads the list and start index, and returns early if the list is empty. Otherwise it
 * attaches the adapter, builds one dot per image, then wires the page listener, the scaling
 * transformer and the save button. mCurrentPosition is shared: page selection writes it and saving
 * reads it. Save results come back as messages to mHandler, which shows a toast.
 */
package com.elrovia.mb.ui.activity.me.source;

import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.video.common.utils.FastClickUtil;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.adapter.ImagePreviewAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.MyHandler;
import com.elrovia.mb.widget.nineimg.CustomViewPager;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ImagePreviewActivity extends BaseActivity implements ImagePreviewAdapter.OnImageClickListener {

    /**
     * Request code passed to EasyPermissions when the permissions in params are not yet granted.
     */
    private static final int PERMISSION_SD=110;

    private CustomViewPager viewPager;
    private ImagePreviewAdapter adapter;
    private LinearLayout main_linear;
    private int mStartPosition;
    /**
     * Index of the page on screen; it starts at the intent's start index and changes on each page
     * selection.
     */
    private int mCurrentPosition=0;
    private List<String> imageList;
    private int itemPosition;
    private ImageView imgSave;

    private MyHandler mHandler;
    /**
     * Message codes sent to mHandler by the save listener.
     */
    private static final int SAVE_SUCCESS=0X0;
    private static final int SAVE_FAILURE=0X1;


    @Override
    protected int setLayout() {
        return R.layout.activity_nineimage_preview;
    }

    @Override
    public void initTitle() {
        StatusTextColorUtils.setStatusTextColor(false,this);
        initHandle();
    }

    private void initHandle() {
        mHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                // Any other message code is ignored by this switch.
                super.handleMessage(msg);
                switch (msg.what) {
                    case SAVE_SUCCESS:
                        showCustomToast(ImagePreviewActivity.this,"已保存相册");
                        break;
                    case SAVE_FAILURE:
                        showCustomToast(ImagePreviewActivity.this,"保存失败,请稍后再试");
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        initView();
        // Views are looked up first because renderView, called from getIntentData, uses viewPager
        // and main_linear.
        getIntentData();
    }

    private void initView() {
        viewPager = (CustomViewPager) findViewById(R.id.imageBrowseViewPager);
        main_linear=(LinearLayout)findViewById(R.id.main_linear);
        imgSave=(ImageView)findViewById(R.id.img_save);
    }

    private void getIntentData() {
        mStartPosition = getIntent().getIntExtra(Constant.START_IAMGE_POSITION,0);
        mCurrentPosition=mStartPosition;
        itemPosition = getIntent().getIntExtra(Constant.START_ITEM_POSITION,0);
        // A missing extra yields null, which renderView handles by closing the screen.
        imageList = getIntent().getStringArrayListExtra("imageList");
        renderView();
    }

    private void renderView() {
        // For a null or empty list, the activity finishes before any dots exist, so setListener's
        // getChildAt calls are never reached with no children.
        if (imageList == null||imageList.size()==0) {
            ToastUtil.showToast(this,"图片集合为空,请重试");
            finish();
            return;
        }
        adapter = new ImagePreviewAdapter(this, imageList, this);
        viewPager.setAdapter(adapter);
        // This is set before the page listener is added in setListener, so no onPageSelected fires
        // for the start page.
        viewPager.setCurrentItem(mCurrentPosition);
        main_linear.setVisibility(View.VISIBLE);
        getData();
    }

    /**
     * 初始化显示自定义指示器
     */
    private void getData(){
        // One dot per image, so child i of main_linear matches page i, and all dots start
        // disabled.
        for(String str :imageList){
            View indicator_view=new View(this);
            indicator_view.setBackgroundResource(R.drawable.indicator);
            indicator_view.setEnabled(false);
            //设置指示器点的宽度和高度
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(15,15);
            // LayoutParams sizes are in pixels: each dot is 15×15, and every dot but the first
            // gets a 15 px left gap.
            if(main_linear.getChildCount()>0){
                //这里设置除了第一个圆点外的其他圆点的left距离
                params.leftMargin=15;
            }
            main_linear.addView(indicator_view,params);
        }
       setListener();
    }

    /**
     * Disables every dot except positon, relying on main_linear having one child per image.
     */
    private void hideAllIndicator(int positon){
        for(int i=0;i<imageList.size();i++){
            if (i!=positon){
                main_linear.getChildAt(i).setEnabled(false);
            }
        }
    }


    private void setListener() {
        //选中当前位置的指示器
        main_linear.getChildAt(mCurrentPosition).setEnabled(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                //将其他圆点false掉
                hideAllIndicator(i);
                //选中对应的控件
                main_linear.getChildAt(i).setEnabled(true);
                mCurrentPosition=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //设置ViewPager滑动效果
        viewPager.setPageTransformer(false, (view, position) -> {

            //在此处处理页面的位置更改
            float v;
            // Worked example: position 0 gives v=1 and scale 1.0; position ±1 gives v=0 and scale
            // 0.5; position -0.5 gives v=0.5 and scale 0.75.
            v = Math.abs(Math.abs(position) - 1.0f);
            float scaleFactor = v / 2 + 0.5f;
            //设置缩放
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        });

        imgSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to the login screen instead of saving.
                if (!userIsLogin()) {
                    launch(LoginActivity.class);
                    return;
                }
                // Only clicks that isFastClick does not flag go on to save.
                if (!FastClickUtil.isFastClick()){
                    saveImg();
                }
            }
        });

    }

    private void saveImg() {
        // Guards the index against the list size before reading the URL.
        if (mCurrentPosition<imageList.size()){
            // If the permissions are missing, they are requested with PERMISSION_SD and this click
            // saves nothing.
            if (EasyPermissions.hasPermissions(this, params)){
               downLoadSource(imageList.get(mCurrentPosition));
            }else {
                EasyPermissions.requestPermissions(this, "为了您更好使用该应用，请允许获取以下权限",PERMISSION_SD, params);
            }
        }
    }

    private void downLoadSource(String url) {
        FileSaveUtils.startDownSourceImg(this,1);
        FileSaveUtils.saveSingleImageToPhotos(this, url, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                // The null check drops results that arrive after onDestroy has cleared mHandler.
                if (mHandler!=null){
                    mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
                }
            }

            @Override
            public void onFail() {
                if (mHandler!=null){
                    mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending message, so no toast is posted after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onImageClick(android.view.View view) {
          // Tapping an image closes the preview.
          finish();
    }
}
