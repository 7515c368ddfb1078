/*
 * Describes one points task: its operation code, its finished flag, the points per action and the
 * daily cap. create copies these from the protocol object. The getters then derive display data
 * from operation and finished: getTitle returns the task name, getPtContent a short rule,
 * getContent a rule that states the cap, getText a button label, and getStatus the finished flag
 * as a boolean. An unknown operation code or finished value yields "" rather than an error.
 */
package com.telvalix.common.entity;

import com.telvalix.common.android.api.protocol.UserIntegralVo;

public class UserIntegral {

    public static final String INTEGRAL_TYPE_SIGN = "1";
    public static final String INTEGRAL_TYPE_READ = "2";
    public static final String INTEGRAL_TYPE_VIDEO = "3";
    public static final String INTEGRAL_TYPE_INVITATION_CODE = "4";
    public static final String INTEGRAL_TYPE_BAO_LIAO = "5";
    public static final String INTEGRAL_TYPE_COLLECTION = "6";
    public static final String INTEGRAL_TYPE_LIKE = "7";
    public static final String INTEGRAL_TYPE_COMMENT = "8";
    public static final String INTEGRAL_TYPE_SHARE = "9";

    private String operation;//操作类型，见 INTEGRAL_TYPE_*
    private String finished;//是否完成，0、未完成 1、完成
    private int everyPoint;//当次积分
    private int limitPoint;//某类积分当日上限值
    private String remarks;


    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getFinished() {
        return finished;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public int getEveryPoint() {
        return everyPoint;
    }

    public void setEveryPoint(int everyPoint) {
        this.everyPoint = everyPoint;
    }

    public int getLimitPoint() {
        return limitPoint;
    }

    public void setLimitPoint(int limitPoint) {
        this.limitPoint = limitPoint;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getTitle() {
        // A new INTEGRAL_TYPE_* code needs a branch in getTitle, getPtContent and getContent,
        // otherwise all three return "".
        if (INTEGRAL_TYPE_SIGN.equals(operation)) {
            // Each constant is the receiver of equals, so a null operation falls through every
            // branch and returns "" instead of throwing.
            return "登录";
        } else if (INTEGRAL_TYPE_READ.equals(operation)) {
            return "阅读文章";
        } else if (INTEGRAL_TYPE_VIDEO.equals(operation)) {
            return "播放视频";
        } else if (INTEGRAL_TYPE_INVITATION_CODE.equals(operation)) {
            return "填写邀请码";
        } else if (INTEGRAL_TYPE_BAO_LIAO.equals(operation)) {
            return "提交爆料";
        } else if (INTEGRAL_TYPE_COLLECTION.equals(operation)) {
            return "收藏";
        } else if (INTEGRAL_TYPE_LIKE.equals(operation)) {
            return "点赞";
        } else if (INTEGRAL_TYPE_COMMENT.equals(operation)) {
            return "评论";
        } else if (INTEGRAL_TYPE_SHARE.equals(operation)) {
            return "分享";
        }

        return "";
    }

    /**
     * The short form includes limitPoint only for SIGN and INVITATION_CODE. For example, operation
     * "1" with everyPoint 5 and limitPoint 5 gives "5分/每天首次登录，上限5分", while operation "2" with
     * everyPoint 2 gives "2分/每阅读一篇".
     */
    public String getPtContent() {
        if (INTEGRAL_TYPE_SIGN.equals(operation)) {
            // String.format without a Locale uses the device default, which decides how the %d
            // digits are rendered.
            return String.format("%d分/每天首次登录，上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_READ.equals(operation)) {
            return String.format("%d分/每阅读一篇", everyPoint);
        } else if (INTEGRAL_TYPE_VIDEO.equals(operation)) {
            return String.format("%d分/每阅读一条视频", everyPoint);
        } else if (INTEGRAL_TYPE_INVITATION_CODE.equals(operation)) {
            return String.format("%d分/填写邀请码，上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_BAO_LIAO.equals(operation)) {
            return String.format("%d分/每天发布一篇爆料", everyPoint);
        } else if (INTEGRAL_TYPE_COLLECTION.equals(operation)) {
            return String.format("%d分/篇", everyPoint);
        } else if (INTEGRAL_TYPE_LIKE.equals(operation)) {
            return String.format("%d分/篇", everyPoint);
        } else if (INTEGRAL_TYPE_COMMENT.equals(operation)) {
            return String.format("%d分/条", everyPoint);
        } else if (INTEGRAL_TYPE_SHARE.equals(operation)) {
            return String.format("%d分/篇", everyPoint);
        }

        return "";
    }


    /**
     * Every branch here states the cap. COLLECTION, LIKE, COMMENT and SHARE drop the per-item unit
     * that getPtContent shows: everyPoint 1 with limitPoint 10 gives "1分/上限10分" in place of
     * "1分/篇".
     */
    public String getContent() {
        if (INTEGRAL_TYPE_SIGN.equals(operation)) {
            return String.format("%d分/每天首次登录，上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_READ.equals(operation)) {
            return String.format("%d分/每阅读一篇，上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_VIDEO.equals(operation)) {
            return String.format("%d分/每阅读一条视频，上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_INVITATION_CODE.equals(operation)) {
            return String.format("%d分/填写邀请码，上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_BAO_LIAO.equals(operation)) {
            return String.format("%d分/每天发布一篇爆料，上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_COLLECTION.equals(operation)) {
            return String.format("%d分/上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_LIKE.equals(operation)) {
            return String.format("%d分/上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_COMMENT.equals(operation)) {
            return String.format("%d分/上限%d分", everyPoint, limitPoint);
        } else if (INTEGRAL_TYPE_SHARE.equals(operation)) {
            return String.format("%d分/上限%d分", everyPoint, limitPoint);
        }



        return "";
    }

    /**
     * Only the exact strings "0" and "1" get a label; null or any other value gives "", so a
     * button bound to this can show no text.
     */
    public String getText() {
        if ("0".equals(finished)) {
            return "去看看";
        } else if ("1".equals(finished)) {
            return "已完成";
        }

        return "";
    }

    /**
     * Only the exact string "1" is true; "0", null and any other value are false.
     */
    public boolean getStatus() {
        if ("1".equals(finished)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Copies the five fields one to one, with no defaults. A null string in the protocol object
     * stays null, and a null argument throws NullPointerException on the first getter call.
     */
    public static UserIntegral create(UserIntegralVo userIntegralVo) {
        UserIntegral userIntegral = new UserIntegral();
        userIntegral.setRemarks(userIntegralVo.getRemarks());
        userIntegral.setEveryPoint(userIntegralVo.getEveryPoint());
        userIntegral.setFinished(userIntegralVo.getFinished());
        userIntegral.setOperation(userIntegralVo.getOperation());
        userIntegral.setLimitPoint(userIntegralVo.getLimitPoint());


        return userIntegral;
    }
}
