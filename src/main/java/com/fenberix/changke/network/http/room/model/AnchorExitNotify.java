package com.fenberix.changke.network.http.room.model;

/**
 *
 * @ClassName: AnchorExitNotify
 * @Description:主播退出推送通知实体类
 */
public class AnchorExitNotify {
}
