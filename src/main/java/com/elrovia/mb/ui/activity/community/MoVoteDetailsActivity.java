/*
 * Shows one vote question as a single-choice list of four hard-coded options, each row holding a
 * title and a CheckBox. The checked state lives in the MoVoteDetailsResponse objects, not in the
 * views. A row tap marks only that entry checked, then asks the adapter to rebind every row so the
 * checkboxes follow the model. The back button finishes the activity.
 */
package com.elrovia.mb.ui.activity.community;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.response.MoVoteDetailsResponse;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

public class MoVoteDetailsActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recy_vote_choose)
    RecyclerView recy_vote_choose;
    /**
     * Kept as a field because the row click listener created inside the adapter must call
     * notifyDataSetChanged on it. By the time a tap can happen, initData has assigned it.
     */
    private BaseRVAdapter voteDetailAdapter;
    private List<MoVoteDetailsResponse> moVoteDetailsResponseList = new ArrayList<>();

    @Override
    public void initTitle() {
        actionbar.setData("墨星人投票", R.drawable.ic_left_back2x,null, 0, null, this);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            int statusBarHeight=getStatusBarHeight();
            actionbar.setStatusBarHeight(statusBarHeight);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mo_vote_details;
    }

    @Override
    protected void initData() {
        recy_vote_choose.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // All four options start unchecked, so no checkbox is ticked until the first tap.
        MoVoteDetailsResponse moVoteDetailsResponse = new MoVoteDetailsResponse();
        moVoteDetailsResponse.setTitle("A.悄悄地动摇了");
        moVoteDetailsResponse.setChecked(false);
        MoVoteDetailsResponse moVoteDetailsResponse1 = new MoVoteDetailsResponse();
        moVoteDetailsResponse1.setTitle("B.不断追寻的梦中理想");
        moVoteDetailsResponse1.setChecked(false);
        MoVoteDetailsResponse moVoteDetailsResponse2 = new MoVoteDetailsResponse();
        moVoteDetailsResponse2.setTitle("C.为飞向无尽未来而生的翅膀的存在");
        moVoteDetailsResponse2.setChecked(false);
        MoVoteDetailsResponse moVoteDetailsResponse3 = new MoVoteDetailsResponse();
        moVoteDetailsResponse3.setTitle("D.其他");
        moVoteDetailsResponse3.setChecked(false);
        moVoteDetailsResponseList.add(moVoteDetailsResponse);
        moVoteDetailsResponseList.add(moVoteDetailsResponse1);
        moVoteDetailsResponseList.add(moVoteDetailsResponse2);
        moVoteDetailsResponseList.add(moVoteDetailsResponse3);
        voteDetailAdapter = new BaseRVAdapter(this, moVoteDetailsResponseList) {
            @Override
            public void onBind(BaseViewHolder holder, final int position) {
                TextView textView = holder.getTextView(R.id.tv_vote);
                textView.setText(moVoteDetailsResponseList.get(position).getTitle());
                final CheckBox cb_box = (CheckBox) holder.getView(R.id.cb_box);
                // Both branches are needed because rows are recycled: a view that showed a ticked
                // option must be reset to unticked when it is bound to another entry.
                if (moVoteDetailsResponseList.get(position).isChecked()==true) {
                    cb_box.setChecked(true);
                } else {
                    cb_box.setChecked(false);
                }
                // position is captured when the row is bound. It stays valid because the list is
                // only built in initData and is never reordered or resized afterwards.
                holder.getView(R.id.ll_vote_details).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks the whole list so that exactly one entry ends up checked. For
                        // example, tapping C (position 2) sets entries 0, 1 and 3 to false and
                        // entry 2 to true.
                        for (int i = 0; i < moVoteDetailsResponseList.size(); i++) {
                            MoVoteDetailsResponse moVoteDetailsResponse = moVoteDetailsResponseList.get(i);
                            if (position == i) {
                                moVoteDetailsResponse.setChecked(true);
                            } else {
                                moVoteDetailsResponse.setChecked(false);
                            }
                        }
                        // Rebinding all rows is what clears the tick on the previously chosen row;
                        // updating only the tapped item would leave two boxes ticked.
                        voteDetailAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.vote_details_item;
            }
        };
        recy_vote_choose.setAdapter(voteDetailAdapter);
    }

    @Override
    public void onLeftClick() {
    finish();
    }

    @Override
    public void onRightClick() {

    }

}
