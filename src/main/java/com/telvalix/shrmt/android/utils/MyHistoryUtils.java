/*
 * Keeps a browsing history of Content items as a JSON list in CacheUtils under one key. addHistory
 * either refreshes the date of an entry with the same id or appends a new entry. Every write
 * re-sorts by date and passes the list through a FixSizeLinkedList of MAX_SIZE before saving.
 * Reads parse the list back and sort it newest first, so indexes handed to callers follow that
 * order.
 */
package com.telvalix.shrmt.android.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.entity.Content;
import com.telvalix.common.entity.History;
import com.telvalix.common.utils.CacheUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class MyHistoryUtils {
    final static private String CACHE_KEY = "rmsh_history";

    //限制保存条数
    private static final int MAX_SIZE = 50;

    //添加历史记录
    public static void addHistory(Content content, String type) {
        // Stays true unless an existing entry has the same id.
        boolean isAddHistorys = true;

        List<History> list = getHistoryList();
        for (int i = 0; i < list.size(); i++) {
            History h = list.get(i);
            // Entries are matched on content id; a null id on content throws here.
            if (content.getId().equals(h.getId())) {
                //更新记录的时间
                updateHistory(i);
                isAddHistorys = false;
            }
        }

        if (isAddHistorys) {
            History history = new History();
            history.setTitle(content.getTitle());
            history.setReleaseDate(new Date());
            history.setType(type);
            history.setUrl(content.getUrl());
            history.setContent(content);
            history.setId(content.getId());
            // Position does not matter, because saveHistoryList sorts by date.
            list.add(history);
            saveHistoryList(list);

        }
    }

    //获取历史记录
    public static List<History> getHistoryList() {
        String cacheStr = CacheUtils.getString(CACHE_KEY);
        Type type = new TypeToken<List<History>>() {
        }.getType();
        List<History> historyList = new Gson().fromJson(cacheStr, type);
        // When nothing is saved, or the value was cleared, parsing gives null and an empty list is
        // used instead.
        if (historyList == null) {
            historyList = new ArrayList<>();
        }
        return finalShowSort(historyList);
    }

    //更新位置
    public static void updateHistory(int index) {
        List<History> list = getHistoryList();
        History history = list.get(index);
        history.setReleaseDate(new Date());
        list.set(index, history);
        saveHistoryList(list);
    }

    //保存集合数据
    private static void saveHistoryList(List<History> list) {

        // Sorted oldest first before it is copied into the fixed-size list.
        List<History> sortedList = sortData(list);
        FixSizeLinkedList<History> fixSizeList = new FixSizeLinkedList<History>(MAX_SIZE);
        for (History s : sortedList) {
            fixSizeList.add(s);
        }
        List<History> savedList = new ArrayList<>();
        Iterator<History> iterator = fixSizeList.iterator();
        while (iterator.hasNext()) {
            savedList.add(iterator.next());
        }
        // Stored oldest first; readers re-sort.
        CacheUtils.putString(CACHE_KEY, new Gson().toJson(savedList));
    }

    //清空历史记录
    public static void clearAllHistory() {
        CacheUtils.putString(CACHE_KEY, "");
    }

    //总数
    public static int getHistoryCount() {
        List<History> historyList = getHistoryList();
        return historyList.size();
    }

    //保存最新数据
    private static List<History> sortData(List<History> list) {
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<History>() {
                @Override
                public int compare(History o1, History o2) {
                    if (o1.getReleaseDate().after(o2.getReleaseDate())) {
                        return 1;
                    }
                    if (o1.getReleaseDate().equals(o2.getReleaseDate())) {
                        return 0;
                    }
                    return -1;
                }
            });
        }
        return list;
    }

    //获取最新数据
    private static List<History> finalShowSort(List<History> list) {
        if (list.size() > 1) {
            Collections.sort(list, new Comparator<History>() {
                @Override
                public int compare(History o1, History o2) {
                    if (o1.getReleaseDate().before(o2.getReleaseDate())) {
                        return 1;
                    }
                    if (o1.getReleaseDate().equals(o2.getReleaseDate())) {
                        return 0;
                    }
                    return -1;
                }
            });
        }
        return list;
    }

}
