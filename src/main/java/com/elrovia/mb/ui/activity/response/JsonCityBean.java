/*
 * Holds one province parsed from the city JSON, with nested city and district classes making a
 * three-level tree. Each level keeps a code and a name; the province name is read through
 * getPickerViewText. The fields have no setters, and any key missing from the JSON leaves its
 * field null.
 */
package com.elrovia.mb.ui.activity.response;

import java.util.List;

/**
 * 省市区数据（省 / 市 ChildrenBeanX / 区 ChildrenBean），由城市 json 解析得到：
 * [{"code": "...", "name": "...", "children": [{"code": "...", "name": "...", "children": [{"code": "...", "name": "..."}]}]}]
 */
public class JsonCityBean {

    private String code;

    private String name;

    /**
     * Null when the province has no children key, so callers walking down to cities must check it
     * first.
     */
    private List<ChildrenBeanX> children;

    public String getCode() {
        return code;
    }

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    /**
     * 选择器显示的文字
     */
    public String getPickerViewText() {
        // The province name is exposed only through this method; there is no getName at this
        // level.
        return name;
    }

    /**
     * 市
     */
    public static class ChildrenBeanX {

        private String code;

        private String name;

        /**
         * Same rule one level down: a city without a children key returns null, not an empty list.
         */
        private List<ChildrenBean> children;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * 区
         */
        public static class ChildrenBean {

            private String code;

            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
