/*
 * Holds the data for one home-page block and maps it to a view-type code from Constants.
 * getItemType first branches on type, then on listStyle (Goods) or template (Ad, Cube) for three
 * of the types. An Ad block is reported as TYPE_EMPTY when the member level read from Prefer
 * appears in its hide list, and any unmatched combination also gives TYPE_EMPTY. No getter returns
 * null: null strings come back as "" and null lists as a new empty ArrayList.
 */
package com.elrovia.mb.ui.activity.entity;

import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.impl.MultiItemEntity;
import com.elrovia.mb.utils.Prefer;

import java.util.ArrayList;
import java.util.List;

import static com.elrovia.mb.ui.activity.entity.Constants.*;

public class HomeIndex implements MultiItemEntity {

    /**
     * type : Ad
     * listStyle : ''
     * template : r2
     */

    private String type;
    /**
     * Consulted by getItemType only for Goods blocks, where big, small and r3 are the recognised
     * values.
     */
    private String listStyle;
    /**
     * Selects the Ad layout (carouselIndex, carousel, r1, r2, r2_2, r3, l1r2) or the Cube layout
     * (r2 to r5), and is ignored for every other type.
     */
    private String template;
    private List<BsGoodsVO> goodsArray;
    private List<NavArrayBean> navArray;
    private List<NavArrayBean> leftCarousel;
    private List<NavArrayBean> rightImgList;
    private List<NavArrayBean> rightCarousel;
    /**
     * padding : 5 10 0 10
     */

    private String padding;
    private String endTime;
    /**
     * now : 1606099621433
     */

    private String now;
    /**
     * fontColor : #ffffff
     * lineCount : 1
     */

    private String fontColor;
    private String lineCount;
    /**
     * Stays 0 until setHeight is called; unlike the string fields it has no fallback.
     */
    private float height;
    /**
     * 隐藏在这些等级中
     */
    private List<String> hide;



    /**
     * Example: type Ad, template r2 and a null hide give TYPE_IMG_AD_R2 (0xff14). The same block
     * with the current member level in hide gives TYPE_EMPTY before the template is ever looked
     * at. The type field is read directly, so a null type falls through to the final return.
     */
    @Override
    public int getItemType() {
        // A Goods block whose listStyle is null or unrecognised leaves this branch without
        // returning and ends at TYPE_EMPTY.
        if ("Goods".equals(type)) {
            if("big".equals(listStyle)) {
                return TYPE_ONE_GOODS;
            }else if("small".equals(listStyle)){
                return TYPE_TWO_GOODS;
            }
            else if("r3".equals(listStyle)){
                return TYPE_THREE_GOODS;
            }
        } else if ("Ad".equals(type)) {
            // The hide check runs only for Ad blocks and before the template match, so even a
            // hidden carousel is reported as empty.
            if(hide!=null){
                // The member level must equal one of the listed strings exactly for the block to
                // be hidden.
                boolean isInHide = hide.contains(Prefer.getInstance().getMemberLevel());
                if(isInHide){
                    return TYPE_EMPTY;
                }
            }
            if ("carouselIndex".equals(template)) {
                return TYPE_HOME_TOP_BANNER;
            } else  if("carousel".equals(template)){
                return TYPE_HOME_BANNER;
            }
            else if ("r1".equals(template)) {
                return TYPE_IMG_AD;
            }
            else if ("r2".equals(template)) {
                return TYPE_IMG_AD_R2;
            }
            else if ("r2_2".equals(template)) {
                return TYPE_IMG_AD_R2_2;
            }
            else if ("r3".equals(template)) {
                return TYPE_IMG_AD_R3;
            }
            else if ("l1r2".equals(template)) {
                return TYPE_IMG_AD_L1R2;
            }
        } else if ("Cube".equals(type)) {
            // Templates r3, r4 and r5 all share TYPE_THREE_IMAGE, and any other Cube template
            // falls through to TYPE_EMPTY.
            if("r2".equals(template)){
                return TYPE_TWO_IMAGE;
            }
            else if("r3".equals(template)){
                return TYPE_THREE_IMAGE;
            }
            else if("r4".equals(template)){
                return TYPE_THREE_IMAGE;
            }
            else if("r5".equals(template)){
                return TYPE_THREE_IMAGE;
            }
        }else if ("Cube2".equals(type)) {
            // Cube2 ignores template entirely.
            return TYPE_THREE_IMAGE;
        }else if("ImgTextNav".equals(type)){
            return TYPE_IMG_TEXT;
        }else if("CountDown".equals(type)){
            return TYPE_TIME;
        }else if("GoodsH".equals(type)){
            return TYPE_GOODS_IMG_LTFE;
        }else if("Blank".equals(type)){
            return TYPE_BLANK_VIEW;
        }else if("Task".equals(type)){
            return TYPE_TASK_VIEW;
        }else if("VideoList".equals(type)){
            return TYPE_VIDEO_LIST_VIEW;
        }else if("LiveList".equals(type)){
            return TYPE_WX_LIVE_VIEW;
        }
        else if("ImgTextNavMult".equals(type)){
            return TYPE_IMG_TEXT_NAV_MULT_VIEW;
        }
        else if("DoubleCarouselWith4Img".equals(type)){
            return TYPE_DOUBLE_CAROUSEL_WITH_4IMG_VIEW;
        }
        else if("ImgTitleNav".equals(type)){
            return TYPE_TITLE;
        }else if("MbcUserCenter".equals(type)){
            return TYPE_MEMBER;
        }else if("MbUserCenter".equals(type)){
            return TYPE_AGENT;
        }

            // Reached for an unknown or null type, and for Goods, Ad or Cube blocks whose
            // listStyle or template matched none of the branches above.
            return TYPE_EMPTY;
    }

