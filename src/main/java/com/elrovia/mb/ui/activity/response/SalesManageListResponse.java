package com.elrovia.mb.ui.activity.response;

/**
 * 销售管理列表项（页面目前只放空的占位项）
 */
public class SalesManageListResponse {
}
