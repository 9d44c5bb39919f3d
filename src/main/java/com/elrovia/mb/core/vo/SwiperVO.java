/*
 * Banner slide data that exposes just its cover string through a getter.
 */
package com.elrovia.mb.core.vo;

public class SwiperVO extends BaseVO {

    private String cover;

    public String getCover() {
        return cover;
    }
}
