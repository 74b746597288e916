/*
 * Listens to a language spinner, and when a new language row is picked it moves that language to
 * the front of the adapter's history. It then saves the history and the current language through
 * the subclass hooks, refreshes the adapter's highlight and runs an optional callback. The
 * constructor registers the listener at once, but selections are ignored until setAdapter supplies
 * an adapter.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.mitavik.mobile.lingvolive.model.Language;

public abstract class LangAdapterSelectionHandler implements AdapterView.OnItemSelectedListener {

    private Spinner mSpinner;
    private LangAdapter mAdapter;
    private LangPreferences mPreferences;
    private Runnable mAction;

    public LangAdapterSelectionHandler(@NonNull Spinner spinner,
                                       @NonNull LangPreferences preferences) {
        mSpinner = spinner;
        mPreferences = preferences;
        mSpinner.setOnItemSelectedListener(this);
    }

    protected abstract void updateLangHistoryWithItem(Language item);

    protected abstract void updateCurrentLang(Language item);

    public void setAdapter(LangAdapter adapter) {
        this.mAdapter = adapter;
    }

    public LangPreferences getLangPreferences() {
        return mPreferences;
    }

    public void doAfterItemSelected(Runnable action) {
        mAction = action;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mAdapter == null) {
            return;
        }
        int selected = position;
        // Positions below 1, positions past the end, or the current choice snap the spinner back
        // to the adapter's recorded selection without running the callback.
        if (selected < 1 || selected >= mAdapter.getCount() || mAdapter.getSelected() == selected) {
            mSpinner.setSelection(mAdapter.getSelected());

        } else {
            Language item = mAdapter.getItem(position);
            // The history hook runs only when addHistory actually reordered the list.
            if (mAdapter.addHistory(item)) {
                updateLangHistoryWithItem(item);
            }
            updateCurrentLang(item);
            // Recomputes the highlight pair from the previous position when it is positive, and
            // otherwise from position 1, where addHistory inserts the item.
            mAdapter.setSelected(mAdapter.getSelected() > 0 ? mAdapter.getSelected() : 1);

            if (mAction != null) {
                mAction.run();
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // do nothing
    }
}
