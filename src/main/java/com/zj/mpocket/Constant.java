package com.zj.mpocket;

/**
 * Values shared across screens. IMG_HEADER and the COS paths are replaced by what the backend
 * sends at login and on the home screen.
 */
public class Constant {

    /** Prefix of the image paths the backend sends. */
    public static String IMG_HEADER = "";
    /** Access path of the private and the public COS bucket. */
    public static String COS_PRIVATE = "";
    public static String COS_PUBLIC = "";
    public static final String BUCKET_PRIVATE = "private";

    /** What the ordering app is given to identify this app. */
    public static final String foodSystemCode = "MPOCKET";
    public static final String foodkey = "mpocket-food";
}
