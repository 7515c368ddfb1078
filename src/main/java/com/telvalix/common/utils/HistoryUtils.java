package com.telvalix.common.utils;

import com.google.gson.reflect.TypeToken;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.History;
import com.telvalix.common.utils.blankj.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 浏览历史，与 MyHistoryUtils 共用同一份缓存(Gson JSON 列表)：
 * 同一 id 只留一条，最新的在前，最多 MAX_SIZE 条
 */
public class HistoryUtils {
    final static private String CACHE_KEY = "rmsh_history";

    //限制保存条数
    private static final int MAX_SIZE = 50;

    //保存历史记录
    public static void saveHistory(Content content, String type) {
        List<History> list = CacheUtils.getObject(CACHE_KEY, new TypeToken<List<History>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        Iterator<History> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (StringUtils.equals(content.getId(), iterator.next().getId())) {
                iterator.remove();
            }
        }
        History history = new History();
        history.setTitle(content.getTitle());
        history.setReleaseDate(new Date());
        history.setType(type);
        history.setUrl(content.getUrl());
        history.setContent(content);
        history.setId(content.getId());
        list.add(0, history);
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        CacheUtils.putObject(CACHE_KEY, list);
    }
}
