package com.telvalix.common.interfaces;

/**
 * 数据加载
 */
public interface ILoadData<T> {

    /**
     * 数据加载完成
     */
    default void loadComplete(T data) {
    }
}
