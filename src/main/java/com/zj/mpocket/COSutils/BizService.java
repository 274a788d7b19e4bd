/*
 * Loads object-storage settings from the "user_info_gh" preferences into one process-wide
 * instance, builds a COSClient from them, and produces request signatures. Call instance(), then
 * init(context), before any signing method or cosClient is used. Each signature is built the same
 * way. A plain-text parameter string is assembled, an HMAC-SHA1 digest of it is computed with
 * SecretKey, and the digest bytes are placed before the string's bytes. The result is then
 * Base64-encoded.
 */
package com.zj.mpocket.COSutils;

import android.content.Context;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;
import com.zj.mpocket.utils.LogUtil;
import com.zj.mpocket.utils.PreferenceUtil;

import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BizService {

    /**
     * Created lazily by instance() under the syncObj lock.
     */
    private static BizService bizService;
    /**
     * Zero-length array used only as the lock for instance().
     */
    private static byte[] syncObj = new byte[0];

    private static final String ENCODING = "UTF-8";
    private static final String MAC_NAME = "HmacSHA1";

    /**
     * Receives its endpoint from the stored region in init before being handed to the COSClient
     * constructor.
     */
    private COSConfig config = new COSConfig();

    private String appid;
    public String bucket;
    public String bucketPublic;
    public String SecretId;
    public String SecretKey;
    public String region;
    public COSClient cosClient;

    private BizService() {
    }

    /**
     * The check and the creation happen inside one lock, so concurrent first calls still end up
     * sharing a single object.
     */
    public static BizService instance() {
        synchronized (syncObj) {
            if (bizService == null) {

                bizService = new BizService();
            }
            return bizService;
        }
    }

    /**
     * Reads the preferences only while cosClient is null; after the first successful init, later
     * calls do nothing, so changed preferences are not reread. A missing key leaves the matching
     * field null.
     */
    public void init(Context context) {

        synchronized (this) {
            if (cosClient == null) {
                appid = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "appId", null);
                bucket = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "cos_bucket_name", null);
                LogUtil.error("bucket" + bucket);
                bucketPublic = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "cos_public_name", null);
                LogUtil.error("bucketPublic" + bucketPublic);

                SecretId = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "secretId", null);
                SecretKey = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "secretKey", null);
                region = PreferenceUtil.getPrefString(context, "user_info_gh", Context.MODE_PRIVATE, "region", null);
                // Must come before the client is built, because config is passed to its
                // constructor.
                config.setEndPoint(region);

                cosClient = new COSClient(context, appid, config, null);

            }
        }
    }

    /**
     * Multi-use signature for bucket with an empty f. Any exception returns null, including the
     * case where init has not run and SecretKey is still null.
     */
    public String getSign() {
        try {
            String Original = getSignOriginal();
            LogUtil.error("Original" + Original);
            byte[] HmacSHA1Byte = HmacSHA1Encrypt(SecretKey, Original);
            // The digest is 20 bytes, so a 100-byte original gives a 120-byte array before Base64.
            byte[] Sign_Src_Byte = new byte[HmacSHA1Byte.length + Original.getBytes(ENCODING).length];

            System.arraycopy(HmacSHA1Byte, 0, Sign_Src_Byte, 0, HmacSHA1Byte.length);
            System.arraycopy(Original.getBytes(ENCODING), 0, Sign_Src_Byte, HmacSHA1Byte.length, Original.getBytes(ENCODING).length);

            return Base64Util.encode(Sign_Src_Byte);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same construction as getSign, but it signs for bucketPublic and expires 60 seconds after t.
     */
    public String getSignPub() {
        try {
            String Original = getSignOriginalPub();
            LogUtil.error("Original" + Original);
            byte[] HmacSHA1Byte = HmacSHA1Encrypt(SecretKey, Original);
            byte[] Sign_Src_Byte = new byte[HmacSHA1Byte.length + Original.getBytes(ENCODING).length];

            System.arraycopy(HmacSHA1Byte, 0, Sign_Src_Byte, 0, HmacSHA1Byte.length);
            System.arraycopy(Original.getBytes(ENCODING), 0, Sign_Src_Byte, HmacSHA1Byte.length, Original.getBytes(ENCODING).length);

            return Base64Util.encode(Sign_Src_Byte);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getSignOriginal() {
        String a = appid;
        String b = bucket;
        String k = SecretId;
        // The expiry is 2592000 seconds after the current time. Because the clock is read twice, e
        // and t can differ by one second more than that if the second ticks between the reads.
        String e = String.valueOf(getLinuxDateSimple() + 2592000);
        String t = String.valueOf(getLinuxDateSimple());
        String r = getRandomTenStr();
        // An empty f leaves the signature unbound to any file.
        String f = "";
        return String.format("a=%s&b=%s&k=%s&e=%s&t=%s&r=%s&f=%s", a, b, k, e, t, r, f);
    }

    private String getSignOriginalPub() {
        String a = appid;
        String b = bucketPublic;
        String k = SecretId;
        String e = String.valueOf(getLinuxDateSimple() + 60);
        String t = String.valueOf(getLinuxDateSimple());
        String r = getRandomTenStr();
        String f = "";
        return String.format("a=%s&b=%s&k=%s&e=%s&t=%s&r=%s&f=%s", a, b, k, e, t, r, f);
    }

    /**
     * Unlike getSign, it does not log the original string.
     */
    public String getSignOnce(String srcPath) {
        try {
            String Original = getSignOriginalOnce(srcPath);
            byte[] HmacSHA1Byte = HmacSHA1Encrypt(SecretKey, Original);
            byte[] Sign_Src_Byte = new byte[HmacSHA1Byte.length + Original.getBytes(ENCODING).length];
            System.arraycopy(HmacSHA1Byte, 0, Sign_Src_Byte, 0, HmacSHA1Byte.length);
            System.arraycopy(Original.getBytes(ENCODING), 0, Sign_Src_Byte, HmacSHA1Byte.length, Original.getBytes(ENCODING).length);
            return Base64Util.encode(Sign_Src_Byte);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getSignOriginalOnce(String srcPath) {
        String a = appid;
        String b = bucket;
        String k = SecretId;
        // Unlike the other builders, e is fixed at "0" and f names one file.
        String e = "0";
        String t = String.valueOf(getLinuxDateSimple());
        String r = getRandomTenStr();
        // For example, srcPath "img/a.jpg" gives "/<appid>/<bucket>/img/a.jpg".
        String f = "/" + appid + "/" + bucket + "/" + srcPath;
        return String.format("a=%s&b=%s&k=%s&e=%s&t=%s&r=%s&f=%s", a, b, k, e, t, r, f);
    }

    /**
     * Returns Unix time in whole seconds; the catch branch would return -1.
     */
    private long getLinuxDateSimple() {
        long time;
        try {
            time = System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            time = -1;
        }
        return time;
    }

    /**
     * The first digit is 1 to 8 (nextInt(8)+1), followed by 5 to 7 more digits, each 0 to 8, for 6
     * to 8 digits in all. For example, draws of 3 and then 0 for len give "4" plus five digits.
     */
    private String getRandomTenStr() {
        String random = "";

        int temp = new Random().nextInt(8);
        random += String.valueOf(temp + 1);

        int len = new Random().nextInt(3) + 5;
        for (int i = 0; i < len; i++) {
            temp = new Random().nextInt(9);
            random += String.valueOf(temp);
        }
        return random;
    }

    /**
     * Keys HMAC-SHA1 with the UTF-8 bytes of encryptKey and returns the raw digest of
     * encryptText's UTF-8 bytes. A null key throws at this point.
     */
    private byte[] HmacSHA1Encrypt(String encryptKey, String encryptText)
            throws Exception {
        byte[] data = encryptKey.getBytes(ENCODING);

        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKeySpec secretKey = new SecretKeySpec(data, MAC_NAME);

        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance(MAC_NAME);

        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes(ENCODING);

        // 完成 Mac 操作
        return mac.doFinal(text);
    }
}
