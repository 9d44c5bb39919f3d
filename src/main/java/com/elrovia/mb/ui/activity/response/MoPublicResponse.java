package com.elrovia.mb.ui.activity.response;

/**
 * 公众号列表项（页面目前只放空的占位项）
 */
public class MoPublicResponse {
}
