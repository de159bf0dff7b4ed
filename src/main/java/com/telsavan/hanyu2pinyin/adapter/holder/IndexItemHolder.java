/*
 * Binds one PinYinItem into a data-bound grid cell. Each bind sets the cell's highlight from a
 * selection set of positions, shows or hides the three text views by PinyinController's global
 * pinyin mode, and starts or clears a rotate animation when the listener reports select mode.
 * Touches, clicks and long clicks on the container go to IndexItemAdapter.ItemClickListener with
 * the holder's current adapter position. The caller owns the selection set and the listener; this
 * holder only reads them.
 */
package com.telsavan.hanyu2pinyin.adapter.holder;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.IndexItemAdapter;
import com.telsavan.hanyu2pinyin.adapter.base.BaseHolder;
import com.telsavan.hanyu2pinyin.controller.PinyinController;
import com.telsavan.hanyu2pinyin.databinding.ItemRecyclerItemsBinding;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;

import java.util.HashSet;

public class IndexItemHolder extends BaseHolder<PinYinItem, ItemRecyclerItemsBinding>
        implements View.OnTouchListener, View.OnLongClickListener {

    public PinYinItem data;
    private IndexItemAdapter.ItemClickListener itemClickListener;
    /**
     * Shared with the adapter and keyed by bind position, so the highlight follows the slot, not
     * the item, if items move.
     */
    private final HashSet<Integer> mSelected;
    /**
     * Position at bind time; the event handlers use getAdapterPosition() instead, which reflects
     * later moves.
     */
    public int position;

    public IndexItemHolder(ItemRecyclerItemsBinding itemViewBinding, HashSet<Integer> mSelected, IndexItemAdapter.ItemClickListener itemClickListener) {
        super(itemViewBinding);
        this.itemClickListener = itemClickListener;
        this.mSelected = mSelected;
    }

    @Override
    public void setData(PinYinItem data, int position) {
        this.position = position;
        this.data = data;
        binding.setHolder(this);

        // Listeners are set again on every bind; the holder itself is each listener, so repeated
        // calls only replace it with the same object.
        binding.llContainer.setOnTouchListener(this);
        binding.llContainer.setOnClickListener(this);
        binding.llContainer.setOnLongClickListener(this);

        //文本的选中效果
        if (mSelected.contains(position)) {
            binding.llContainer.setBackgroundResource(R.drawable.bg_item_selecttext);
        } else {
            binding.llContainer.setBackgroundColor(Color.TRANSPARENT);
        }

        //根据不同的模式显示文本
        switch (PinyinController.getInstance().getPinyinMode()) {
            case PinyinController.MODE_TOP_BOTTOM:
                binding.tvPinyinTop.setVisibility(View.VISIBLE);
                binding.tvPinyinRight.setVisibility(View.GONE);
                binding.tvText.setVisibility(View.VISIBLE);
                break;
            case PinyinController.MODE_RIGHT_LEFT:
                binding.tvText.setVisibility(View.VISIBLE);
                binding.tvPinyinTop.setVisibility(View.GONE);
                binding.tvPinyinRight.setVisibility(View.VISIBLE);
                break;
            case PinyinController.MODE_JUST_PINYIN:
                binding.tvText.setVisibility(View.GONE);
                binding.tvPinyinTop.setVisibility(View.GONE);
                binding.tvPinyinRight.setVisibility(View.VISIBLE);
                break;
        }

        //动画效果
        if (itemClickListener != null) {
            if (itemClickListener.isSelectMode(position)) {
                // A fresh animation is loaded on each bind while select mode is on; the else
                // branch clears it once select mode ends.
                Animation animation = AnimationUtils.loadAnimation(binding.getRoot().getContext(), R.anim.view_rotate_view);
                binding.llContainer.setAnimation(animation);
            } else {
                binding.llContainer.clearAnimation();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (itemClickListener != null) {
            itemClickListener.onTouch(v, getAdapterPosition(), event);
        }
        // Returning false leaves the event unconsumed, so the click and long-click listeners still
        // fire after the touch callback.
        return false;
    }

    public void copyClick() {

    }

    @Override
    public void onClick(View view) {
        // The base holder's click handling runs before the listener is told.
        super.onClick(view);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemClickListener != null) {
            // The listener's answer decides whether the long press is consumed; true stops Android
            // from also delivering a click.
            return itemClickListener.onItemLongClick(v, getAdapterPosition());
        }
        return false;
    }
}
