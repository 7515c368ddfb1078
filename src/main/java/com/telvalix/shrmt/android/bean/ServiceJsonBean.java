package com.telvalix.shrmt.android.bean;

import java.util.List;

/**
 * One section of the service page's JSON config (R.string.service_url): its type ("融媒体",
 * "热门服务", "服务列表") and its entries.
 */
public class ServiceJsonBean {

    private String type;
    private List<ContentBean> content;

    public String getType() {
        return type;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One entry: a service that opens url, or in "服务列表" a tab (title) whose services are list.
     */
    public static class ContentBean {

        private String title;
        private String name;
        private String info;
        private String icon;
        private String url;
        private List<ContentBean> list;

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

        public List<ContentBean> getList() {
            return list;
        }
    }
}
