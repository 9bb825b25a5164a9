package com.velvovex.cleaner.app.ui.cleanresult;

import androidx.annotation.NonNull;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

class DoneResultTransitionListener extends TransitionListenerAdapter {
    final DoneResultActivity activity;

    DoneResultTransitionListener(DoneResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(@NonNull Transition transition) {
        activity.showAdsFeedList();
    }

}
