/*
 * Holds the string keys that name LiveEventBus channels. A poster and an observer that use the
 * same key share one channel, so each value must stay distinct from all the others.
 */
package com.telvalix.common.utils.eventbus;

public interface LiveEventBusStrKey {


    //圈子相关
    String SELECT_CIRCLE_DATA = "SELECT_CIRCLE_DATA";
    /**
     * Each constant's value is the same text as its own name, so a key read in logs maps straight
     * back to its constant.
     */
    String SELECT_CIRCLE_TYPE = "SELECT_CIRCLE_TYPE";
    String BANNER_SECRET = "BANNER_SECRET";
    String BANNER_SECRET_SPLASH = "BANNER_SECRET_SPLASH";
    String BANNER_LOGIN_AFTER = "BANNER_LOGIN_AFTER";
    String SELECT_CIRCLE_SUCCESS = "SELECT_CIRCLE_SUCCESS";
    String SELECT_TOPIC_SUCCESS = "SELECT_TOPIC_SUCCESS";
    String BANNER_VIEW_KEY = "BANNER_VIEW_KEY";
    String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    String LOADING_FINISH = "LOADING_FINISH";
    String LOADING_REFRESH = "LOADING_REFRESH";
    String NOTICE_BANNAER = "NOTICE_BANNAER";
    String UPDATE_READ_COUNT = "UPDATE_READ_COUNT";
    String CHANGE_LIVE = "CHANGE_LIVE";
    String OUT_OPEN = "OUT_OPEN";
    String UPDATE_USER_SUCCESS = "UPDATE_USER_SUCCESS";
    String CIRCLE_LIKE = "CIRCLE_LIKE";
    String CIRCLE_SUCCESS = "CIRCLE_SUCCESS";
    String SEARCH_LOGIN_AFTER = "SEARCH_LOGIN_AFTER";
    String CHANGE_SHORT_AV = "CHANGE_SHORT_AV";
    String CHANGE_HUIPAIXIU = "CHANGE_HUIPAIXIU";

    String PAUSE_VIDEO_KEY = "PAUSE_VIDEO_KEY";

    String UPDATE_MINE_UI = "UPDATE_MINE_UI";

    /**
     * ACTIVITY_KEY and FRAGMENT_KEY are the two fixed channels that LiveEventBusUtils uses for its
     * activity-wide and fragment-wide post and register shortcuts.
     */
    String ACTIVITY_KEY = "ACTIVITY_KEY";
    String FRAGMENT_KEY = "FRAGMENT_KEY";


}
