package com.telvalix.common.android.api.protocol;

/**
 * One file's upload token as the storage token request answers it: the key under which the file
 * is uploaded.
 */
public class UploadTokenVo {

    private String fileName;
    private String key;

    public String getFileName() {
        return fileName;
    }

    public String getKey() {
        return key;
    }
}
