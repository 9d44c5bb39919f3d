/*
 * Shows a filter list as a drop-down PopupWindow under an anchor view, with an optional keyword
 * search row and paged loading, and reports user actions through OnListCkickListence.
 * showSelectList builds the SearchDropAdapter and the popup. The setters called afterwards feed
 * more pages, switch the empty view or end loading, and do nothing until showSelectList has
 * created the adapter. showName and selectName should be set before a row is tapped, since they
 * decide which field of the tapped item is shown and which is sent to search.
 */
package com.elrovia.mb.widget.orderscreen;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;

import java.util.List;

/**
 * 公共筛选下拉
 */
public class DropDownMenu {

    private Context sContext;

    private PopupWindow popupWindow;

    private SearchDropAdapter searchAdapter;

    /**
     * Receives the search, paging, clear and selection callbacks wired up in showSelectList.
     */
    private final OnListCkickListence mListener;

    private int indexColor;

    /**
     * When true, the dissmiss view inside the popup is shown and closes the popup on click; when
     * false it is hidden.
     */
    private Boolean showShadow = true;

    /**
     * Number of rows visible before the list scrolls; the list height is set to itemNum * 40 dp,
     * so 6 rows give 240 dp.
     */
    private int itemNum = 6;
    private View dissmiss;

    private DropDownMenu(Context context, OnListCkickListence mListener) {
        sContext = context;
        this.mListener = mListener;
    }

    /**
     * Always builds a new menu. Each menu keeps its own context, and no menu is retained
     * between calls.
     */
    public static DropDownMenu getInstance(Context context, OnListCkickListence mListener) {

        return new DropDownMenu(context, mListener);
    }

    /**
     * Key passed to getShowKey for the text put on modifyText and for the second search argument;
     * "name" picks the item's name, and any other value picks its id.
     */
    private String showName;
    /**
     * Key passed to getShowKey for the first search argument, following the same name-or-id rule.
     */
    private String selectName;

