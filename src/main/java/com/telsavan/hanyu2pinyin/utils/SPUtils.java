/*
 * Persists app settings and user data as key-value pairs in one private SharedPreferences file
 * named by SP_NAME, opened anew on each call through the global App.sContext, so that context must
 * be set before any method runs. Objects such as the VIP and user records, and lists, are turned
 * into JSON strings with AppInstance.gson() and stored under string keys; the matching getters
 * read the string back and parse it, returning null when nothing is stored or parsing fails. Each
 * key must be read with the same type it was written with, since SharedPreferences throws
 * ClassCastException on a type mismatch.
 */
package com.telsavan.hanyu2pinyin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telsavan.hanyu2pinyin.app.App;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.entity.UserEntity;
import com.telsavan.hanyu2pinyin.entity.VipEntity;

import java.util.List;

public class SPUtils {

    /**
     * Name of the single preferences file every method here reads and writes; changing it makes
     * all previously saved values unreachable.
     */
    public static final String SP_NAME = "sp_name";
    //用户信息
    public static final String USERINFO = "user_info";
    //会员信息
    public static final String VIPINFO = "vip_info";
    //启动次数
    public static final String APP_START_TIMES = "app_start_times";
    //免广告结束时间戳
    public static final String AD_GIFT_STAMP = "adgift_stamp";
    //上次弹出评分弹框时间
    public static final String APP_HAS_OPEN_MARKET_TIME = "app_has_open_market_time";
    //是否同意了隐私政策
    public static final String PRAVICT_STATUS = "pravocy_status";
    //插屏广告弹出次数
    public static final String UnifiedInterstitialAD_Count = "UnifiedInterstitialAD_Count";
    //一言是否显示
    public static final String YIYAN_VISIABLE = "yiyan_visiable";
    //是否折行
    public static final String LINE_WRAP = "line_wrap";
    //拼音模式
    public static final String PINYIN_MODE = "pinyin_mode";
    //是否显示声调
    public static final String PINYIN_YINDIAO = "pinyin_yindiao";
    //是否显示音调
    public static final String PINYIN_SHUZISHENGMU = "pinyin_shuzishengmu";
    //是否显示多音节
    public static final String PINYIN_DUOYINJIE = "pinyin_duoyinjie";
    //是否显示UV
    public static final String PINYIN_UV = "pinyin_uv";
    //拼音样式
    public static final String PINYIN_STYLE = "pinyin_style";
    //相机网格
    public static final String CAMERA_GRID = "camera_grid";
    //相机裁剪
    public static final String CAMERA_CROP = "camera_crop";
    //相机闪光灯
    public static final String CAMERA_FLASH = "camera_flash";

    /**
     * list数据存储
     *
     * @param list
     */
    public static void saveList(String key, List list) {
        // The whole list becomes one JSON array string, so reading it back means getKString on the
        // same key and parsing that string.
        String jsonList = AppInstance.gson().toJson(list);
        saveKVString(key,jsonList);
    }

    /**
     * 设置String
     * @param value
     */
    public static void saveKVString(String key,String value){
        SharedPreferences sharedPreferences =App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, so the caller gets
        // no success result.
        editor.apply();
    }

    /**
     * 获取String
     * @return
     */
    public static String getKString(String key) {
        SharedPreferences sharedPreferences = App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // An absent key yields the empty string, never null, which the object getters below treat
        // as nothing stored.
        String value = sharedPreferences.getString(key, "");
        return value;
    }

    /**
     * 设置Int型数据
     * @param kval
     */
    public static void saveKVInt(String key,int kval){
        SharedPreferences sharedPreferences =App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, kval);
        editor.apply();
    }

    /**
     * 获取Int值，默认0
     * @param key
     * @return
     */
    public static int getKInt(String key){
        // Missing keys read as 0; use the two-argument overload when 0 is a meaningful stored
        // value.
        return getKInt(key,0);
    }
    public static int getKInt(String key, int defaultInt){
        SharedPreferences sharedPreferences = App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defaultInt);
    }

    /**
     * 设置long型数据（时间戳）
     * @param klong
     */
    public static void saveKVLong(String key,long klong){
        SharedPreferences sharedPreferences =App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, klong);
        editor.apply();
    }

    /**
     * 存储long值
     * @param key
     * @param klong
     */
    public static void saveKVLongCommit(String key,long klong){
        SharedPreferences sharedPreferences =App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, klong);
        // commit() writes to disk synchronously on the calling thread, unlike the apply() used
        // elsewhere here; its boolean result is ignored.
        editor.commit();
    }

    /**
     * 获取long值
     * @return
     */
    public static long getKLong(String key){
        SharedPreferences sharedPreferences = App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
       // Missing keys read as 0, which callers cannot tell apart from a stored 0.
       return sharedPreferences.getLong(key, 0);
    }

    /**
     * 获取boolean值，默认false
     * @param key
     * @return
     */
    public static boolean getKBoolean(String key){
        SharedPreferences sharedPreferences = App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key,false);
    }

    /**
     * 获取boolean值，使用传入的默认值
     * @param key
     * @return
     */
    public static boolean getKBoolean(String key,boolean defaultvalue){
        SharedPreferences sharedPreferences = App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key,defaultvalue);
    }

    /**
     * 设置Boolean型数据
     * @param kboolean
     */
    public static void saveKVBoolean(String key,boolean kboolean){
        SharedPreferences sharedPreferences =App.sContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, kboolean);
        editor.apply();
    }

    /**
     * 存储用户VIP信息
     * @param vipEntity
     */
    public static void saveVipInfo(VipEntity vipEntity) {
        String json = AppInstance.gson().toJson(vipEntity);
        saveKVString(VIPINFO, json);
    }
    /**
     * 获取用户VIP信息
     *
     * @return
     */
    public static VipEntity getVipInfo() {
        try {
            String json = getKString(VIPINFO);
            // An absent key arrives as the empty string and is reported as null rather than
            // parsed.
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return AppInstance.gson().fromJson(json, VipEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 存储用户信息
     *
     * @param bean 用户信息
     */
    public static void saveUserInfo(UserEntity bean) {
        // A null bean stores the empty string, which getUserInfo then reads back as null, so
        // passing null clears the saved user.
        String json = bean != null ? AppInstance.gson().toJson(bean) : "";
        saveKVString(USERINFO, json);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static UserEntity getUserInfo() {
        try {
            String json = getKString(USERINFO);
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return AppInstance.gson().fromJson(json, UserEntity.class);
        } catch (Exception e) {
            return null;
        }
    }
}
