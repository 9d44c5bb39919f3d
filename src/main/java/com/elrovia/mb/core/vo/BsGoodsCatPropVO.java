/*
 * Goods category property: a title plus two value lists kept under different names, each read
 * separately and either possibly null.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class BsGoodsCatPropVO extends BaseVO {

    private List<BsGoodsCatPropValue> bsGoodsCatPropValueVOList;
    private String title;
    private List<BsGoodsCatPropValue> bsGoodsCatPropValueList;

    public List<BsGoodsCatPropValue> getBsGoodsCatPropValueVOList() {
        return bsGoodsCatPropValueVOList;
    }

    public String getTitle() {
        return title;
    }

    public List<BsGoodsCatPropValue> getBsGoodsCatPropValueList() {
        return bsGoodsCatPropValueList;
    }
}
