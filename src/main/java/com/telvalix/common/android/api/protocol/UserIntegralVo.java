/*
 * One points task as the points query returns it: the operation, whether it is finished (kept as a
 * string), the points per completion, the points limit and remarks, all read-only through getters.
 */
package com.telvalix.common.android.api.protocol;

/**
 * One points task as the points query answers it.
 */
public class UserIntegralVo {

    private String operation;
    private String finished;
    private int everyPoint;
    private int limitPoint;
    private String remarks;

    public String getOperation() {
        return operation;
    }

    public String getFinished() {
        return finished;
    }

    public int getEveryPoint() {
        return everyPoint;
    }

    public int getLimitPoint() {
        return limitPoint;
    }

    public String getRemarks() {
        return remarks;
    }
}
