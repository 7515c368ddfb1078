package com.example.umeng.bean;

/**
 * A chosen report reason: its type (0 其他, with the user's own text) and its text.
 */
public class ReportBean {

    private final String type;
    private final String content;

    public ReportBean(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
