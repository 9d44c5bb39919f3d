// Stand-in for the Aliyun live pusher's error value (com.alivc.live.pusher.AlivcLivePushError).
package com.alivc.live.pusher;

public enum AlivcLivePushError {
    ALIVC_COMMON_RETURN_SUCCESS
}
