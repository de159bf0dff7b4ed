/*
 * Holds the state behind the result grid and runs the text-to-pinyin conversion. setContent starts
 * a background thread that calls makePinyin and posts the result to resultLiveData through a
 * handler, while threadFlag lets a newer call cancel or override older ones. The fragment supplies
 * the adapter whose selected items copy, share and speech read. collection adds the current text
 * to the history repository as a favorite or removes it.
 */
package com.telsavan.hanyu2pinyin.ui.resultList;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.telsavan.hanyu2pinyin.adapter.IndexItemAdapter;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.PinyinController;
import com.telsavan.hanyu2pinyin.controller.PyController;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.net.BDTTSUtils;
import com.telsavan.hanyu2pinyin.room.history.HistoryRepository;
import com.telsavan.hanyu2pinyin.utils.ClipboardUtils;
import com.telsavan.hanyu2pinyin.utils.StringUtils;

import java.util.List;

public class ResultListViewModel extends BaseViewModel<ResultListModel> {

    public String content;
    private IndexItemAdapter indexItemAdapter;
    public MutableLiveData<List<PinYinItem>> resultLiveData = new MutableLiveData<>();

    /**
     * Volatile because the worker's cancel predicate reads it while the caller's thread writes it.
     */
    public volatile long threadFlag;
    private Handler mHandler;

    public ObservableField<Boolean> isLoadingField = new ObservableField<Boolean>(false);
    public ObservableField<HistoryEntity> historyField = new ObservableField<>();
    public ObservableField<String> selectCountField = new ObservableField<>();
    public ObservableField<String> selectFirstField = new ObservableField<>();

    public ObservableField<Boolean> isSelectModeField = new ObservableField<>(false);
    public ObservableField<String> selectModeTitleField = new ObservableField<>("选字操作更多");


    public ResultListViewModel(Application application) {
        super(application);
        // The handler uses the looper of the thread that constructs the view model, so posted
        // results run on that thread.
        mHandler = new Handler();
    }

    public void setIndexItemAdapter(IndexItemAdapter adapter){
        this.indexItemAdapter = adapter;
    }


    public void setContent(String content) {
        this.content = content;
        // Cleared only when the current call's result is posted.
        isLoadingField.set(true);
        {
            // Each call stamps a new flag, later than the last one even within the same
            // millisecond; the worker keeps its own, so the cancel check stops an older
            // conversion once a newer call has replaced the flag, and an older result that is
            // already done is not shown over the newer one.
            threadFlag = Math.max(System.currentTimeMillis(), threadFlag + 1);
            final long flag = threadFlag;
            new Thread(()->{
                // The predicate reports whether the given flag has been superseded, which lets
                // makePinyin stop early; a null result means nothing is posted.
                List<PinYinItem> result = PyController.getInstance().makePinyin(content, flag, t -> threadFlag != t);
                if (result != null) {
                    mHandler.post(()-> {
                        // Checked again on the handler thread, because a newer call may have
                        // started after the worker finished.
                        if (flag != threadFlag) return;
                        resultLiveData.setValue(result);
                        selectFirstField.set("");
                        isLoadingField.set(false);
                    });
                }
            }).start();
        }

        // A text that differs from the loaded entry drops it, so that collection inserts a new
        // favorite instead of deleting the old one.
        if(historyField != null && historyField.get()!=null && !TextUtils.equals(historyField.get().getContent(),content)){
            historyField.set(null);
        }
    }

    //收藏
    public void collection(){
        // With no entry, the current text is stored as a new favorite; otherwise the held entry is
        // deleted and cleared.
        if(historyField.get() == null){
            //添加
            HistoryEntity entity = new HistoryEntity(content, System.currentTimeMillis(), true, false);
            AppInstance.historyRepository().insertHistorys(entity);
            historyField.set(entity);

            AppInstance.showToastInfo("添加到收藏");
        }else{
            //取消
            AppInstance.historyRepository().deleteHistorys(HistoryRepository.DelType.DEL_FROM_COLLECTION, historyField.get());
            historyField.set(null);
            AppInstance.showToastInfo("已取消收藏");
        }
    }

    //转图片
    public void toCreateImg(){
        // Sends the whole current result, not just the selection.
        EventBusController.toJigsaw(resultLiveData.getValue());
    }

    //转网络释义
    public void toWeb(){
        EventBusController.toWeb(content);
    }

    //复制
    public void toCopy(){
        // Needs setIndexItemAdapter to have been called, as the fragment does in
        // initViewObservable. If getShowPinyin returns nǐ and hǎo for valid items 你 and 好,
        // followed by an invalid "!", the pinyin-only mode copies "nǐ hǎo !" and other modes copy
        // "你nǐ好hǎo!".
        List<PinYinItem> data = indexItemAdapter.getSelectionItems();
        if(data!=null && data.size()>0){
            StringBuffer sb = new StringBuffer();
            // In pinyin-only mode valid items copy their pinyin followed by a space. Other
            // modes copy the text, then its pinyin with no space.
            boolean isJustPinyin = PinyinController.getInstance().getPinyinMode() == PinyinController.MODE_JUST_PINYIN;
            for(int a=0;a<data.size();a++){
                if(data.get(a).isValid){
                    if(!isJustPinyin){
                        sb.append(data.get(a).content);
                    }
                    sb.append(data.get(a).getShowPinyin());
                    if(isJustPinyin){
                        sb.append(" ");
                    }
                }else{
                    sb.append(data.get(a).content);
                }

            }
            ClipboardUtils.shareToClipboard(sb.toString());
            AppInstance.showToastInfo("已复制到剪切板");
        }

    }

    //分享操作
    public void toShare(){
        if(indexItemAdapter!=null){
            EventBusController.toSharePinYinItemList(indexItemAdapter.getSelectionItems());
        }
    }

    //语音操作
    public void toVoice(){
        // Speaks the selected items' content joined with no separators; pinyin is not included.
        List<PinYinItem> data = indexItemAdapter.getSelectionItems();
        if(data!=null && data.size()>0){
            StringBuffer sb = new StringBuffer();
            for(int a=0;a<data.size();a++){
                sb.append(data.get(a).content);
            }
            BDTTSUtils.startTTs(sb.toString());
        }
    }


    /**
     * Takes the first non-null selected item, in list order, whose content is Chinese. For the
     * items "a", "你", "好" it stores 你, and with no Chinese item or an empty or null list it stores
     * "".
     */
    public void selectItemChanges(List<PinYinItem> data){
        if(data!=null && data.size()>0){

            for (PinYinItem datum : data) {
                if(datum!=null && StringUtils.isChinese(datum.content)){
                    selectFirstField.set(datum.content);
                    return;
                }
            }

            selectFirstField.set("");
        }else{
            selectFirstField.set("");
        }
    }

}
