// Stand-in for the Aliyun live pusher's network listener (com.alivc.live.pusher.AlivcLivePushNetworkListener).
package com.alivc.live.pusher;

public interface AlivcLivePushNetworkListener {
    void onConnectFail(AlivcLivePusher pusher);

    void onNetworkPoor(AlivcLivePusher pusher);

    void onNetworkRecovery(AlivcLivePusher pusher);

    void onReconnectStart(AlivcLivePusher pusher);

    void onReconnectFail(AlivcLivePusher pusher);

    void onReconnectSucceed(AlivcLivePusher pusher);

    void onSendDataTimeout(AlivcLivePusher pusher);

    String onPushURLAuthenticationOverdue(AlivcLivePusher pusher);

    void onSendMessage(AlivcLivePusher pusher);
}