    /**
     * Returns "" for a null type, whereas getItemType uses the raw field instead.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getListStyle() {
        return listStyle == null ? "" : listStyle;
    }

    public void setListStyle(String listStyle) {
        this.listStyle = listStyle;
    }

    public String getTemplate() {
        return template == null ? "" : template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    /**
     * Returns a new empty list when the field is unset, so adding to the result stores nothing on
     * this object. The other list getters behave the same way.
     */
    public List<BsGoodsVO> getGoodsArray() {
        return goodsArray == null ? new ArrayList<>() : goodsArray;
    }

    public void setGoodsArray(List<BsGoodsVO> goodsArray) {
        this.goodsArray = goodsArray;
    }

    public List<NavArrayBean> getNavArray() {
        return navArray == null ? new ArrayList<>() : navArray;
    }

    public void setNavArray(List<NavArrayBean> navArray) {
        this.navArray = navArray;
    }

    public List<NavArrayBean> getLeftCarousel() {
        return leftCarousel == null ? new ArrayList<>() : leftCarousel;
    }

    public void setLeftCarousel(List<NavArrayBean> leftCarousel) {
        this.leftCarousel = leftCarousel;
    }

    public List<NavArrayBean> getRightImgList() {
        return rightImgList == null ? new ArrayList<>() : rightImgList;
    }

    public void setRightImgList(List<NavArrayBean> rightImgList) {
        this.rightImgList = rightImgList;
    }

    public List<NavArrayBean> getRightCarousel() {
        return rightCarousel == null ? new ArrayList<>() : rightCarousel;
    }

    public void setRightCarousel(List<NavArrayBean> rightCarousel) {
        this.rightCarousel = rightCarousel;
    }

    public String getPadding() {
        return padding == null ? "" : padding;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNow() {
        return now == null ? "" : now;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public String getFontColor() {
        return fontColor == null ? "" : fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getLineCount() {
        return lineCount == null ? "" : lineCount;
    }

    public void setLineCount(String lineCount) {
        this.lineCount = lineCount;
    }
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }


    /**
     * One image or link entry, used for navArray and for the left carousel, right image and right
     * carousel lists. As in the outer class, every getter maps a null field to "".
     */
    public static class NavArrayBean {
        /**
         * target : ProductDetail
         */

        private String img;
        private String target;
        private String targetName;
        private String targetId;
        private String title;
        private String appId;
        private String moreText;

        public String getImg() {
            return img == null ? "" : img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTarget() {
            return target == null ? "" : target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getTargetName() {
            return targetName == null ? "" : targetName;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public String getTargetId() {
            return targetId == null ? "" : targetId;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAppId() {
            return appId  == null ? "" : appId ;
        }

        public void setAppId(String appId) {
            this.appId  = appId ;
        }

        public String getMoreText() {
            return moreText == null ? "" : moreText;
        }

        public void setMoreText(String moreText) {
            this.moreText = moreText;
        }
    }


    /**
     * getItemType reads the hide field itself rather than this getter, which is why its own null
     * check is still needed.
     */
    public List<String> getHide() {
        return hide == null ? new ArrayList<>() : hide;
    }

    public void setHide(List<String> hide) {
        this.hide = hide;
    }

    /**
     * Always 2, whatever the block type.
     */
    public int getSpanSize() {
        return 2;
    }
}
