/*
 * Releases the Butter Knife bindings a subclass registers through setUnbinder when the fragment is
 * destroyed, before the framework's own teardown runs.
 */
package com.velvovex.cleaner.app.ui.base;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }

    public void setUnbinder(Unbinder unbinder) {
        mUnbinder = unbinder;
    }
}
