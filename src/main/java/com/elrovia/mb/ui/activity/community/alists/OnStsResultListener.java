/*
 * Callback reporting whether an STS credential request succeeded, carrying the token on success.
 */
package com.elrovia.mb.ui.activity.community.alists;

import com.elrovia.mb.ui.activity.community.videobase.sts.StsTokenInfo;

public interface OnStsResultListener {
    void onFail();
    void onSuccess(StsTokenInfo uploadAuth);
}
