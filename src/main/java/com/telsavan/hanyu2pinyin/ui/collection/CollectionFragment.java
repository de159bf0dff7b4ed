/*
 * Lists the saved collection entries from the history repository in a RecyclerView and lets the
 * user open or delete them. initData connects a HistoryAdapter to a live repository query. Each
 * change to the stored collection replaces the adapter list and toggles the empty-state view. A
 * tap opens the detail screen through EventBusController, and a long press offers a two-item menu.
 * The adapter's delete button asks for confirmation first. Both delete paths remove the entry from
 * the repository and the row from the adapter at the clicked position.
 */
package com.telsavan.hanyu2pinyin.ui.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.HistoryAdapter;
import com.telsavan.hanyu2pinyin.adapter.base.DefaultAdapter;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.controller.EventBusController;
import com.telsavan.hanyu2pinyin.databinding.FragmentCollectionBinding;
import com.telsavan.hanyu2pinyin.entity.HistoryEntity;
import com.telsavan.hanyu2pinyin.room.history.HistoryRepository;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment<FragmentCollectionBinding, CollectionViewModel> {

    /**
     * Created in initData; the click callbacks read rows back from it by position, so it must
     * exist before any callback fires.
     */
    private HistoryAdapter historyAdapter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_collection;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyAdapter = new HistoryAdapter();
        binding.recyclerView.setAdapter(historyAdapter);

        // Observed with this fragment as lifecycle owner, so updates arrive only while it is
        // active and stop once it is destroyed; each update replaces the whole adapter list.
        AppInstance.historyRepository().getAllCollectionHistorysLive().observe(this, historyEntities -> {
            historyAdapter.setList(historyEntities);

            // The empty placeholder shows only when the query returns zero rows, for example after
            // the last entry is deleted.
            if (historyEntities.size() > 0) {
                binding.llEmpty.setVisibility(View.GONE);
            } else {
                binding.llEmpty.setVisibility(View.VISIBLE);
            }
        });

        historyAdapter.setOnItemClickListener(new DefaultAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, Object data, int position) {
                // A plain tap hands the tapped entry straight to the detail navigation, with no
                // menu in between.
                EventBusController.toCollectionDetail((HistoryEntity) data);
            }

            @Override
            public boolean onItemLongClick(View view, int viewType, Object data, int position) {
                // Returning false leaves the long press unhandled when the adapter or the row at
                // this position is missing.
                if (historyAdapter == null) return false;
                HistoryEntity selectItem = historyAdapter.getItem(position);
                if (selectItem == null) return false;
                List<String> listItem = new ArrayList<>();
                listItem.add("查看详细");
                listItem.add("删除本条");
                MaterialDialogUtils.showBasicListDialog(getContext(), "操作", listItem, new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int index, CharSequence text) {
                        // The choice is matched by its label text, so each case string must equal
                        // a label added to listItem above; any other text does nothing.
                        switch (text.toString()) {
                            case "查看详细":
                                EventBusController.toCollectionDetail((HistoryEntity) data);
                                break;
                            case "删除本条":
                                // Deletion goes through the repository. The live query then sends
                                // the updated list; the row leaves the shown list at once.
                                AppInstance.historyRepository().deleteHistorys(HistoryRepository.DelType.DEL_FROM_COLLECTION, selectItem);
                                historyAdapter.getInfos().remove(position);
                                historyAdapter.notifyItemRemoved(position);
                                AppInstance.showToastInfo("已经为您删除");
                                break;
                        }
                    }
                }).show();
                return true;
            }

            @Override
            public boolean onOtherClick(View view, int viewType, Object data, int position, String flag) {
                if (historyAdapter == null) return false;
                HistoryEntity selectItem = historyAdapter.getItem(position);
                if (selectItem == null) return false;

                // Only the delete flag is handled; any other flag returns false so the click
                // counts as unhandled.
                switch (flag) {
                    case DefaultAdapter.CLICK_DEL:
                        MaterialDialogUtils.showBasicDialogNoTitle(getContext(), "确定要删除本条记录吗")
                                .positiveText("取消")
                                .negativeText("确定")
                                .onAny(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // onAny fires for every button, so this check keeps a
                                        // press on the positive (cancel) button from deleting
                                        // anything.
                                        if (which == DialogAction.NEGATIVE) {
                                            AppInstance.historyRepository().deleteHistorys(HistoryRepository.DelType.DEL_FROM_COLLECTION, selectItem);
                                            historyAdapter.getInfos().remove(position);
                                            historyAdapter.notifyItemRemoved(position);
                                            AppInstance.showToastInfo("已经为您删除");
                                        }
                                    }
                                })
                                .show();
                        break;
                    default:
                        return false;
                }

                return true;
            }
        });
    }
}
