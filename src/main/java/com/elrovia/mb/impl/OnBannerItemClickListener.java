/*
 * Callback contract that reports the position of the clicked banner.
 */
package com.elrovia.mb.impl;

public interface OnBannerItemClickListener {
    void onBannerClick(int position);
}
