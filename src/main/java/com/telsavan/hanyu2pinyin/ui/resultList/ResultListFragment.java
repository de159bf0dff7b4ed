/*
 * Shows a text converted to pinyin as a grid of items that the user can select, edit and act on.
 * initData builds a 30-span grid and an adapter. Outside select mode a click toggles an item's
 * selection and a long click starts a drag selection; in select mode a click opens a menu of
 * actions for that item. It then passes any history entry from the arguments to setContent.
 * initViewObservable feeds each conversion result from the view model into that adapter, so it
 * depends on initData having run first. The click, long-click and back handlers all read select
 * mode from the view model's isSelectModeField.
 */
package com.telsavan.hanyu2pinyin.ui.resultList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.IndexItemAdapter;
import com.telsavan.hanyu2pinyin.adapter.SpecialSpanSizeLookup;
import com.telsavan.hanyu2pinyin.app.AppActivityManager;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.controller.PinyinController;
import com.telsavan.hanyu2pinyin.databinding.FragmentResultlistBinding;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;
import com.telsavan.hanyu2pinyin.utils.StringUtils;
import com.telsavan.hanyu2pinyin.view.PinyinInputFragment;
import com.michaelflisar.dragselectrecyclerview.DragSelectTouchListener;
import com.michaelflisar.dragselectrecyclerview.DragSelectionProcessor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ResultListFragment extends BaseFragment<FragmentResultlistBinding, ResultListViewModel> {
    /**
     * Bundle key under which newInstance stores the HistoryEntity and initData reads it back.
     */
    public static final String HISTORY = "ResultListFragment_history";


    /**
     * Last text passed to setContent; pinyinMode sends it again so the view model converts it with
     * the newly chosen mode.
     */
    private String content;

    /**
     * Created in initData; onItemLongClick calls startDragSelection on it.
     */
    private DragSelectTouchListener mDragSelectTouchListener;

    private DragSelectionProcessor mDragSelectionProcessor;

    public static ResultListFragment newInstance(HistoryEntity history) {
        ResultListFragment fragment = new ResultListFragment();

        Bundle args = new Bundle();
        args.putSerializable(HISTORY, history);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_resultlist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    private IndexItemAdapter indexItemAdapter;

    /**
     * Label for the mode selector; checkPinyinMode replaces this initial text in initData whenever
     * the current mode is one of its three cases.
     */
    public ObservableField<String> pinyinModeField = new ObservableField<>("模式：上拼音下文字 ↓");

    @Override
    public void initData() {
        super.initData();

        // Exposes this fragment to the layout binding alongside the view model.
        binding.setFragment(this);

        checkPinyinMode();

        // Each row has 30 spans; the lookup built from the adapter decides how many of them each
        // item occupies.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 30);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        indexItemAdapter = new IndexItemAdapter();
        gridLayoutManager.setSpanSizeLookup(new SpecialSpanSizeLookup(indexItemAdapter));
        indexItemAdapter.setClickListener(new IndexItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In select mode a click opens a per-item action menu rather than changing the
                // selection.
                if (Boolean.TRUE.equals(viewModel.isSelectModeField.get())) {
                    PinYinItem pinYinItem = indexItemAdapter.getItem(position);
                    if (pinYinItem == null) {
                        return;
                    }

                    // The two insert actions are always offered and delete is always last. For
                    // Chinese content two more actions go in front, so the order is 查看文字详解, 修改拼音,
                    // 在前面加一格, 在后面加一格, 删除. Otherwise it is 在前面加一格, 在后面加一格, 删除.
                    List<String> textList = new ArrayList<>();
                    textList.add("在前面加一格");
                    textList.add("在后面加一格");
                    if (StringUtils.isChinese(pinYinItem.content)) {
                        textList.add(0, "查看文字详解");
                        textList.add(1, "修改拼音");
                    }
                    textList.add("删除");
                    MaterialDialogUtils.showBasicListDialog(getContext(), "操作: " + pinYinItem.content, textList, new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int index, CharSequence text) {
                            // The item is looked up again when an action is chosen, and the index
                            // getRealPosition returns is used for every insert, remove and change
                            // on the backing list below.
                            final int realPosition = indexItemAdapter.getRealPosition(pinYinItem);
                            List<PinYinItem> infos = indexItemAdapter.getInfos();
                            // Actions are matched by the same literal strings that built the menu,
                            // so both places must change together.
                            if (text.equals("在前面加一格")) {
                                infos.add(realPosition, new PinYinItem(true, "", new String[0]));
                                indexItemAdapter.notifyItemInserted(realPosition);
                                // The selection is a set of indices, so an insert shifts what
                                // those indices point to; clearing the selection keeps it from
                                // marking the wrong items.
                                indexItemAdapter.deselectAll();
                            } else if (text.equals("修改拼音")) {
                                PinyinInputFragment.showMenu(getActivity(), pinYinItem).setInputFinishListener(new PinyinInputFragment.InputFinishListener() {
                                    @Override
                                    public void inputFinish(PinYinItem pin) {
                                        // Only the edited row is redrawn; the pin argument is not
                                        // used.
                                        indexItemAdapter.notifyItemChanged(realPosition);
                                    }
                                });
                            } else if (text.equals("在后面加一格")) {
                                infos.add(realPosition + 1, new PinYinItem(true, "", new String[0]));
                                indexItemAdapter.notifyItemInserted(realPosition + 1);
                                indexItemAdapter.deselectAll();
                            } else if (text.equals("查看文字详解")) {
                                EventBusController.toSearchWord(pinYinItem.content);
                                // Select mode is on here, so this toggle turns it off after
                                // starting the search.
                                toggleSelectMode();
                            } else if (text.equals("删除")) {
                                infos.remove(realPosition);
                                indexItemAdapter.notifyItemRemoved(realPosition);
                                indexItemAdapter.deselectAll();
                            }
                        }
                    }).build().show();
                } else {
                    // Outside select mode a click toggles that position's selection.
                    indexItemAdapter.toggleSelection(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                // In select mode the long click is not consumed and no drag starts; otherwise the
                // drag begins at the pressed item.
                if (Boolean.TRUE.equals(viewModel.isSelectModeField.get())) {
                    return false;
                }
                mDragSelectTouchListener.startDragSelection(position);
                return true;
            }

            @Override
            public void onTouch(View view, int position, MotionEvent event) {

            }

            @Override
            public void onSelectChange(boolean haveSelection) {
                // The selection bar is visible only while at least one item is selected.
                if (haveSelection) {
                    binding.llSelect.setVisibility(View.VISIBLE);
                } else {
                    binding.llSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSelectCountChange(int count) {
                // A count of zero or less clears the label, and 3 gives "选中3个". The current
                // selection is then passed to the view model, which updates selectFirstField.
                if (count <= 0) {
                    viewModel.selectCountField.set("");
                } else {
                    viewModel.selectCountField.set("选中" + count + "个");
                }
                viewModel.selectItemChanges(indexItemAdapter.getRealSelectionItems());
            }

            @Override
            public boolean isSelectMode(int position) {
                // Gives the same answer for every position, taken from the view model's flag.
                return Boolean.TRUE.equals(viewModel.isSelectModeField.get());
            }
        });

        binding.recyclerView.setAdapter(indexItemAdapter);
        // Bridges drag gestures to the adapter's index-based selection: reads go through
        // getSelection and range updates through selectRange.
        mDragSelectionProcessor = new DragSelectionProcessor(new DragSelectionProcessor.ISelectionHandler() {
            @Override
            public HashSet<Integer> getSelection() {
                return indexItemAdapter.getSelection();
            }

            @Override
            public boolean isSelected(int index) {
                return indexItemAdapter.getSelection().contains(index);
            }

            @Override
            public void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart) {
                // Sets every index from start to end to isSelected; calledFromOnStart is ignored.
                indexItemAdapter.selectRange(start, end, isSelected);
            }
        }).withMode(DragSelectionProcessor.Mode.ToggleAndUndo);

        mDragSelectTouchListener = new DragSelectTouchListener().withSelectListener(mDragSelectionProcessor);
        binding.recyclerView.addOnItemTouchListener(mDragSelectTouchListener);

        // Without arguments or a history entry nothing is converted here, and the grid stays empty
        // until setContent is called.
        if(getArguments()!=null){
            HistoryEntity history = (HistoryEntity) getArguments().getSerializable(HISTORY);
            if(history != null){
                // The history entry is set before setContent so the view model sees matching
                // content and keeps it, because its setContent clears historyField when the
                // contents differ.
                viewModel.historyField.set(history);
                setContent(history.getContent());
            }
        }

    }

    /**
     * If the view model does not exist yet, the text is only stored and is not converted until
     * setContent is called again, for example by pinyinMode.
     */
    public void setContent(String content){
        this.content = content;
        if(viewModel!=null){
            viewModel.setContent(content);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.resultLiveData.observe(this, new Observer<List<PinYinItem>>() {
            @Override
            public void onChanged(List<PinYinItem> list) {
                // An empty or null result hides both operation bars and the selection bar.
                indexItemAdapter.setList(list);
                if(list!=null && list.size()>0){
                    binding.llOperate.setVisibility(View.VISIBLE);
                    binding.llOperateMore.setVisibility(View.VISIBLE);
                }else{
                    binding.llOperate.setVisibility(View.GONE);
                    binding.llOperateMore.setVisibility(View.GONE);
                    binding.llSelect.setVisibility(View.GONE);
                }
            }
        });
        // Gives the view model the adapter from which toCopy, toShare and toVoice read the
        // selected items.
        viewModel.setIndexItemAdapter(indexItemAdapter);
    }


    public void selectAll(){
        indexItemAdapter.selectAll();
    }

    public void selectClear(){
        indexItemAdapter.deselectAll();
    }

    public void pinyinMode(){
        // After a mode is picked, the same text is converted again and the label is refreshed.
        PinyinController.getInstance().showPinyinModeSelect(AppActivityManager.getInstance().getCurrentActivity(), () -> {
            setContent(content);
            checkPinyinMode();
        });
    }

    private void checkPinyinMode(){
        // Modes other than these three leave the label unchanged.
        switch (PinyinController.getInstance().getPinyinMode()) {
            case PinyinController.MODE_TOP_BOTTOM:
                pinyinModeField.set("模式设置：上拼音下文字 ↓");
                break;
            case PinyinController.MODE_RIGHT_LEFT:
                pinyinModeField.set("模式设置：右拼音左文字 ↓");
                break;
            case PinyinController.MODE_JUST_PINYIN:
                pinyinModeField.set("模式设置：仅显示拼音 ↓");
                break;
        }
    }

    @Override
    public void setTitleHolder(ObservableField<String> titleHolder) {
        super.setTitleHolder(titleHolder);
        if(titleHolder!=null){
            titleHolder.set("收藏详细");
        }
    }

    public void searchFirst() {
        // Searches for the first selected Chinese item that selectItemChanges recorded.
        if(viewModel!=null && viewModel.selectFirstField != null){
            EventBusController.toSearchWord(viewModel.selectFirstField.get());
        }
    }

    public void selectAndSearchWord() {
        EventBusController.toSelectAndSearchWord();
    }

    public void toggleSelectMode(){
        // Sets true only when the current value is FALSE, so a null value also becomes false. The
        // full refresh makes every item re-read isSelectMode.
        viewModel.isSelectModeField.set(Boolean.FALSE.equals(viewModel.isSelectModeField.get()));
        indexItemAdapter.notifyDataSetChanged();
        viewModel.selectModeTitleField.set(Boolean.TRUE.equals(viewModel.isSelectModeField.get())? "退出选择模式" : "选字操作更多");
    }

    @Override
    public boolean onFragmentBackClick() {
        // Back first leaves select mode and consumes the event; only outside select mode does the
        // base class handle it.
        if(Boolean.TRUE.equals(viewModel.isSelectModeField.get())){
            viewModel.isSelectModeField.set(false);
            viewModel.selectModeTitleField.set("选字操作更多");
            indexItemAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onFragmentBackClick();
    }

}
