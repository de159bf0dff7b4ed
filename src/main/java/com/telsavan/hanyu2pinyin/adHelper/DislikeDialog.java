/*
 * Turns the SDK's dislike reasons into a plain one-line list dialog: the constructor copies each
 * FilterWord's name in order, and the item click maps the tapped row back to the FilterWord at the
 * same position before notifying the listener and dismissing.
 */
package com.telsavan.hanyu2pinyin.adHelper;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists an ad's dislike reasons; tapping one tells the listener and closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    /**
     * Null until setOnDislikeItemClick is called; a tap without a listener still closes the
     * dialog.
     */
    private OnDislikeItemClick mOnDislikeItemClick;

    /**
     * @param cancelOnTouchOutside whether a tap outside the dialog closes it
     */
    public DislikeDialog(Context context, List<FilterWord> words, boolean cancelOnTouchOutside) {
        super(context);
        setTitle("不感兴趣");
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        List<String> names = new ArrayList<>();
        for (FilterWord word : words) {
            names.add(word.getName());
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (mOnDislikeItemClick != null) {
                // Row order matches words, so tapping the second row passes words.get(1).
                mOnDislikeItemClick.onItemClick(words.get(position));
            }
            dismiss();
        });
        setContentView(listView);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
