// Stand-in for the Aliyun live pusher's error listener (com.alivc.live.pusher.AlivcLivePushErrorListener).
package com.alivc.live.pusher;

public interface AlivcLivePushErrorListener {
    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}
