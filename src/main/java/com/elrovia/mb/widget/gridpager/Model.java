/*
 * Plain holder for one grid cell: the number text shown above its title.
 */
package com.elrovia.mb.widget.gridpager;

/**
 * 宫格里的一项: 数字和标题
 */
public class Model {

    public String num;
    public String title;

    public Model(String num, String title) {
        this.num = num;
        this.title = title;
    }
}
