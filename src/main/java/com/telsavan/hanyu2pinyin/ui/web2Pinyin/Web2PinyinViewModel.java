/*
 * Builds the comparison for Web2PinyinFragment. setContent splits the text into lines, converts
 * each one with PyController.makePinyin, keeps one Web2PinyinEntity per line for sharing, and
 * writes the display text to contentField. toShare hands the same list to EventBusController.
 */
package com.telsavan.hanyu2pinyin.ui.web2Pinyin;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.telsavan.hanyu2pinyin.base.BaseModel;
import com.telsavan.hanyu2pinyin.base.BaseViewModel;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.PyController;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.entity.Web2PinyinEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the text into rows of a line and its pinyin, shows them and shares them.
 */
public class Web2PinyinViewModel extends BaseViewModel<BaseModel> {
    public ObservableField<String> contentField = new ObservableField<>();

    /**
     * Rebuilt by every setContent call; toShare passes this same list.
     */
    private final ArrayList<Web2PinyinEntity> entities = new ArrayList<>();

    public Web2PinyinViewModel(Application application) {
        super(application);
    }

    public void setContent(String content) {
        // Cleared first, so a repeated call replaces the rows instead of adding to them.
        entities.clear();
        StringBuilder sb = new StringBuilder();
        for (String line : content.split("\n")) {
            // Lines that are empty or only whitespace produce no row and no text.
            if (line.trim().isEmpty()) {
                continue;
            }
            StringBuilder pinyin = new StringBuilder();
            List<PinYinItem> items = PyController.getInstance().makePinyin(line, 0, null);
            for (PinYinItem item : items) {
                // A space follows only valid items, and trim drops the last one. For example,
                // valid items "a" and "b" give "a b".
                pinyin.append(item.getItemContent()).append(item.isValid ? " " : "");
            }
            Web2PinyinEntity entity = new Web2PinyinEntity(line, pinyin.toString().trim());
            entities.add(entity);
            // Each row adds its line, its pinyin and a blank line. A line L with pinyin P gives
            // "L\nP\n\n".
            sb.append(entity.content).append("\n").append(entity.pinyin).append("\n\n");
        }
        contentField.set(sb.toString());
    }

    public void toShare() {
        // Hands over the live list, not a copy; a later setContent call changes what it holds.
        EventBusController.toShareWeb2PinyinEntityList(entities);
    }
}
