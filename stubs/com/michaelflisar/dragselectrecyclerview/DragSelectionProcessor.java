package com.michaelflisar.dragselectrecyclerview;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for DragSelectRecyclerView's DragSelectionProcessor (JitPack only, not served by any
 * reachable registry), in the one mode the app uses, ToggleAndUndo: each item the drag covers
 * (from the pressed item to the one under the finger) flips from its state at the start of the
 * drag; an item the drag leaves again gets that state back. The selection lives in the app's
 * ISelectionHandler, which is told of each change.
 */
public class DragSelectionProcessor implements DragSelectTouchListener.OnDragSelectListener {

    public enum Mode {
        ToggleAndUndo
    }

    /** The app's selection: what is selected, and a way to set items start..end (inclusive). */
    public interface ISelectionHandler {
        Set<Integer> getSelection();

        boolean isSelected(int index);

        void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart);
    }

    private final ISelectionHandler mSelectionHandler;
    private Set<Integer> mOriginalSelection = new HashSet<>();
    private int mStart;
    private int mCurrent;

    public DragSelectionProcessor(ISelectionHandler selectionHandler) {
        mSelectionHandler = selectionHandler;
    }

    /** ToggleAndUndo is the only mode there is. */
    public DragSelectionProcessor withMode(Mode mode) {
        // The argument is ignored, whereas the library's other modes select items differently.
        return this;
    }

    @Override
    public void onSelectionStarted(int start) {
        mOriginalSelection = new HashSet<>(mSelectionHandler.getSelection());
        mStart = start;
        mCurrent = start;
        mSelectionHandler.updateSelection(start, start, !mOriginalSelection.contains(start), true);
    }

    @Override
    public void onSelectionChanged(int start, int current) {
        int from = Math.min(Math.min(start, current), Math.min(mStart, mCurrent));
        int to = Math.max(Math.max(start, current), Math.max(mStart, mCurrent));
        for (int i = from; i <= to; i++) {
            boolean covered = i >= Math.min(start, current) && i <= Math.max(start, current);
            boolean selected = mOriginalSelection.contains(i) != covered;
            if (mSelectionHandler.isSelected(i) != selected) {
                mSelectionHandler.updateSelection(i, i, selected, false);
            }
        }
        mStart = start;
        mCurrent = current;
    }

    @Override
    public void onSelectionFinished(int end) {
        mOriginalSelection = new HashSet<>();
    }
}
