/*
 * Holds shared constants: the code the server returns on success, plus string keys and tokens used
 * elsewhere in the app.
 */
package com.zalroria.dictionary.utils;

public class Constant {

    //服务端返回的code定义
    public static final int CODE_SUCCESS = 0;

    /**
     * SESSION_ID and the keys below are plain strings; a reader must use exactly the same key as
     * the writer.
     */
    public static final String SESSION_ID = "sessionId";

    public static final String FIRST = "first";

    public static final String USERNAME = "userName";

    public static final String HEADIMG = "headImg";

    public static final String NAVHEADIMG = "navHeadImg";

    public static final String CAMERA = "camera";

    public static final String MUSIC = "music";

    public static final String DISPLAY = "display";

    public static final String INTERACTIVE = "interactive";

    /**
     * A single slash, for joining path segments.
     */
    public static final String SPLIT = "/";

    public static final String VERSION = "version";

    public static final String M = "m";

    public static final String KM = "km";


}
