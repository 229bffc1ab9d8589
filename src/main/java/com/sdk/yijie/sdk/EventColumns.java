/*
 * Lists the fifteen column names of the stored event table in a fixed order, starting with the _id
 * key and ending with appstartddur.
 */
package com.sdk.yijie.sdk;

public final class EventColumns {

    private static String idColumn = "_id";
    public static final String[] columnNames;
    
    static {
        columnNames = new String[]{idColumn, "eventtype", "deviceId", "appId", "appVersion", "channelId", "userId",
                "userRoleId", "userLevel", "networktype", "timestamp", "duration", "lasttime", "error", "appstartddur"};
    }
}
