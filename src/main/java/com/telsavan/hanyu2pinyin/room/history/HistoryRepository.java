/*
 * Keeps history entries in a database through a DAO and exposes two live lists: entries shown in
 * history and entries marked as collected. Both lists are queried once in the constructor, and
 * every caller gets the same LiveData objects. Inserts, updates and deletes go to background
 * AsyncTasks and return before the write is done. The targeted delete checks each entry's other
 * flag and either removes the row or only clears the flag for the list it is leaving. The lookup
 * by creation time calls the DAO directly on the caller's thread.
 */
package com.telsavan.hanyu2pinyin.room.history;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.telsavan.hanyu2pinyin.entity.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

public class HistoryRepository {

    /**
     * Single DAO handed to every background task this repository starts.
     */
    private HistoryEntityDao historyEntityDao;

    private LiveData<List<HistoryEntity>> allShowHistorysLive;

    private LiveData<List<HistoryEntity>> allCollectionHistorysLive;

    public HistoryRepository(Context context) {
        // Passing the application context keeps the database from holding on to the caller's
        // activity.
        HistoryEntityDatabase database = HistoryEntityDatabase.getDatabase(context.getApplicationContext());
        historyEntityDao = database.getHistoryEntityDao();
        allShowHistorysLive = historyEntityDao.getShowHistorysLive();
        allCollectionHistorysLive = historyEntityDao.getCollectionHistorysLive();
    }

    public void insertHistorys(HistoryEntity... historyEntity) {
        new InsertAsyncTask(historyEntityDao).execute(historyEntity);
    }

    public void updateHistorys(HistoryEntity... historyEntity) {
        new UpdateAsyncTask(historyEntityDao).execute(historyEntity);
    }

    /**
     * Not wrapped in a task, so it runs on whatever thread calls it and blocks until the DAO
     * returns.
     */
    public HistoryEntity getHistoryByCreateTime(long createTime) {
        return historyEntityDao.getHistoryByCreateTime(createTime);
    }

    /**
     * The task runs in the background; `from` names the list the entries are being removed from
     * and decides what happens to each entry.
     */
    public void deleteHistorys(DelType from, HistoryEntity... historyEntities) {
        new DeleteAsyncTask(from, historyEntityDao).execute(historyEntities);
    }

    /**
     * The passed entities are ignored; every row is removed.
     */
    public void deleteAllHistorys(HistoryEntity... historyEntity) {
        new DeleteAllAsyncTask(historyEntityDao).execute();
    }

    public LiveData<List<HistoryEntity>> getAllShowHistorysLive() {
        return allShowHistorysLive;
    }

    public LiveData<List<HistoryEntity>> getAllCollectionHistorysLive() {
        return allCollectionHistorysLive;
    }

    static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private HistoryEntityDao historyEntityDao;

        DeleteAllAsyncTask(HistoryEntityDao historyEntityDao) {
            this.historyEntityDao = historyEntityDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            historyEntityDao.deleteAllHistorys();
            return null;
        }
    }

    static class InsertAsyncTask extends AsyncTask<HistoryEntity, Void, Void> {

        private HistoryEntityDao historyEntityDao;

        InsertAsyncTask(HistoryEntityDao historyEntityDao) {
            this.historyEntityDao = historyEntityDao;
        }

        @Override
        protected Void doInBackground(final HistoryEntity... params) {
            historyEntityDao.insertHistorys(params);
            return null;
        }
    }

    public enum DelType {
        DEL_FROM_HISTORY, DEL_FROM_COLLECTION
    }

    static class UpdateAsyncTask extends AsyncTask<HistoryEntity, Void, Void> {

        private HistoryEntityDao historyEntityDao;

        UpdateAsyncTask(HistoryEntityDao historyEntityDao) {
            this.historyEntityDao = historyEntityDao;
        }

        @Override
        protected Void doInBackground(final HistoryEntity... params) {
            historyEntityDao.updateHistorys(params);
            return null;
        }
    }

    /**
     * Removes entries from one list without losing their place in the other list.
     */
    static class DeleteAsyncTask extends AsyncTask<HistoryEntity, Void, Void> {

        private DelType from;

        private HistoryEntityDao historyEntityDao;

        DeleteAsyncTask(DelType from, HistoryEntityDao historyEntityDao) {
            this.from = from;
            this.historyEntityDao = historyEntityDao;
        }

        @Override
        protected Void doInBackground(final HistoryEntity... params) {
            // Entries are sorted into two batches so the DAO gets one delete call and one update
            // call.
            List<HistoryEntity> delList = new ArrayList<>();
            List<HistoryEntity> updateList = new ArrayList<>();

            // Entries still visible in the other list are only unflagged, the rest are deleted
            for (HistoryEntity param : params) {
                if (from == DelType.DEL_FROM_COLLECTION) {
                    if (param.getShowInHistory()) {
                        param.setCollection(false);
                        updateList.add(param);
                    } else {
                        delList.add(param);
                    }
                } else {
                    if (from == DelType.DEL_FROM_HISTORY) {
                        if (param.getCollection()) {
                            param.setShowInHistory(false);
                            updateList.add(param);
                        } else {
                            delList.add(param);
                        }
                    }
                }
            }

            // Both DAO calls run even when a batch is empty, and the deletes go before the
            // updates.
            historyEntityDao.deleteHistorys(delList);
            historyEntityDao.updateHistorys(updateList);

            return null;
        }
    }
}
