/*
 * Loads bundled text assets into a string through App.sContext, reading line by line so every line
 * ends with \n, e.g. asset text a\r\nb becomes a\nb\n; any failure to open or read yields an empty
 * string.
 */
package com.telsavan.hanyu2pinyin.utils;

import com.telsavan.hanyu2pinyin.app.App;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TxtFileUtils {

    public static String readYHXYFromAssets(){
        Boolean result =DeviceUtils.isChinese(App.sContext);
        if(result){
            return readTxtFromAssets("yonghuxieyi.txt");
        }
        else{
            return readTxtFromAssets("yonghuxieyi.txt");
        }
    }

    public static String readYSZCFromAssets(){
        Boolean result =DeviceUtils.isChinese(App.sContext);
        if(result){
            return readTxtFromAssets("yinsizhengce.txt");
        }
        else{
            return readTxtFromAssets("yinsizhengce.txt");
        }
    }

    public static String readTxtFromAssets( String fileName){
        // try-with-resources closes the asset stream whether reading succeeds or throws.
        try (InputStream is = App.sContext.getAssets().open(fileName)) {
            return readTxtFromStream(is);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String readTxtFromStream(InputStream is) throws Exception {
        // The reader decodes with the platform default charset, which is UTF-8 on Android.
        InputStreamReader inputStreamReader = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
        return sb.toString();
    }
}
