/*
 * Computes lowercase hexadecimal MD5 digests of strings. It also concatenates request parameter
 * values in sorted key order, leaving out "sign", to build the text that gets hashed.
 */
package com.zj.mpocket.utils;

import java.security.MessageDigest;
import java.util.TreeMap;

public class Md5Util {
    public static String md5(final String text) {
        //16进制字符
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            // getBytes uses the platform's default charset, so non-ASCII text may hash differently
            // on systems with different defaults.
            byte[] btInput = text.getBytes();
            //获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            //使用指定的字节更新摘要
            mdInst.update(btInput);
            //获得密文即md5摘要
            byte[] md = mdInst.digest();
            //把密文转换成十六进制字符串
            int length = md.length;
            //每个字节用两个十六进制位来表示
            char str[] = new char[length * 2];
            int k = 0;
            //把 md5 摘要中的2进制数转十六进制字符
            for (byte byte0 : md) {
                //取字节中高 4 个二进制位转换为16进制字符 取第一位
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];

                //取字节中低 4 个二进制位转换为16进制字符 取第二位
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Any failure returns null instead of a digest.
            return null;
        }
    }

    /**
     * 把所有参数（除了sign参数）按ascii码排序构建待发送字符串
     *
     * @param paramMap 参数map
     */
    public static String allPara(TreeMap<String, String[]> paramMap) {
        // TreeMap iterates keys in ascending String order. Only the first value of each array is
        // appended, with no keys or separators, so {a:["1"], b:["2"], sign:["x"]} gives "12". An
        // empty array throws.
        String paraStr = "";
        for (String key : paramMap.keySet()) {
            if (!key.equals("sign"))
                paraStr += paramMap.get(key)[0];
        }
        return paraStr;
    }

    public static void main(String[] args) {
        System.out.println(Md5Util.md5("10001123456139000011111234567890"));
    }
}
