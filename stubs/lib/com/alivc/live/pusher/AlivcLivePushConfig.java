// Stand-in for the Aliyun live pusher's settings (com.alivc.live.pusher.AlivcLivePushConfig).
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
}
