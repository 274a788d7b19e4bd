/*
 * Static helpers that store and read values in Android SharedPreferences files. String data passes
 * through EncryptUtils. setMap packs a LinkedHashMap into one JSON object inside a one-element
 * JSON array and stores the AES-encrypted text, and getMap decrypts that text and flattens every
 * object in the array back into a map. setPrefString and getPrefString encrypt and decrypt single
 * strings the same way, while boolean, int, float and long values are stored as they are. setMap
 * and getMap always use the file "user_info_gh"; the other methods take file and mode from the
 * caller, and getPrefString, setPrefString and getPrefBoolean use PocketApplication.getContext()
 * instead of the passed Context. Every write goes through apply(), so the in-memory values change
 * at once and the disk write happens later.
 */
package com.zj.mpocket.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zj.mpocket.PocketApplication;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据缓存
 */
public class PreferenceUtil {
    /**
     * 缓存第一个map集合
     *
     * @param context
     * @param key
     * @param map
     */
    public static void setMap(Context context, String key, LinkedHashMap<String, String> map) {
        // All entries go into a single JSONObject, so the stored array holds one element: for
        // example {a=1, b=2} becomes the encrypted text of [{"a":"1","b":"2"}].
        JSONArray array = new JSONArray();
        Set<Map.Entry<String, String>> set = map.entrySet();
        Iterator<Map.Entry<String, String>> it = set.iterator();
        JSONObject object = new JSONObject();
        while (it.hasNext()) {
            Map.Entry<String, String> entryy = it.next();
            try {
                // An entry whose put throws JSONException is skipped silently, so it is dropped
                // and the remaining entries are still stored.
                object.put(entryy.getKey(), entryy.getValue());
            } catch (JSONException e) {
            }
        }
        array.put(object);

        SharedPreferences share = context.getSharedPreferences("user_info_gh",Activity.MODE_PRIVATE);
        // If encryption throws, value stays "" and that empty string overwrites whatever was
        // stored under key, so a failed write erases the previous map.
        String value ="";
        try {
            // For an empty map the text is "[{}]", which is not empty, so it is still encrypted
            // and stored.
            if(array.toString() != null && !StringUtils.isEmpty(array.toString())){
                value = EncryptUtils.encryptByAes(array.toString());
            }
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        share.edit().putString(key, value).apply();

    }

    /**
     * 获取第一个map集合
     *
     * @param context
     * @param key
     * @return
     */
    public static LinkedHashMap<String, String> getMap(Context context, String key) {

        // The result is never null: when nothing is stored, value is "", new JSONArray("") throws,
        // and the empty map is returned.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

        SharedPreferences share = context.getSharedPreferences("user_info_gh",Activity.MODE_PRIVATE);
        String value = share.getString(key, "");

        // If decryption throws, value keeps the stored text and that text is handed to the JSON
        // parser as is.
        if(value != null && !StringUtils.isEmpty(value)){
            try {
                value = EncryptUtils.decryptByAES(value, EncryptUtils.loginAESSecretKey);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        }
        // A JSONException part way through stops parsing but keeps the pairs already put into the
        // map.
        try {
            JSONArray array = new JSONArray(value);

            // Every object in the array is merged into the same map, so with several objects a
            // later object's key replaces an earlier value; setMap only ever writes one object.
            for (int i = 0; i < array.length(); i++) {
                JSONObject itemObj = array.getJSONObject(i);

                JSONArray names = itemObj.names();
                if (names != null)
                    for (int j = 0; j < names.length(); j++) {
                        String name = names.getString(j);
                        // getString turns non-string JSON values into their text form, so a stored
                        // number 5 comes back as "5".
                        String value1 = itemObj.getString(name);
                        map.put(name, value1);
                    }
            }
        } catch (JSONException e) {
        }
        // The whole decrypted map is written to the log on every call.
        LogUtil.log("~~~"+map.toString());
        return map;
    }


    //////////////////////////////////
    //
    //			SharePreference
    //
    ///////////////////////////////////

    /**
     * 获取String类型的数值
     *
     * @param context
     * @param key
     * @return
     */
    public static String getPrefString(Context context, String file, int mode, String key, String defValue) {
        // The passed context is not used; the preferences are opened through the application
        // context.
        SharedPreferences share = PocketApplication.getContext().getSharedPreferences(file, mode);
        // Decrypted with the key setPrefString encrypts with. Only non-empty text is decrypted. When the key is absent, a non-empty defValue is passed
        // to decryption too. If decryption throws, the text is returned as read.
        String value = share.getString(key, defValue);
        if(value != null && !StringUtils.isEmpty(value)){
            try {
                value = EncryptUtils.decryptByAES(value, EncryptUtils.loginAESSecretKey);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }
        }
        // When the key is absent and defValue is null, null is returned without any decryption
        // attempt.
        return value;
    }

    /**
     * 设置String类型的数值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setPrefString(Context context, String file, int mode, String key, String value) {
        // Reads and writes here go through the application context, so they reach the same named
        // file as the Context-based methods.
        SharedPreferences share = PocketApplication.getContext().getSharedPreferences(file, mode);

        // A null or empty value, or a failed encryption, stores "" under the key; getPrefString
        // then returns "" rather than defValue, because the key now exists.
        String encrypted = "";
        try {
            if(value != null && !StringUtils.isEmpty(value)){
                encrypted = EncryptUtils.encryptByAes(value);
            }
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        share.edit().putString(key, encrypted).apply();

    }

    /**
     * 获取Boolean类型的数值
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getPrefBoolean(Context context, String file, int mode, String key, boolean defValue) {
        // Like the string helpers, this uses the application context and ignores the passed one.
        SharedPreferences share = PocketApplication.getContext().getSharedPreferences(file,mode);
        return share.getBoolean(key, defValue);
    }

    /**
     * 设置Boolean类型的数值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setPrefBoolean(Context context, String file, int mode, String key, boolean value) {
        // Uses the caller's context; a given file name still opens the same preferences that
        // getPrefBoolean reads.
        SharedPreferences share = context.getSharedPreferences(file,mode);
        share.edit().putBoolean(key, value).apply();
    }

    /**
     * 设置int类型的数值
     *
     * @param context
     * @param key
     * @param value
     */
    public static void setPrefInt(Context context, String file, int mode, String key, int value) {
        SharedPreferences share = context.getSharedPreferences(file,mode);
        share.edit().putInt(key, value).apply();
    }

    /**
     * 获取float类型的数值
     * @param context
     * @param file
     * @param mode
     * @param key
     * @param defValue
     * @return
     */
    public static float getPrefFloat(Context context, String file, int mode, String key, Float defValue) {
        SharedPreferences share = context.getSharedPreferences(file,mode);
        // defValue is a boxed Float that is unboxed here, so a null default throws
        // NullPointerException; a key holding another type throws ClassCastException.
        return share.getFloat(key, defValue);
    }

    /**
     * 设置float类型的数值
     * @param context
     * @param file
     * @param mode
     * @param key
     * @param value
     */
    public static void setPrefFloat(Context context, String file, int mode, String key, Float value) {
        SharedPreferences share = context.getSharedPreferences(file,mode);
        // A null value throws NullPointerException when it is unboxed for putFloat.
        share.edit().putFloat(key, value).apply();
    }

    /**
     * 获取int类型的数值
     *
     * @param context
     * @param key
     * @return
     */
    public static int getPrefInt(Context context, String file, int mode, String key, int defValue) {
        SharedPreferences share = context.getSharedPreferences(file,mode);
        // If the key was written as another type, for example by setPrefLong, getInt throws
        // ClassCastException rather than returning defValue.
        return share.getInt(key, defValue);
    }

    /**
     * 设置Long类型的数值
     * @param context
     * @param file
     * @param mode
     * @param key
     * @param value
     */
    public static void setPrefLong(Context context, String file, int mode, String key, Long value){
        SharedPreferences share = context.getSharedPreferences(file,mode);
        // A null value throws NullPointerException when it is unboxed for putLong.
        share.edit().putLong(key, value).apply();
    }

    /**
     * 获取Long类型的数值
     * @param context
     * @param file
     * @param mode
     * @param key
     * @param defValue
     * @return
     */
    public static long getPrefLong(Context context, String file, int mode, String key, long defValue) {
        SharedPreferences share = context.getSharedPreferences(file,mode);
        return share.getLong(key, defValue);
    }

    /**
     * 清空所有缓存数据
     */
    public static void clearPreference(Context context, String file, int mode) {
        final SharedPreferences prefs = context.getSharedPreferences(file,mode);
        final SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the file, including the encrypted strings and the map written by
        // setMap.
        editor.clear();
        editor.apply();
    }

    /**
     * 清空单项缓存数据
     */
    public static void clearOnePreference(Context context, String file, String key, int mode) {
        final SharedPreferences prefs = context.getSharedPreferences(file,mode);
        final SharedPreferences.Editor editor = prefs.edit();
        // Removing a key that is not present does nothing and raises no error.
        editor.remove(key);
        editor.apply();
    }
}
