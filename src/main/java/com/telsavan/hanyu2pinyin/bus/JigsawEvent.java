/*
 * Event carrying a list of pinyin items, posted by EventBusController.toJigsaw.
 */
package com.telsavan.hanyu2pinyin.bus;

import com.telsavan.hanyu2pinyin.entity.PinYinItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送拼图事件
 */
public class JigsawEvent {

    private List<PinYinItem> list;

    public JigsawEvent(List<PinYinItem> list) {
        this.list = list;
    }

    /**
     * Builds a new ArrayList on each call, empty when the list is null, so callers can add or
     * remove entries without changing the stored list.
     */
    public ArrayList<PinYinItem> getArrayList() {
        if (list == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(list);
        }
    }

    public List<PinYinItem> getList() {
        return list;
    }

    public void setList(List<PinYinItem> list) {
        this.list = list;
    }
}
