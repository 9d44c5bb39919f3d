/*
 * Handles JPush broadcasts by their action. Registration is only logged. Received messages and
 * notifications have their title, alert text and extra JSON logged. When a notification is opened,
 * openNotification decides where the tap goes. If no session token is stored, it opens
 * MainActivity. Otherwise it parses the EXTRA JSON and maps its "code" field to a target activity,
 * passing along the bizId or url where that screen needs it. Every activity is started with
 * FLAG_ACTIVITY_NEW_TASK, because the receiver's context is not an activity.
 */
package com.elrovia.mb.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.elrovia.mb.config.Constant;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.me.manage.MessageCenterActivity;
import com.elrovia.mb.ui.activity.me.order.AfterSaleOrderActivity;
import com.elrovia.mb.ui.activity.me.order.OrderActivity;
import com.elrovia.mb.ui.activity.me.order.OrderDetailsActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.setting.PersonAuthActivity;
import com.elrovia.mb.ui.activity.me.wallet.AddCardActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.ui.activity.response.OrderType;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private final static String TAG = "MyReceiver";
    /**
     * These constants are compared with the "code" field of the EXTRA JSON in openNotification;
     * each one selects a target screen.
     */
    private static final String ORDER_POST ="ORDER_POST";
    private static final String ORDER_RECEIVING ="ORDER_RECEIVING";
    private static final String ORDER_SEND ="ORDER_SEND";
    private static final String DEPOSIT_NOT_ENOUGH_OF_ORDER ="DEPOSIT_NOT_ENOUGH_OF_ORDER";
    private static final String JG_CODE_BANK_CHECK_FAILED ="JG_CODE_BANK_CHECK_FAILED";
    private static final String JG_CODE_CER_CHECK_FAILED ="JG_CODE_CER_CHECK_FAILED";
    private static final String JG_CODE_MESSAGE_CENTER ="JG_CODE_MESSAGE_CENTER";
    private static final String JG_CODE_H5 ="JG_CODE_H5";
    private static final String JG_CODE_YB_PERSON_REGINFO ="JG_CODE_YB_PERSON_REGINFO";
    private static final String RETURN_BILL_ACCEPT ="RETURN_BILL_ACCEPT";
    private static final String RETURN_BILL_POST ="RETURN_BILL_POST";
    private static final String RETURN_BILL_REJECT ="RETURN_BILL_REJECT";
    private static final String RETURN_BILL_SHIPPING ="RETURN_BILL_SHIPPING";

    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The manager is fetched on the first broadcast this instance receives and then kept in
        // the field.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        LogUtils.e( "onReceive - " + intent.getAction() + ", extras: ");

        // Calling equals on the literal keeps a null action safe: it falls through to the final
        // else, which logs it.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.e("JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtils.e("接受到推送下来的自定义消息");
            receivingNotification(context,bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.e("接受到推送下来的通知");
            receivingNotification(context,bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.e( "用户点击打开了通知");
            openNotification(context,bundle);

        } else {
            LogUtils.e("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * This method only logs; it does not post a notification or start an activity.
     */
    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        LogUtils.e(" title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        LogUtils.e("message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.e("extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle){
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        LogUtils.e("openNotification  extras:----->" +extras);
        // Without a stored token, every tap opens MainActivity whatever the code is, and the
        // extras are not parsed.
        if (TextUtils.isEmpty(Prefer.getInstance().getToken())){
            Intent mainIntent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context that is not
            // an activity, such as the receiver's.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
            return;
        }
        String bizId;  //订单id
        String myValue;  //类型
        String url;  //URl
        String title;  //UrL 标题
        try {
            // optString returns "" for missing keys, so all four fields are non-null. A malformed
            // or absent payload is caught below, and then nothing is opened.
            JSONObject jsonObject = new JSONObject(extras);
            bizId=jsonObject.optString("bizId");
            myValue=jsonObject.optString("code");
            url=jsonObject.optString("url");
            title=jsonObject.optString("urlTitle");
            LogUtils.e("openNotification  myValue:----->"+myValue);
        } catch (Exception e) {
            LogUtils.e("Unexpected: extras is not a valid json---->"+ e.getMessage());
            return;
        }

        // The code picks the screen. For example, "ORDER_SEND" opens OrderActivity with the
        // OrderType.ALL code, and an unknown code such as "XYZ" falls to MainActivity.
        Intent intent = null;
        if (ORDER_POST.equals(myValue) || ORDER_RECEIVING.equals(myValue)) {
            intent = new Intent(context, OrderDetailsActivity.class);
            // bizId becomes the orderId extra; it is "" when the payload has no bizId.
            intent.putExtra("orderId",bizId);
        } else if (ORDER_SEND.equals(myValue)) {
            intent = new Intent(context, OrderActivity.class);
            intent.putExtra("type",OrderType.ALL.getCode());
        } else if (DEPOSIT_NOT_ENOUGH_OF_ORDER.equals(myValue)) {
            intent = new Intent(context, WalletActivity.class);
        } else if (JG_CODE_BANK_CHECK_FAILED.equals(myValue)) {
            intent = new Intent(context, AddCardActivity.class);
        } else if (JG_CODE_CER_CHECK_FAILED.equals(myValue)) {
            intent = new Intent(context, PersonAuthActivity.class);
        } else if (JG_CODE_MESSAGE_CENTER.equals(myValue)) {
            intent = new Intent(context, MessageCenterActivity.class);
        } else if (JG_CODE_H5.equals(myValue)) {
            // A JG_CODE_H5 push without a url opens MainActivity instead of the web page.
            if (!TextUtils.isEmpty(url)) {
                String titletemp = TextUtils.isEmpty(title) ? "" : title;
                intent = new Intent(context, WebUrlActivity.class).putExtra(Constant.URL, url).putExtra(Constant.TITLE, titletemp);
            } else {
                intent = new Intent(context, MainActivity.class);
            }
        } else if (JG_CODE_YB_PERSON_REGINFO.equals(myValue)) {
            //暂不处理此类通知
        } else if (RETURN_BILL_ACCEPT.equals(myValue) || RETURN_BILL_POST.equals(myValue)
                || RETURN_BILL_REJECT.equals(myValue) || RETURN_BILL_SHIPPING.equals(myValue)) {
            intent = new Intent(context, AfterSaleOrderActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // Only JG_CODE_YB_PERSON_REGINFO leaves intent null, so that code starts no activity.
        if (intent == null) {
            return;
        }
        // setFlags replaces all existing flags with NEW_TASK, which is needed when starting from a
        // receiver context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
