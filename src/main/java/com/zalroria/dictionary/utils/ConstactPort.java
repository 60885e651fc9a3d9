/*
 * Collects the server endpoint paths as string constants, each written relative with no leading
 * slash, so a caller joins it to a base address. They group by first segment: user account, red
 * packets, system rooms, records, orders and an update check.
 */
package com.zalroria.dictionary.utils;

public class ConstactPort {

    public static final String COMMON_UPDATE_CHECKUPDATE = "common/update/checkUpdate";

    public static final String REGISTER = "app/user/adds";

    public static final String LOGIN = "app/user/login";

    public static final String LOGOUT = "app/user/logout";

    public static final String MIANUERINFO = "app/user/usersinfo";

    public static final String QUERYUSERINFOBYID = "app/user/queryUserInfoById";

    public static final String UPDATEUSERINFO = "app/user/updateUserInfo";

    public static final String REDPACKETAVAILABILITY = "app/redPackets/RedPacketAvailability";

    public static final String RECEIVEREDPACKETSINFO = "app/redPackets/ReceiveRedPacketsInfo";

    public static final String USERSAGENT = "app/user/usersAgent";

    /**
     * JOINROOM holds the checkUserPw path, so joining a room goes through that endpoint.
     */
    public static final String JOINROOM = "app/systemRoom/checkUserPw";

    public static final String QUERYALLROOM = "app/systemRoom/queryallRoom";

    public static final String CHECKUSERROOM = "app/systemRoom/checkUserRoom";

    public static final String SYSTEMNOTICELIST = "app/systemRoom/noticeList";

    public static final String REDPACKETRECORDS = "app/redPackets/RedPacketRecords";

    /**
     * Values must match the server paths exactly, including the mixed case in segments such as
     * systemOubonus and RedPacketRecords.
     */
    public static final String OUTBONUSRECORDS = "app/systemOubonus/outbonusRecords";

    public static final String BALANCERECORDS = "app/rechargWithdraw/blanceRecords";

    public static final String TRANSFER = "app/order/transfer";

    public static final String ORDERPAY = "app/order/pay";

    /**
     * TEST names a JSON file rather than an app/ path.
     */
    public static final String TEST = "test4.json";


}
