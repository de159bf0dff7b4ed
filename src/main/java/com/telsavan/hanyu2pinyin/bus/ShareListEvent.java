/*
 * Event carrying one of two list kinds for sharing, with type telling which field holds the data.
 * The two factory methods set type and fill only the matching list, leaving the other list and
 * content null. The public constructor sets all four fields as given and does not check that type
 * matches the non-null list. Readers should switch on getType before reading a list, since the
 * unused list is null.
 */
package com.telsavan.hanyu2pinyin.bus;

import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.entity.Web2PinyinEntity;

import java.util.List;

public class ShareListEvent {

    public static final int PinYinItem_LIST = 1;
    public static final int Web2PinyinEntity_LIST = 2;

    /**
     * Sets type to PinYinItem_LIST and passes null for web2PinyinEntityList and content.
     */
    public static ShareListEvent createPinYinItem_LIST(List<PinYinItem> pinYinItemList) {
        return new ShareListEvent(PinYinItem_LIST, pinYinItemList, null, null);
    }

    /**
     * Sets type to Web2PinyinEntity_LIST and passes null for pinYinItemList and content.
     */
    public static ShareListEvent createWeb2PinyinEntity_LIST(List<Web2PinyinEntity> web2PinyinEntityList) {
        return new ShareListEvent(Web2PinyinEntity_LIST, null, web2PinyinEntityList, null);
    }

    private int type;// 列表类型：PinYinItem_LIST 或 Web2PinyinEntity_LIST
    /**
     * Neither factory method fills this field; only the constructor or setContent can give it a
     * value.
     */
    private String content;

    private List<PinYinItem> pinYinItemList;
    private List<Web2PinyinEntity> web2PinyinEntityList;


    public ShareListEvent(int type, List<PinYinItem> pinYinItemList, List<Web2PinyinEntity> web2PinyinEntityList, String content) {
        this.type = type;
        this.pinYinItemList = pinYinItemList;
        this.web2PinyinEntityList = web2PinyinEntityList;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PinYinItem> getPinYinItemList() {
        return pinYinItemList;
    }

    public void setPinYinItemList(List<PinYinItem> pinYinItemList) {
        this.pinYinItemList = pinYinItemList;
    }

    public List<Web2PinyinEntity> getWeb2PinyinEntityList() {
        return web2PinyinEntityList;
    }

    public void setWeb2PinyinEntityList(List<Web2PinyinEntity> web2PinyinEntityList) {
        this.web2PinyinEntityList = web2PinyinEntityList;
    }


}
