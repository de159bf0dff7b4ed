/*
 * Event wrapping one HistoryEntity, posted by EventBusController.toCollectionDetail; the setter
 * lets the entity be replaced after the event is built.
 */
package com.telsavan.hanyu2pinyin.bus;

import com.telsavan.hanyu2pinyin.entity.HistoryEntity;

public class CollectionDetailEvent {
    HistoryEntity historyEntity;

    public CollectionDetailEvent(HistoryEntity historyEntity) {
        this.historyEntity = historyEntity;
    }

    public HistoryEntity getHistoryEntity() {
        return historyEntity;
    }

    public void setHistoryEntity(HistoryEntity historyEntity) {
        this.historyEntity = historyEntity;
    }
}
