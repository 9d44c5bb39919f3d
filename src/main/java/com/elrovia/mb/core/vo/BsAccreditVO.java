/*
 * Read-only url and file strings on top of BaseVO's id and dates.
 */
package com.elrovia.mb.core.vo;

public class BsAccreditVO extends BaseVO {

    private String url;
    private String file;

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }
}
