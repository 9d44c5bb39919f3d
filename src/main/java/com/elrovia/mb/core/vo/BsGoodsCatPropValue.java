/*
 * Property value holding a name and a title beside BaseVO's fields.
 */
package com.elrovia.mb.core.vo;

public class BsGoodsCatPropValue extends BaseVO {

    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
