/*
 * Posts app events on the default greenrobot EventBus, where subscribers receive them by event
 * class. Each helper wraps its arguments in an event object from the bus package and hands it to
 * send. The two String constants are themselves events: adGiftRefresh posts REFRESH_AD_GIFT
 * directly, so a subscriber must accept String and compare the value.
 */
package com.telsavan.hanyu2pinyin.controller;

import android.text.TextUtils;

import com.telsavan.hanyu2pinyin.bus.CollectionDetailEvent;
import com.telsavan.hanyu2pinyin.bus.JigsawClickEvent;
import com.telsavan.hanyu2pinyin.bus.JigsawEvent;
import com.telsavan.hanyu2pinyin.bus.OtherFragmentBackEvent;
import com.telsavan.hanyu2pinyin.bus.SearchWordEvent;
import com.telsavan.hanyu2pinyin.bus.ShareListEvent;
import com.telsavan.hanyu2pinyin.bus.ShowVipMenuEvent;
import com.telsavan.hanyu2pinyin.bus.ToPinyinEvent;
import com.telsavan.hanyu2pinyin.bus.UserInfoChangeEvent;
import com.telsavan.hanyu2pinyin.bus.Web2PinyinEvent;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.entity.Web2PinyinEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EventBusController {
    public static final String REFRESH_AD_GIFT = "refresh_ad_gift";
    public static final String UPDATE_YIYAN_STATUS = "undate_yiyan_status";

    public static void adGiftRefresh() {
        EventBus.getDefault().post(REFRESH_AD_GIFT);
    }

    public static void userinfoChanged() {
        send(new UserInfoChangeEvent());
    }

    public static void otherFragmentBack(Class fragmentClass) {
        send(new OtherFragmentBackEvent(fragmentClass));
    }

    public static void toPinyin(String txt) {
        // TextUtils.isEmpty treats null and "" alike, so neither posts a ToPinyinEvent from here.
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        send(new ToPinyinEvent(txt));
    }

    public static void toCollectionDetail(HistoryEntity data) {
        send(new CollectionDetailEvent(data));

    }

    public static void showVipMenu() {
        send(new ShowVipMenuEvent());
    }

    public static void toSharePinYinItemList(List<PinYinItem> pinYinItemList) {
        send(ShareListEvent.createPinYinItem_LIST(pinYinItemList));
    }

    public static void toShareWeb2PinyinEntityList(List<Web2PinyinEntity> web2PinyinEntityList) {
        send(ShareListEvent.createWeb2PinyinEntity_LIST(web2PinyinEntityList));

    }

    public static void toWeb(String word) {
        send(new Web2PinyinEvent(word));
    }

    public static void toSearchWord(String word) {
        send(new SearchWordEvent(word));
    }

    public static void toJigsaw(List<PinYinItem> list) {
        send(new JigsawEvent(list));
    }

    public static void jigsawEvent(int type, PinYinItem pinYinItem, boolean isSelect) {
        send(new JigsawClickEvent(type, pinYinItem, isSelect));
    }

    public static void toSelectAndSearchWord() {
        // Posts the same event class as toSearchWord, but with an empty word, so a subscriber can
        // tell the two apart only by the word.
        send(new SearchWordEvent(""));
    }

    /**
     * EventBus delivers by the object's runtime class, so any object can be sent, including the
     * String constants above.
     */
    public static void send(Object obj) {
        EventBus.getDefault().post(obj);
    }

}
