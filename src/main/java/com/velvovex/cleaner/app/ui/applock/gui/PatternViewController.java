package com.velvovex.cleaner.app.ui.applock.gui;

import java.util.List;

public class PatternViewController implements LockPatternView.OnPatternListener {

    private LockPatternView patternView;

    public PatternViewController(LockPatternView lockPatternView) {
        patternView = lockPatternView;
    }

    private PatternListener listener;

    private Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> list) {
        if (list == null) {
            return;
        }
        if (listener != null) {
            listener.onPatternDetected(list);
        }
    }

    @Override
    public void onPatternStart() {
        patternView.removeCallbacks(clearPatternTask);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {

    }

    @Override
    public void onPatternCleared() {
        patternView.removeCallbacks(clearPatternTask);
        reset();
    }

    public void setListener(PatternListener l) {
        listener = l;
    }

    private void reset() {
    }

    public interface PatternListener {
        void onPatternDetected(List<LockPatternView.PatternCell> list);
    }
}
