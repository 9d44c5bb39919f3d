/*
 * Shows the profile of the user whose id is stored in Prefer, plus a row of entry buttons. Each
 * time the fragment resumes or is shown again, getData schedules a request for that id. Its
 * success callback fills the avatar, name, invite code, member name, coin count and certification
 * badge, then writes those profile fields back into Prefer. Six entry buttons only show a toast,
 * and the share button opens a ShareMbDialog with three SHARE_MEDIA targets. View binding and
 * RxBus registration start in onCreateView and are both released in onDestroy.
 */
package com.elrovia.mb.ui.activity.community;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Acts as listener for its own entry buttons, for the action bar (both action-bar callbacks do
 * nothing) and for the share dialog's share-more callback (also empty).
 */
public class ComFragment extends BaseFragment implements View.OnClickListener, ActionBarClickListener ,ShareMbDialog.OnShareMoreListener{
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.iv_me_header)
    SimpleDraweeView ivMeHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_memberName)
    TextView tvMemberName;
    @BindView(R.id.tv_idCode)
    TextView tvIdCode;
    @BindView(R.id.tv_motu)
    TextView tvMotu;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.tv_mokai)
    TextView tv_mokai;
    @BindView(R.id.tv_mopai)
    TextView tv_mopai;
    @BindView(R.id.tv_mobao)
    TextView tv_mobao;
    @BindView(R.id.tv_motou)
    TextView tv_motou;
    @BindView(R.id.tv_mogong)
    TextView tv_mogong;
    @BindView(R.id.tv_momi)
    TextView tv_momi;
    @BindView(R.id.tv_moshare)
    TextView tv_moshare;
    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View view;
    /**
     * Host activity, used as the context for every toast; the cast in onCreateView throws
     * ClassCastException if the host is any other activity.
     */
    private MainActivity activity;
    /**
     * Replaced with a new dialog on each share tap.
     */
    private ShareMbDialog shareMbDialog;
    /**
     * Returned by ButterKnife.bind; onDestroy calls unbind on it exactly once, since a second call
     * would throw.
     */
    private Unbinder unbinder;

    public static ComFragment newInstance() {
        return new ComFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_com, container, false);
        RxBus.get().register(this);
        // Must run before the action bar and initView are touched, because every @BindView field
        // is null until binding.
        unbinder = ButterKnife.bind(this,view);
        activity = (MainActivity) getActivity();
        // Passing this as the listener routes action-bar taps to onLeftClick and onRightClick.
        actionbar.setData("墨瓦星球", 0, null, 0, null, this);
        // The status-bar height is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            actionbar.setStatusBarHeight(getStatusBarHeight());
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the profile current after returning from another screen.
        getData();
    }

    /**
     * Builds a request whose only set field is the stored user id and attaches success and error
     * callbacks. The profile is applied inside the success callback, not when this method returns.
     */
    private void getData(){

        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        RcMbpUserGetCmd rcMbpUserGetCmd = new RcMbpUserGetCmd("",mbpUserVO);
        rcMbpUserGetCmd.setRespAfterDo((CmdSign t) ->{
            MbpUserVO response = (MbpUserVO) t.getData();
            // Bound views are null once unbind has run in onDestroy.
            if (ivMeHeader == null)
                return;
            setData(response);
        });
        // On failure the server message is logged and shown as a toast; no view is touched, so no
        // null check is needed here.
        rcMbpUserGetCmd.setErrorAfterDo((CmdSign t) ->{
            LogUtils.e("--个人信息错误原因--》"+t.getMsg());
            ToastUtil.showToast(activity,t.getMsg());
        });

        Scheduler.schedule(rcMbpUserGetCmd);
    }

    /**
     * Updates the views from the response, then mirrors its fields into Prefer. The caller must
     * have checked that the bound views are still present.
     */
    private void setData(MbpUserVO response) {
        String imageHeader = response.getAvatar();
        String imageUrl=(String) ivMeHeader.getTag();
        // The avatar is reloaded only when its address without the query part differs from the
        // tag. Example: tag "a/b.jpg" and new avatar "a/b.jpg?Expires=2" give "a/b.jpg" on both
        // sides, so nothing reloads.
        if(imageUrl==null||!getImageUrl(imageHeader).equals(imageUrl)) {
            ivMeHeader.setImageURI(Uri.parse(imageHeader));
            // The tag stores the stripped address, not the full one, so the next comparison is
            // made on like terms.
            ivMeHeader.setTag(getImageUrl(imageHeader));
        }
        tvName.setText(response.getName());
        tvIdCode.setText("ID:" + response.getInviteCode());
        tvMemberName.setText(response.getMemberName());
        // The coin value comes from the nested finance object on the response.
        tvMotu.setText(response.getMbpFinanceVO().getCoins());
        // Only the exact string "1" selects the certified text and style; any other value gets the
        // uncertified badge.
        if(response.getIsCert().equals("1")){
            tvAuth.setText("已实名认证");
            tvAuth.setTextColor(getResources().getColor(R.color.colorWhite));
            tvAuth.setBackgroundResource(R.drawable.mb_auth_no2x);
        }else{
            tvAuth.setText("未认证");
            tvAuth.setTextColor(getResources().getColor(R.color.main_btn_selected_color));
            tvAuth.setBackgroundResource(R.drawable.mb_auth2x);
        }
       // Copies profile fields into the shared Prefer singleton on every successful load.
       Prefer.getInstance().setMyPopLine(response.getSuperiorId());
       Prefer.getInstance().setMemberLevel(response.getMemberLevel());
       Prefer.getInstance().setAuth(response.getIsCert());
       Prefer.getInstance().setAccountStatus(response.getStatus());
       Prefer.getInstance().setBindStatus(response.getIsBind());
       Prefer.getInstance().setUserName(response.getName());
       Prefer.getInstance().setUserAvatar(response.getAvatar());

       // With no certificate object, the stored auth status falls back to "0".
       if(response.getMbUserCertificateVO() == null){
           Prefer.getInstance().setAuthStatus("0");
       }else {
           Prefer.getInstance().setAuthStatus(response.getMbUserCertificateVO().getIdCardStatus());
       }
       // The WeChat-linked flag is true only for a non-null, non-empty open id.
       if (response.getWxOpenId() !=null&&!TextUtils.isEmpty(response.getWxOpenId())){
           Prefer.getInstance().setRelevantWX(true);
       }else {
           Prefer.getInstance().setRelevantWX(false);
       }
    }

    /**
     * Points all seven entry buttons at this fragment's onClick; it relies on binding having
     * already run.
     */
    protected void initView() {
        tv_mokai.setOnClickListener(this);
        tv_mopai.setOnClickListener(this);
        tv_mobao.setOnClickListener(this);
        tv_motou.setOnClickListener(this);
        tv_mogong.setOnClickListener(this);
        tv_momi.setOnClickListener(this);
        tv_moshare.setOnClickListener(this);
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        // The six ids that fall through share one toast, the share id opens the dialog, and any
        // other id is ignored.
        switch (v.getId()){
            case R.id.tv_mokai:
            case R.id.tv_mopai:
            case R.id.tv_mobao:
            case R.id.tv_motou:
            case R.id.tv_mogong:
            case R.id.tv_momi:
                ToastUtil.showToast(activity,"暂未开放, 敬请期待");
                break;
            case  R.id.tv_moshare:
                shareStart();
                break;
         default:
            break;
        }
    }

    /**
     * Builds the three share targets in a fixed order, then creates and shows a new dialog.
     */
    private void shareStart(){
        ShareMbDialog.ShareItem shareWeChat = new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin));
        ShareMbDialog.ShareItem shareWeCircle = new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends));
        ShareMbDialog.ShareItem shareSina = new ShareMbDialog.ShareItem(SHARE_MEDIA.SINA, getString(R.string.weibo));
        ShareMbDialog.ShareItem[] shareItems = new ShareMbDialog.ShareItem[]{
                shareWeChat, shareWeCircle, shareSina
        };
        // The dialog receives a fixed image address, the targets, a listener for share outcomes
        // and this fragment as its share-more listener.
        shareMbDialog = new ShareMbDialog(getActivity(), "https://images.example/ddb8b9a09580c19934c5d794fe24165d.jpeg?Expires=1850451672&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE", shareItems, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    // Each finished outcome (success, failure, cancel) shows its own string
                    // resource as a toast; onStart does nothing.
                    ToastUtil.showToast(activity, getString(R.string.shareSuc));
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    ToastUtil.showToast(activity, getString(R.string.shareFailed));
                    // Logs the throwable's message after the failure toast.
                    LogUtils.e("-----分享错误-------" + t.getMessage());

                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    ToastUtil.showToast(activity, getString(R.string.shareCancle));
                }
            }, this);
        shareMbDialog.show();
    }

    @Override
    public void onShareMore(String imageUrl, String contentUrl) {

    }

    // Drops the query string so signed URLs of the same image compare equal
    private String getImageUrl(String imageUrl){
        // The "?" is wrapped in a character class because a bare ? is a regex quantifier. Element
        // 0 is the part before the first "?", or the whole string when there is none, e.g.
        // "x.jpg?a=1" gives "x.jpg".
        String[]url = imageUrl.split("[?]");
        // Logs the stripped address on every call, including each comparison made in setData.
        LogUtils.e("-------头像url------"+url[0]);
        return url[0].toString();
    }


    /**
     * Fragments switched with show/hide get this callback instead of onResume, so data is reloaded
     * here when the fragment becomes visible again; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden)
            return;
        getData();

    }

    @Override
    public void onDestroy() {
        // Unregisters from RxBus and then clears the bound fields, after which late callbacks see
        // null views.
        super.onDestroy();
        RxBus.get().unregister(this);
        unbinder.unbind();
    }

}
