/*
 * Represents one converted piece of text: the original content, whether it has a reading, and its
 * candidate pinyin. The display getters read the global PinyinController mode and polyphone
 * setting, so the same item renders differently when those settings change. getSpanSize picks its
 * grid width from the same mode.
 */
package com.telsavan.hanyu2pinyin.entity;

import com.telsavan.hanyu2pinyin.adapter.SpecialSpanSizeImpl;
import com.telsavan.hanyu2pinyin.controller.PinyinController;
import com.telsavan.hanyu2pinyin.entity.base.BaseEntity;

import java.util.Arrays;

public class PinYinItem extends BaseEntity implements SpecialSpanSizeImpl {
    public boolean isValid;
    public String content;
    /**
     * Candidate readings, with the first one taken as standard; null or empty means there is no
     * reading.
     */
    public String[] pinyinArr;


    public PinYinItem(boolean isValid, String content, String[] pinyinArr) {
        this.isValid = isValid;
        this.content = content;
        this.pinyinArr = pinyinArr;
    }

    //显示内容
    public String getShowContent() {
        if (content.contains("\n")) {
            return content.replace("\n", "");
        }

        return content;
    }

    //标准拼音，如果读不出来那就是本身
    public String getItemContent() {
         // Ignores isValid: for example, pinyinArr {"hang","xing"} gives "hang", and a null array
         // gives content.
         if(pinyinArr!=null&&pinyinArr.length>0){
             return pinyinArr[0];
         }
        return content;
    }

    public String getShowPinyin() {
        //无效内容
        if (!isValid) {
            // MODE_JUST_PINYIN echoes invalid text in the pinyin line; other modes leave it blank.
            return PinyinController.getInstance().getPinyinMode()==PinyinController.MODE_JUST_PINYIN?content:"";//模式3时显示原内容
        }

        if (PinyinController.getInstance().getPinyinDuoyin()) {
            // For example, {"hang","xing"} shows as （[hang, xing]）, with full-width brackets
            // around the Arrays.toString form.
            return "（" + getPinyinDuoyinjie() + "）";
        } else {
            return getPinyin();
        }
    }

    public String getPinyinDuoyinjie() {
        if (!isValid) {
            return "";
        }

        if (pinyinArr != null && pinyinArr.length > 0) {
            return Arrays.toString(pinyinArr);
        }
        return "";
    }

    public String getPinyin() {
        if (!isValid) {
            return "";
        }

        if (pinyinArr != null && pinyinArr.length > 0) {
            return pinyinArr[0];
        }
        return "";
    }

    @Override
    public String toString() {
        // For example: true-行:[hang, xing].
        return isValid + "-" + content + ":" + Arrays.toString(pinyinArr);
    }

    @Override
    public int getSpanSize() {
        // A newline anywhere in content makes the item count as a line break.
        if (content.contains("\n")) {
            // LINE is the signal that a newline item takes a full line.
            return LINE;
        } else {
            if(PinyinController.getInstance().getPinyinMode()==PinyinController.MODE_RIGHT_LEFT){
                //整体拼音，无需全屏显示
                getShowPinyin();
                // MODE_RIGHT_LEFT gives 6; every other mode gives 5. The getShowPinyin result is
                // discarded.
                return 6;
            }

            return 5;
        }
    }
}
