package com.telsavan.hanyu2pinyin.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.telsavan.hanyu2pinyin.entity.base.BaseEntity;

/**
 * One saved text. The same row can be in the history list, the favourites, or both; its creation
 * time is its key, so an entity kept after insert still finds its row for update and delete.
 */
@Entity
public class HistoryEntity extends BaseEntity {

    /**
     * The creation time is the key. Two saves with equal createTime share one row, and an insert
     * keeps the later one.
     */
    @PrimaryKey
    private long createTime;

    private String content;

    private boolean collection;

    private boolean showInHistory;

    /**
     * Room builds rows through this constructor, so its parameter names must match the field
     * names.
     */
    public HistoryEntity(String content, long createTime, boolean collection, boolean showInHistory) {
        this.content = content;
        this.createTime = createTime;
        this.collection = collection;
        this.showInHistory = showInHistory;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean getCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean getShowInHistory() {
        return showInHistory;
    }

    public void setShowInHistory(boolean showInHistory) {
        this.showInHistory = showInHistory;
    }
}
