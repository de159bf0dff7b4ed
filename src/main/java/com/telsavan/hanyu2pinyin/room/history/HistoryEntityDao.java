/*
 * Declares Room's access to the HistoryEntity table, which is keyed by createTime. It offers
 * writes by entity or by list, a lookup by key, and two LiveData lists filtered by the
 * showInHistory and collection flags.
 */
package com.telsavan.hanyu2pinyin.room.history;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.telsavan.hanyu2pinyin.entity.HistoryEntity;

import java.util.List;

/**
 * Room queries on the saved texts; both lists come newest first.
 */
@Dao
public interface HistoryEntityDao {

    /**
     * With REPLACE, inserting an entity whose createTime already exists overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistorys(HistoryEntity... historyEntities);

    /**
     * Rows are matched by createTime; an entity with no matching row changes nothing.
     */
    @Update
    void updateHistorys(HistoryEntity... historyEntities);

    @Update
    void updateHistorys(List<HistoryEntity> historyEntities);

    @Delete
    void deleteHistorys(List<HistoryEntity> historyEntities);

    @Query("DELETE FROM HistoryEntity")
    void deleteAllHistorys();

    /**
     * Returns null when no row has this createTime.
     */
    @Query("SELECT * FROM HistoryEntity WHERE createTime = :createTime")
    HistoryEntity getHistoryByCreateTime(long createTime);

    /**
     * Room stores booleans as 0 or 1, hence the comparison with 1. The LiveData emits again
     * whenever the table changes.
     */
    @Query("SELECT * FROM HistoryEntity WHERE showInHistory = 1 ORDER BY createTime DESC")
    LiveData<List<HistoryEntity>> getShowHistorysLive();

    @Query("SELECT * FROM HistoryEntity WHERE collection = 1 ORDER BY createTime DESC")
    LiveData<List<HistoryEntity>> getCollectionHistorysLive();
}
