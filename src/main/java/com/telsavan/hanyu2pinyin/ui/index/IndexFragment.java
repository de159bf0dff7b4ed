/*
 * Runs the input screen: a text field bound to IndexViewModel above a container that stacks a
 * result list and a history list and swaps between them. onCreate takes the activity's fragment
 * manager, and initData uses it to add both child fragments. initViewObservable then watches
 * inputField. Each change goes to the result list, and a change between empty and non-empty text
 * picks which child is shown and pulls the app bar back to its top offset. Back presses go first
 * to the visible child, and clipboard text can be pasted at the cursor, capped at 1000 characters.
 */
package com.telsavan.hanyu2pinyin.ui.index;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.telsavan.hanyu2pinyin.BR;
import com.telsavan.hanyu2pinyin.R;
import com.telsavan.hanyu2pinyin.app.AppInstance;
import com.telsavan.hanyu2pinyin.base.BaseFragment;
import com.telsavan.hanyu2pinyin.databinding.FragmentIndexBinding;
import com.telsavan.hanyu2pinyin.ui.historyList.HistoryListFragment;
import com.telsavan.hanyu2pinyin.ui.resultList.ResultListFragment;
import com.telsavan.hanyu2pinyin.utils.ClipboardUtils;

public class IndexFragment
		extends BaseFragment<FragmentIndexBinding, IndexViewModel> {

	/**
	 * Created in initData, so it is null before then; the input listener checks for that before
	 * forwarding text.
	 */
	private HistoryListFragment historyListFragment;
	private ResultListFragment resultListFragment;
	/**
	 * The activity's manager, not the child manager, so both lists are added to and swapped in the
	 * activity.
	 */
	private FragmentManager fragmentManager;
	/**
	 * The child the input listener last made visible; it starts null, so the first text change
	 * after initData runs a transaction in either branch.
	 */
	private Fragment showFragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragmentManager = getActivity().getSupportFragmentManager();
	}

	@Override
	public int initContentView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		return R.layout.fragment_index;
	}

	@Override
	public int initVariableId() {
		return BR.viewModel;
	}

	@Override
	public void initViewObservable() {
		super.initViewObservable();
		// Only a change between empty and non-empty text swaps children. For example, typing "a"
		// and then "ab": the first change hides history and shows results, and the second only
		// updates the result content.
		viewModel.inputField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable sender, int propertyId) {
				try {
					if (resultListFragment != null) {
						resultListFragment.setContent(viewModel.inputField.get());
					}
					// Null and "" both count as empty and bring back the history list.
					if (TextUtils.isEmpty(viewModel.inputField.get())){
						if (showFragment != historyListFragment) {
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.hide(resultListFragment);
							fragmentTransaction.show(historyListFragment);
							// Allowed after state is saved, because text can change at any time,
							// for example from a bus event or a camera result; the swap is then
							// left out of saved state.
							fragmentTransaction.commitAllowingStateLoss();
							showFragment = historyListFragment;
							scrollToTop();
						}
					}else {
						if (showFragment != resultListFragment) {
							FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
							fragmentTransaction.show(resultListFragment);
							fragmentTransaction.hide(historyListFragment);
							fragmentTransaction.commitAllowingStateLoss();
							showFragment = resultListFragment;
							scrollToTop();
						}
					}
				} catch (Throwable e) {
				}
			}
		});

		// Only ACTION_DOWN is checked, so a gesture that starts inside the input leaves the
		// keyboard up even if it moves outside.
		binding.touchCoordinatorLayout.setTouchCoordinatorListener(event -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Rect inputRect = new Rect();
					binding.etInspirationInput.getGlobalVisibleRect(inputRect);
					// Touching outside the input hides the soft keyboard
					if (!inputRect.contains((int) event.getRawX(), (int) event.getRawY())) {
						// Both the context and the view's window token are needed to hide the
						// keyboard, so a detached fragment skips it.
						if (getContext() != null && getView() != null) {
							InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
							inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
						}
					}
					break;
				default:

					break;
			}
		});
	}

	@Override
	public void initData() {
		super.initData();
		// Exposes this fragment to the layout's binding expressions.
		binding.setFragment(this);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		resultListFragment = new ResultListFragment();
		historyListFragment = new HistoryListFragment();
		// Neither child is hidden here; the first show and hide comes from the input listener.
		fragmentTransaction.add(R.id.flContainer, resultListFragment);
		fragmentTransaction.add(R.id.flContainer, historyListFragment);
		// commit is asynchronous, so the children are not yet attached when initData returns.
		fragmentTransaction.commit();
	}

	/**
	 * May be null before any text has been set.
	 */
	public String getContent() {
		return viewModel.inputField.get();
	}

	/**
	 * Empty or missing clipboard text shows a toast and leaves the input unchanged. Text longer
	 * than 1000 characters is cut to its first 1000, and a warning toast is shown.
	 */
	public void fromClipBoard() {
		String s = ClipboardUtils.getText();
		if (TextUtils.isEmpty(s)) {
			AppInstance.showToastInfo("剪切板无内容");
			return;
		}
		if (s.length() > 1000) {
			s = s.substring(0, 1000);
			AppInstance.showToastInfo("剪切板内容字数超过1000上限，多余内容已经舍弃。");
		}
		// Pasted text goes in at the cursor, and the cursor is moved to the end of it (or of the text
		// kept by the length limit).
		final int selection = binding.etInspirationInput.getSelectionStart();
		if (viewModel.inputField.get() != null) {
			StringBuffer stringBuffer = new StringBuffer(viewModel.inputField.get());
			stringBuffer.insert(selection, s);
			binding.etInspirationInput.setText(stringBuffer.toString());
			// Math.min keeps the cursor within the field's real length. For example, text "abc"
			// with the cursor at 1 and a paste of "xy" gives "axybc" with the cursor at 3.
			binding.etInspirationInput.setSelection(Math.min(selection + s.length(), binding.etInspirationInput.length()));
		} else {
			binding.etInspirationInput.setText(s);
			binding.etInspirationInput.setSelection(s.length());
		}
	}

	/**
	 * Sets the app bar behaviour's offset to 0, its fully expanded position; does nothing if the
	 * app bar has no AppBarLayout.Behavior.
	 */
	public void scrollToTop() {
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
		CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
		if (behavior instanceof AppBarLayout.Behavior) {
			AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
			appBarLayoutBehavior.setTopAndBottomOffset(0);
		}
	}

	public void clearEditFocus() {
	}

	@Override
	public boolean onFragmentBackClick() {
		// The visible child's answer is returned as it is; the base handler runs only when neither
		// child is visible.
		if (resultListFragment.isVisible()) {
			return resultListFragment.onFragmentBackClick();
		}
		if (historyListFragment.isVisible()) {
			return historyListFragment.onFragmentBackClick();
		}
		return super.onFragmentBackClick();
	}
}
