/*
 * Holds one filter option as three strings that are set once in the constructor and only read
 * afterwards. Nothing is checked, so any of them may be null.
 */
package com.elrovia.mb.widget.orderscreen;

/**
 * 订单筛选项: 状态/方式的 id 和名称, 或下级用户的 id、名称和手机号
 */
public class OrderSearchBean {

    private String id;
    private String name;
    private String mobile;

    public OrderSearchBean(String id, String name, String mobile) {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
