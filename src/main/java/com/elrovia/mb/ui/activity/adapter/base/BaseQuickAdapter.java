/*
 * Generic RecyclerView adapter that lays out an optional header row, then the data rows, then an
 * optional footer row. When an empty view is set and the data list is empty, a single empty row
 * replaces all of them. The header and the footer are each one vertical LinearLayout holding every
 * added view, so each takes at most one position, and an adapter position becomes a data index by
 * subtracting getHeaderLayoutCount(). Binding a data row calls the subclass's convert and, on the
 * last row, may request more data; the caller ends that request with loadMoreComplete, loadMoreEnd
 * or loadMoreFail. Clicks, first-appearance animations and grid span sizes are also handled here.
 */
package com.elrovia.mb.ui.activity.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用列表适配器: 一个布局 + 数据列表, 子类在 convert 中绑定每一项。
 * 支持头部/尾部 View、空布局、加载更多、条目与子 View 点击、进场动画和 Grid 的 span 设置。
 */
public abstract class BaseQuickAdapter<T, K extends BaseQuickViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Animation type for openLoadAnimation; 0 leaves animation off.
     */
    public static final int SLIDEIN_BOTTOM = 3;
    /**
     * These three reserved view types mark the special rows, so the values a subclass returns from
     * getDefItemViewType must differ from them.
     */
    private static final int HEADER_VIEW = 0x00000111;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    /**
     * setNewData replaces this with the caller's list itself, so the caller and the adapter then
     * share one list object.
     */
    protected List<T> mData = new ArrayList<>();
    protected int mLayoutResId;
    private RecyclerView mRecyclerView;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private SpanSizeLookup mSpanSizeLookup;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    private boolean mLoadMoreEnd;

    private int mAnimationType;
    /**
     * Highest layout position already animated; only rows beyond it animate, so each row animates
     * once while scrolling down.
     */
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item, int position);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    /**
     * Keeps the RecyclerView, which setEmptyView needs for its context and autoLoadMore uses to
     * post the callback.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
        recyclerView.setAdapter(this);
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Indexes out of range return null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        // Clearing the end flag lets load-more run again on the new data, and -1 lets every row
        // animate again.
        mLoadMoreEnd = false;
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // newData must be non-null, because addAll throws on null.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        // The index is shifted by the header row: with a header present, data index 2 is adapter
        // position 3.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    // ---------- 头部 / 尾部 / 空布局 ----------

    public int getHeaderLayoutCount() {
        // The header container counts as one row however many views it holds, and as zero when it
        // is absent or empty.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        // The container is created lazily, using the first header's context.
        if (mHeaderLayout == null) mHeaderLayout = newContainer(header.getContext());
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        // Clears the existing container so that only this header remains.
        if (mHeaderLayout != null) mHeaderLayout.removeAllViews();
        addHeaderView(header);
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) mFooterLayout = newContainer(footer.getContext());
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        if (mFooterLayout != null) mFooterLayout.removeAllViews();
        addFooterView(footer);
    }

    private LinearLayout newContainer(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView layout params are used because the container itself becomes an item view.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * 数据为空时显示的布局; 需先 bindToRecyclerView
     */
    public void setEmptyView(int layoutResId) {
        // one container keeps the empty row, so a later empty view (e.g. a search's after its loading one) replaces it
        if (mEmptyView == null) {
            mEmptyView = new FrameLayout(mRecyclerView.getContext());
            mEmptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((FrameLayout) mEmptyView).removeAllViews();
        // Inflating with attachToRoot set to true puts the layout inside the container, which
        // stays the single view for the empty row.
        LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, (FrameLayout) mEmptyView, true);
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        // When this is true, the empty row also hides headers and footers, because getItemCount
        // returns 1.
        return mEmptyView != null && mData.isEmpty();
    }

    // ---------- 加载更多 ----------

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mLoadMoreListener = listener;
        // Setting a listener also turns load-more on.
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadMoreComplete() {
        mLoading = false;
        mLoadMoreEnd = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    public void loadMoreFail() {
        // Only clears the loading flag, so the next bind of the last row requests more again.
        mLoading = false;
    }

    private void autoLoadMore(int dataPosition) {
        // A request fires only when the last data index is bound, a listener is set, load-more is
        // enabled, no load is running and the end has not been reached; with 20 items, only
        // dataPosition 19 can trigger it.
        if (dataPosition != mData.size() - 1 || mLoadMoreListener == null || !mLoadMoreEnable || mLoading || mLoadMoreEnd) {
            return;
        }
        // The flag is set before the request, so further binds of the last row start nothing until
        // complete, end or fail is called.
        mLoading = true;
        if (mRecyclerView != null) {
            // Posted so the listener runs after the current bind pass rather than inside
            // onBindViewHolder.
            mRecyclerView.post(() -> mLoadMoreListener.onLoadMoreRequested());
        } else {
            mLoadMoreListener.onLoadMoreRequested();
        }
    }

    // ---------- 点击 / 动画 / span ----------

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    /**
     * 条目第一次出现时的动画: 2 缩放, 3 从底部滑入, 其他为渐显
     */
    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    // ---------- RecyclerView.Adapter ----------

    @Override
    public int getItemCount() {
        // One position holds the empty view.
        if (showEmpty()) return 1;
        // For example, a header, 10 items and no footer give 11 positions.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) return EMPTY_VIEW;
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int dataPosition = position - headers;
        // With one header row, position 1 maps to data index 0, and every position past the data
        // is the footer.
        if (dataPosition < mData.size()) return getDefItemViewType(dataPosition);
        return FOOTER_VIEW;
    }

    /**
     * All data rows get type 0 unless a subclass overrides this.
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is refreshed from the parent, so inflation works even without
        // bindToRecyclerView.
        mContext = parent.getContext();
        View view;
        if (viewType == HEADER_VIEW) {
            // The same container instance is reused for every holder of its type, so it is first
            // taken off any earlier parent.
            view = detach(mHeaderLayout);
        } else if (viewType == FOOTER_VIEW) {
            view = detach(mFooterLayout);
        } else if (viewType == EMPTY_VIEW) {
            view = detach(mEmptyView);
        } else {
            view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        K holder = (K) new BaseQuickViewHolder(view);
        // The adapter reference lets the holder's child-click listeners reach this adapter.
        holder.adapter = this;
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW) {
            view.setOnClickListener(v -> {
                // The layout position is read at click time, and subtracting the header row gives
                // the data index; negative results are ignored.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && position >= 0) mOnItemClickListener.onItemClick(this, v, position);
            });
        }
        return holder;
    }

    private View detach(View view) {
        ViewParent parent = view.getParent();
        // A view that already has a parent cannot be added to another, so it is removed from the
        // old one first.
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int type = holder.getItemViewType();
        // The special rows are fixed containers with nothing to bind.
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) return;
        int dataPosition = position - getHeaderLayoutCount();
        convert(holder, mData.get(dataPosition), dataPosition);
        // Checked after convert, so the last row is bound before more data is requested.
        autoLoadMore(dataPosition);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // In a staggered grid, the special rows span every column.
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        // Rows at or above the furthest animated position are skipped, so scrolling back up does
        // not replay animations.
        if (mAnimationType != 0 && holder.getLayoutPosition() > mLastAnimatedPosition) {
            mLastAnimatedPosition = holder.getLayoutPosition();
            View v = holder.itemView;
            Animator animator;
            switch (mAnimationType) {
                // Type 2 scales from half size, SLIDEIN_BOTTOM slides up by the row's measured
                // height, and any other non-zero type fades in.
                case 2:
                    animator = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f),
                            PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
                    break;
                case SLIDEIN_BOTTOM:
                    animator = ObjectAnimator.ofFloat(v, "translationY", v.getMeasuredHeight(), 0);
                    break;
                default:
                    animator = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
                    break;
            }
            // Every animation type runs for 300 ms.
            animator.setDuration(300).start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Replaces any lookup the grid already had. The special rows take the full span count,
            // for example all 3 columns.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) {
                        return gridManager.getSpanCount();
                    }
                    // A custom lookup receives the data index, so adapter position 4 with a header
                    // becomes 3; without a custom lookup, each data row takes one column.
                    return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                }
            });
        }
    }
}
