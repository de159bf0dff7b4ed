/*
 * Shows a grid of pinyin items that can be edited cell by cell and exported as a single image. The
 * item list comes in through the fragment's arguments, which are passed to the view model. When
 * listObservable publishes the list, makeData builds the grid with a span count from
 * lineTextSizeObservable, and later changes to that value reset the span. Cell clicks arrive as
 * JigsawClickEvent bus events and open a menu that inserts blank cells, marks or unmarks a cell,
 * or deletes it, editing mPinYinItems in place. When finishLiveData turns true, an RxJava chain
 * renders a marked copy of the grid to a bitmap, saves it to the cache, and opens a preview.
 */
package com.telsavan.hanyu2pinyin.ui.jigsaw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.adapter.JigsawAdapter;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.bus.JigsawClickEvent;
import com.telsavan.hanyu2pinyin.databinding.FragmentJigsawBinding;
import com.telsavan.hanyu2pinyin.entity.PinYinItem;
import com.telsavan.hanyu2pinyin.utils.DensityUtil;
import com.telsavan.hanyu2pinyin.utils.FileUtils;
import com.telsavan.hanyu2pinyin.utils.MaterialDialogUtils;
import com.telsavan.hanyu2pinyin.view.ImgPreviewWindow;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JigsawFragment
		extends BaseFragment<FragmentJigsawBinding, JigsawViewModel> {

	/**
	 * Arguments key under which newInstance stores the item list.
	 */
	public static final String DATA_CONTENT_LIST = "JigsawFragment_data_list_jigsaw";

	private JigsawAdapter mJigsawAdapter;
	private GridLayoutManager mGridLayoutManager;
	/**
	 * The same list object the on-screen adapter shows; menu actions change it directly and then
	 * notify the adapter by position.
	 */
	private ArrayList<PinYinItem> mPinYinItems;

	/**
	 * 20 dp in pixels, set in initViewObservable; used for grid padding and the export's row
	 * spacing.
	 */
	private int dp20;
	private Handler mHandler = new Handler();

	public static JigsawFragment newInstance(ArrayList<PinYinItem> pinYinItems) {
		JigsawFragment fragment = new JigsawFragment();
		Bundle args = new Bundle();
		args.putSerializable(DATA_CONTENT_LIST, pinYinItems);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int initContentView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		return R.layout.fragment_jigsaw;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	@Override
	public void initDataAfter() {
		super.initDataAfter();
		// Hands the arguments, including the list stored by newInstance, to the view model.
		viewModel.setBundle(getArguments());
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		// Computed before the callbacks below are registered, so every use of it sees the pixel
		// value.
		dp20 = DensityUtil.dp2px(getContext(), 20);
		viewModel.listObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// Null or empty lists are ignored and leave any earlier grid in place.
				makeData(viewModel.listObservable.get());
			}
		});
		viewModel.lineTextSizeObservable.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				// Ignored until makeData has built the grid; after that the span count changes in
				// place and all cells rebind.
				if (mGridLayoutManager != null) {
					mGridLayoutManager.setSpanCount(viewModel.lineTextSizeObservable.get());
					mJigsawAdapter.notifyDataSetChanged();
				}
			}
		});

		viewModel.finishLiveData.observe(getViewLifecycleOwner(), stop -> {
			if (stop) {
				// Taken once: a view made anew doesn't export again. An empty grid has nothing to
				// export.
				viewModel.finishLiveData.setValue(false);
				if (mJigsawAdapter == null) return;
				// Export: a copy of the grid is built off the main thread, added behind the
				// visible content, drawn to a bitmap once laid out, and saved to cache off the
				// main thread.
				mProgressMaterialDialog = MaterialDialogUtils
						                          .showIndeterminateProgressDialog(getContext(), "正在准备数据...", true)
						                          .show();
				//处理出结果结果的展示View
				mExportDisposable = io.reactivex.Observable.just("Data")
				          .subscribeOn(Schedulers.io())
				          .<NestedScrollView>map(s -> {
							  RecyclerView recyclerView = new RecyclerView(getContext());
							  // The top padding is 0 because the item decoration adds the top gap
							  // to the first row; the bottom gets dp20 here plus the last row's
							  // own gap.
							  recyclerView.setPadding(dp20, 0, dp20, dp20);
							  // The copy is drawn straight onto the bitmap, so this colour becomes
							  // the image background.
							  recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

							  NestedScrollView nestedScrollView = new NestedScrollView(getContext());
							  nestedScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
							  // Placed inside a scroll view so that the grid can take its full
							  // content height instead of the visible height.
							  nestedScrollView.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

							  recyclerView.setLayoutManager(new GridLayoutManager(getContext(), viewModel.lineTextSizeObservable.get()));
							  recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
								  @Override
								  public void getItemOffsets(
										  Rect outRect,
										  View view,
										  RecyclerView parent,
										  RecyclerView.State state
								  ) {
									  // Spacing is set per row: cells in the first row get dp20
									  // above, cells in the trailing partial row get twice dp20
									  // below, and all other cells get none.
									  int position = parent.getChildAdapterPosition(view);
									  int lineTextSize = viewModel.lineTextSizeObservable.get();
									  // For example, with 10 items and a span of 4, rest is 2:
									  // positions 0 to 3 get the top gap, and positions above
									  // 10-1-2=7, that is 8 and 9, get the bottom gap. When the
									  // count divides evenly, rest is 0 and no position passes
									  // that test.
									  int rest = parent.getAdapter().getItemCount() % lineTextSize;

									  if (position < viewModel.lineTextSizeObservable.get()) {
										  outRect.top = dp20;
										  outRect.bottom = 0;
									  } else {
										  if (position > parent.getAdapter().getItemCount() - 1 - rest) {
											  outRect.top = 0;
											  outRect.bottom = dp20 + dp20;
										  } else {
											  outRect.top = 0;
											  outRect.bottom = 0;
										  }
									  }
								  }
							  });
							  JigsawAdapter jigsawAdapter = new JigsawAdapter();
							  // Shares mPinYinItems with the on-screen grid, so the image reflects
							  // every menu edit made so far.
							  jigsawAdapter.setList(mPinYinItems);
							  // Copies the marks from the on-screen adapter, so the image shows
							  // the same marked cells.
							  jigsawAdapter.addToSelects(mJigsawAdapter.getSelectedItems());
							  recyclerView.setAdapter(jigsawAdapter);
							  // measure(0, 0) is an UNSPECIFIED pass; the real size comes from the
							  // layout after the copy is attached.
							  nestedScrollView.measure(0, 0);
							  return nestedScrollView;
						  }
				          )
				          .observeOn(AndroidSchedulers.mainThread())
				          .concatMap(new Function<NestedScrollView, ObservableSource<NestedScrollView>>() {
					          @Override
					          public ObservableSource<NestedScrollView> apply(NestedScrollView nestedScrollView) throws Exception {
						          // Wraps attaching and waiting in an Observable, so the chain
						          // moves on only after the copy has had a layout pass.
						          return io.reactivex.Observable.create(new ObservableOnSubscribe<NestedScrollView>() {
							          @Override
							          public void subscribe(ObservableEmitter<NestedScrollView> emitter) throws Exception {
								          binding.flJisawContainer.addView(nestedScrollView, 0, new FrameLayout.LayoutParams(
										          ViewGroup.LayoutParams.MATCH_PARENT,
										          ViewGroup.LayoutParams.MATCH_PARENT
								          ));
								          // The posted Runnable runs after the pending layout, so
								          // the next step reads real widths and heights.
								          nestedScrollView.post(new Runnable() {
									          @Override
									          public void run() {
										          emitter.onNext(nestedScrollView);
										          emitter.onComplete();
									          }
								          });
							          }
						          });
					          }
				          })
				          .map(view -> {
					          // Drawn on the main thread, which also lays out the attached copy;
					          // the copy leaves the container once drawn.
					          View childView = view.getChildAt(0);

					          // Uses the inner grid's height, not the scroll view's, so the bitmap
					          // covers the whole content, including rows past the screen edge.
					          int height = childView.getHeight();

					          // RGB_565 takes 2 bytes per pixel with no alpha; for example, a 1080
					          // × 5000 grid needs about 10.8 MB. A zero width or height makes
					          // createBitmap throw, which ends in the error toast.
					          Bitmap bitmapResult = Bitmap.createBitmap(childView.getWidth(), height, Bitmap.Config.RGB_565);
					          childView.draw(new Canvas(bitmapResult));
					          binding.flJisawContainer.removeView(view);
					          return bitmapResult;
				          })
				          .observeOn(Schedulers.io())
				          .map(bitmapResult -> {
					          // Runs on an io thread; the bitmap is recycled once the path is
					          // returned, so later steps get only the path.
					          final String path = FileUtils.saveBitmapToCache(bitmapResult);
					          bitmapResult.recycle();
					          return path;
				          })
				          .observeOn(AndroidSchedulers.mainThread())
				          .subscribe(path -> {
					          // The dialog is dismissed on both the success path and the error
					          // path.
					          if (mProgressMaterialDialog != null) {
						          mProgressMaterialDialog.dismiss();
					          }
					          // The preview window is anchored to this fragment's view and shows
					          // the saved file by its path.
					          new ImgPreviewWindow(getActivity(), path).showAtLocation(getView(), Gravity.CENTER, 0, 0);
				          }, error -> {
					          if (mProgressMaterialDialog != null) {
						          mProgressMaterialDialog.dismiss();
					          }
					          // A failure in any step, whether building, attaching, drawing or
					          // saving, ends up here.
					          AppInstance.showToastWarning("图片生成失败，请稍后重试");
				          });
			}
		});
	}

	@Override
	public void setTitleHolder(ObservableField<String> titleField) {
		super.setTitleHolder(titleField);
		if (titleField != null)
			titleField.set("生成图片");
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onJigsawClickEvent(JigsawClickEvent jigsawClickEvent) {
		// Only long and short clicks open the action menu.
		if (jigsawClickEvent.type == JigsawClickEvent.LONG_CLICK
				|| jigsawClickEvent.type == JigsawClickEvent.SHORT_CLICK) {
			// The label for marking depends on whether the clicked cell is currently marked.
			final ArrayList<String> items = new ArrayList<>();
			items.add("在前面加一格");
			items.add("在后面加一格");
			if (mJigsawAdapter.isSelected(jigsawClickEvent.pinYinItem)) {
				items.add("取消标记");
			} else {
				items.add("标记");
			}
			items.add("删除");
			// The choice is matched by its label text, so these strings must stay the same as the
			// ones added above.
			MaterialDialogUtils.showBasicListDialog(getContext(), "选择操作: " + jigsawClickEvent.pinYinItem.content, items, (dialog, itemView, which, text) -> {
				if (mPinYinItems != null) {
					// The position is looked up when a choice is made, through the adapter's
					// lookup for the clicked item, so edits made since the menu opened are taken
					// into account.
					int position = mJigsawAdapter.getRealPosition(jigsawClickEvent.pinYinItem);
					if (text.equals("在前面加一格")) {
						// The blank cell goes in at the clicked cell's position; for example,
						// clicking position 3 puts the blank at 3 and moves the clicked cell to 4.
						mPinYinItems.add(position, new PinYinItem(true, "", new String[0]));
						mJigsawAdapter.notifyItemInserted(position);
					} else if (text.equals("在后面加一格")) {
						// On the last cell, position + 1 equals the list size, which add accepts
						// as an append.
						mPinYinItems.add(position + 1, new PinYinItem(true, "", new String[0]));
						mJigsawAdapter.notifyItemInserted(position + 1);
					} else if (text.equals("标记")) {
						mJigsawAdapter.addToSelect(jigsawClickEvent.pinYinItem);
					} else if (text.equals("取消标记")) {
						mJigsawAdapter.removeFromSelect(jigsawClickEvent.pinYinItem);
					} else if (text.equals("删除")) {
						// Removes by position and notifies the adapter, so only that cell is taken
						// out of the grid.
						mPinYinItems.remove(position);
						mJigsawAdapter.notifyItemRemoved(position);
					}
				}
			}).build().show();
		}
	}

	/**
	 * Each call builds a new layout manager and adapter, which drops the marks held by the
	 * previous adapter.
	 */
	private void makeData(ArrayList<PinYinItem> items) {
		if (items != null && !items.isEmpty()) {
			mPinYinItems = items;
			// Side padding only; the export copy adds its own bottom padding.
			binding.rvJigawContent.setPadding(dp20, 0, dp20, 0);
			mGridLayoutManager = new GridLayoutManager(getContext(), viewModel.lineTextSizeObservable.get());
			binding.rvJigawContent.setLayoutManager(mGridLayoutManager);
			mJigsawAdapter = new JigsawAdapter();
			mJigsawAdapter.setList(items);
			binding.rvJigawContent.setAdapter(mJigsawAdapter);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// An export still running when the screen goes has no view to show its preview on.
		if (mExportDisposable != null) {
			mExportDisposable.dispose();
		}
		// Dismissed here as well, because after dispose the chain's callbacks that would dismiss
		// it no longer run.
		if (mProgressMaterialDialog != null) {
			mProgressMaterialDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears pending handler messages and drops the handler, list, adapter and layout manager
		// when the fragment is destroyed.
		if (mHandler != null) {
			mHandler.removeCallbacks(null);
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		mPinYinItems = null;
		mJigsawAdapter = null;
		mGridLayoutManager = null;
	}

	/**
	 * Shown while an export runs; dismissed on success, failure or view teardown.
	 */
	private MaterialDialog mProgressMaterialDialog;
	/**
	 * The running export chain; disposed in onDestroyView.
	 */
	private Disposable mExportDisposable;
}
