/*
 * Creates the live pusher with a default config, starts its camera preview in the layout's
 * SurfaceView, and hands the same instance to a fragment placed in the container. The activity
 * keeps ownership and destroys the pusher in onDestroy.
 */
package com.elrovia.mb.ui.activity.community.livepush;

import android.view.SurfaceView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.base.BaseActivity;

/**
 * 主播推流页：持有推流实例和相机预览，操作界面为 LiveNewPushFragment
 */
public class LiveNewPushActivity extends BaseActivity {
    /**
     * Shared with the fragment by reference, but only onDestroy here destroys it.
     */
    private AlivcLivePusher mAlivcLivePusher;

    @Override
    protected int setLayout() {
        return R.layout.activity_live_new_push;
    }

    @Override
    public void initTitle() {
    }

    @Override
    protected void initData() {
        mAlivcLivePusher = new AlivcLivePusher();
        // init must run before startPreview uses the pusher.
        mAlivcLivePusher.init(getApplicationContext(), new AlivcLivePushConfig());
        SurfaceView previewView = findViewById(R.id.preview_view);
        mAlivcLivePusher.startPreview(previewView);
        LiveNewPushFragment fragment = LiveNewPushFragment.newInstance();
        fragment.setAlivcLivePusher(mAlivcLivePusher);
        // commitAllowingStateLoss does not throw if the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    public AlivcLivePusher getLivePusher() {
        return mAlivcLivePusher;
    }

    @Override
    protected void onDestroy() {
        // The null check and reset make a second destroy a no-op, and getLivePusher returns null
        // afterwards.
        if (mAlivcLivePusher != null) {
            mAlivcLivePusher.destroy();
            mAlivcLivePusher = null;
        }
        super.onDestroy();
    }

    /**
     * 推流暂停状态回调（LiveNewPushFragment 停止推流时通知）
     */
    public interface PauseState {
        void updatePause(boolean pause);
    }
}
