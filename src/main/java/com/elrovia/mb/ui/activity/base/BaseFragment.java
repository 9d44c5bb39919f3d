/*
 * Base class for fragments that tracks real visibility so data can be loaded lazily. A fragment
 * counts as visible only when its user-visible hint is set and it is not hidden. dispatchVisible
 * reacts only to changes: it runs loadData the first time the fragment becomes visible after a
 * view is created, and reports each change through onVisible. Changes are ignored until
 * onActivityCreated marks the view ready, and onDestroyView resets the flags so a recreated view
 * loads again.
 */
package com.elrovia.mb.ui.activity.base;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.utils.Prefer;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment 基类: onCreateView 加载 getLayoutRes 布局、绑定 ButterKnife、注册 RxBus 后调 initView
 * (自己重写 onCreateView 的子类自己注册);
 * 第一次对用户可见时调 loadData (懒加载), 之后每次可见性改变调 onVisible。
 */
public abstract class BaseFragment extends Fragment {

    // 拍照/选图要的权限
    protected String[] params = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    // 下载保存要的权限
    protected String[] downLoadParams = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Unbinder unbinder;
    /**
     * Records the RxBus registration, so onDestroyView unregisters only what onCreateView
     * registered.
     */
    private boolean isRegistered;
    private boolean isViewCreated;
    private boolean isLoaded;
    private boolean isVisibleState;

    protected int getLayoutRes() {
        // Subclasses that keep this onCreateView must return a real layout id here.
        return 0;
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    /**
     * 可见性改变时调用, isVisible 为当前是否可见
     */
    protected void onVisible(boolean isVisible) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        RxBus.get().register(this);
        isRegistered = true;
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // First point at which visibility is reported, because earlier hint changes are skipped
        // while no view exists.
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is skipped here and picked up by
        // onActivityCreated.
        if (isViewCreated) dispatchVisible(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide transactions; the fragment counts as visible only if it is shown
        // and its hint is set.
        if (isViewCreated) dispatchVisible(!hidden && getUserVisibleHint());
    }

    private void dispatchVisible(boolean visible) {
        // Repeated reports of the same state are dropped, so onVisible runs only when visibility
        // changes.
        if (visible == isVisibleState) return;
        isVisibleState = visible;
        // loadData runs once per created view, before the first onVisible(true).
        if (visible && !isLoaded) {
            isLoaded = true;
            loadData();
        }
        onVisible(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Reset so that loadData runs again when the view is recreated.
        isLoaded = false;
        isVisibleState = false;
        if (isRegistered) {
            RxBus.get().unregister(this);
            isRegistered = false;
        }
        if (unbinder != null) {
            // Releases the ButterKnife bindings so the fields stop holding the destroyed views.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions deliver the results to this fragment's callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void launch(Class<?> clazz) {
        // getActivity() is null once detached, so call this only while the fragment is attached.
        startActivity(new Intent(getActivity(), clazz));
    }

    public boolean userIsLogin() {
        return !TextUtils.isEmpty(Prefer.getInstance().getToken());
    }

    public int getStatusBarHeight() {
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