    public void showSelectList(final View view, List<OrderSearchBean> itemsBeen, final View dropview, final TextView modifyText,
                               final String type, boolean isUserSearch) {
        // The same inflated view may be passed on each call, so it is detached from its previous
        // parent; a view that still has a parent cannot become the popup's content.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        LinearLayout ll = view.findViewById(R.id.ll_search);

        RecyclerView rv = view.findViewById(R.id.listview);
        ClearWriteEditText et = view.findViewById(R.id.et_search);
        TextView tv_button = view.findViewById(R.id.tv_search);
        rv.setLayoutManager(new LinearLayoutManager(sContext, LinearLayoutManager.VERTICAL, false));
        ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
        layoutParams.height = DisplayUtils.dip2px(sContext, itemNum * 40);
        rv.setLayoutParams(layoutParams);

        // The label's current text marks the matching row as selected.
        searchAdapter = new SearchDropAdapter(R.layout.item_listview, modifyText.getText().toString());
        searchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                mListener.loadMore();
            }
        });
        // Paging starts enabled only when the first page has at least 10 items; a first page of 7
        // items is taken as complete.
        searchAdapter.setEnableLoadMore(itemsBeen.size() >= 10);
        searchAdapter.addData(itemsBeen);
        searchAdapter.bindToRecyclerView(rv);
        // The loading layout shows while the list is empty; setEmpty later replaces it with the
        // no-results tips.
        searchAdapter.setEmptyView(R.layout.loading_layout);
        dissmiss = view.findViewById(R.id.dissmiss);

        ll.setVisibility(isUserSearch ? View.VISIBLE : View.GONE);

        if (showShadow) {
            if (null != dissmiss) {
                dissmiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
            dissmiss.setVisibility(View.VISIBLE);
        } else {
            dissmiss.setVisibility(View.GONE);
        }
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty keyword only shows a toast and never reaches the listener; the IME
                // search action below applies the same rule.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtil.showToast(sContext, "请输入搜索关键字");
                    return;
                }
                mListener.searchKeyWords(et.getText().toString());
            }
        });
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtil.showToast(sContext, "请输入搜索关键字");
                    return true;
                }
                mListener.searchKeyWords(et.getText().toString());
                return true;
            }
            // Other IME actions are not consumed, so the keyboard handles them as usual.
            return false;
        });
        et.setOnTextClearClickListener(new ClearWriteEditText.OnTextClearClickListener() {
            @Override
            public void OnTextClearClick() {
                mListener.clearSearchKeyWords();
            }
        });
        // Focusable so the search field can take keyboard input inside the popup.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        // A background drawable is set so that touches outside the popup dismiss it on platform
        // versions that require one for that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(dropview, -5, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // update applies the focus and outside-touch settings that were changed after the popup
        // was shown.
        popupWindow.update();
        // Whether the popup closes through a row tap, the dissmiss view or an outside touch, the
        // label is deselected and its arrow is reset to the down icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (modifyText != null) {
                    modifyText.setSelected(false);
                    Drawable bottomDrawable = modifyText.getContext().getResources().getDrawable(R.drawable.mb_order_search_down2x);
                    modifyText.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);
                }
            }
        });


        // Fires for the row view registered in SearchDropAdapter.convert. The label and the
        // listener get the item fields chosen by showName and selectName, then the popup closes,
        // which runs the dismiss listener above.
        searchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (modifyText != null) {
                    modifyText.setText(searchAdapter.getShowKey(position, showName));
                    modifyText.setSelected(false);
                    Drawable bottomDrawable = modifyText.getContext().getResources().getDrawable(R.drawable.mb_order_search_down2x);
                    modifyText.setCompoundDrawablesWithIntrinsicBounds(null, null, bottomDrawable, null);

                }
                mListener.search(searchAdapter.getShowKey(position, selectName), searchAdapter.getShowKey(position, showName), type);
                mListener.changeSelectPanel(searchAdapter, dropview);
                popupWindow.dismiss();
                return true;
            }
        });

    }


    public void setShowShadow(Boolean showShadow) {
        this.showShadow = showShadow;
    }

    /**
     * Appends a further page to the current list rather than replacing it.
     */
    public void setItems(List<OrderSearchBean> list) {
        if (searchAdapter != null) {
            searchAdapter.addData(list);
        }
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }

    public void setLoadMoreComplete() {
        if (searchAdapter != null) {
            searchAdapter.loadMoreComplete();
        }
    }

    public void setLoadMoreEnd() {
        if (searchAdapter != null) {
            searchAdapter.loadMoreEnd();
        }
    }

    /**
     * Empties the adapter's data list in place; a following setItems appends to the now-empty
     * list.
     */
    public void clearList() {
        if (searchAdapter != null) {
            searchAdapter.getData().clear();
        }

    }

    public void setEmpty() {
        if (searchAdapter != null) {
            searchAdapter.setEmptyView(R.layout.empty_search_tips_layout);
        }
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        if (searchAdapter != null) {
            searchAdapter.setEnableLoadMore(enableLoadMore);
        }
    }

    /**
     * Takes a color resource id and stores the resolved color value.
     */
    public void setIndexColor(int color) {
        indexColor = sContext.getResources().getColor(color);
    }

    public interface OnListCkickListence {
        /**
         * 输出搜索关键词
         * @param keyWords
         */
        void searchKeyWords(String keyWords);

        /**
         * 更换选中状态框,及相关的样式
         * @param dropAdapter
         * @param dropView
         */
        void changeSelectPanel(SearchDropAdapter dropAdapter, View dropView);
        /**
         * 点击搜索 后布局需要显示
         */

        void search(String userId, String userName, String type);

        /**
         * 分页加载更多
         */
        void loadMore();

        /**
         * 清除关键字
         */
        void clearSearchKeyWords();


    }
}
