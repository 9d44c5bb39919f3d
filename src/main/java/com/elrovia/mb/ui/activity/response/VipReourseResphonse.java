package com.elrovia.mb.ui.activity.response;

/**
 * VIP 素材列表项（页面目前只放空的占位项）
 */
public class VipReourseResphonse {
}
