/*
 * Holds one page of the user's notification messages as a list of RecordsBean entries. Each entry
 * carries text for the title, send and create dates, content, message and link type, the linked
 * content and sub-channel ids, a title image and a url. Every field is read through getters, and
 * only title, sendDate and content can be changed later through setters. A single record is
 * Serializable, so it can go into an Intent or Bundle; the page holder itself is not.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's notification messages.
 */
public class MyMessageList2Vo {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Static nested, so a record can be created and serialized without an enclosing page instance.
     */
    public static class RecordsBean implements Serializable {

        private String title;
        private String sendDate;
        private String content;
        private String createDate;
        private String msgType;
        private String linkType;
        private String contentId;
        private String subChannelId;
        private String titleImage;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSendDate() {
            return sendDate;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getContentId() {
            return contentId;
        }

        public String getSubChannelId() {
            return subChannelId;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
