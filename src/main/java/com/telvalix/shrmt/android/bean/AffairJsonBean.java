package com.telvalix.shrmt.android.bean;

import java.util.List;

/**
 * One section of the affair page's JSON config (R.string.affair_url): its type ("热门推荐",
 * "我要问政") and its entries.
 */
public class AffairJsonBean {

    private String type;
    private List<ContentBean> content;

    public String getType() {
        return type;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One entry: a popular item opens url, a shortcut opens path.
     */
    public static class ContentBean {

        private String title;
        private String name;
        private String info;
        private String icon;
        private String url;
        private String path;

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }
    }
}
