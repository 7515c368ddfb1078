/*
 * An event object with no fields; the constructor is private, so Builder.build is the only way to
 * create one.
 */
package com.telvalix.common.utils.eventbus;

/**
 * LiveEventBus 传递的事件；事件类型由发送所用的 key 区分
 */
public class LiveEventBusData {

    private LiveEventBusData(Builder builder) {
    }

    public static class Builder {

        public LiveEventBusData build() {
            return new LiveEventBusData(this);
        }
    }
}
