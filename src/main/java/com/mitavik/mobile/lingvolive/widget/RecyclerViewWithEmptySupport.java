/*
 * Hides the list and shows a separate empty view whenever the adapter has no items, and does the
 * reverse once it has any. setAdapter registers an observer on the new adapter, and every
 * data-change callback reruns one check against the item count. setAdapter also runs that check
 * once right away. setEmptyView should come before setAdapter: with no empty view the check
 * returns early and changes nothing until the adapter next reports a change.
 */
package com.mitavik.mobile.lingvolive.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewWithEmptySupport extends RecyclerView {

    private View emptyView;

    /**
     * Every callback, whatever its range, falls through to the same full item-count check.
     */
    private AdapterDataObserver emptyObserver = new AdapterDataObserver() {

        // Does nothing when the adapter or the empty view is missing, so the visibility already in
        // place is left as it is.
        private void onChangedInner() {
            Adapter adapter = getAdapter();
            if (adapter == null || emptyView == null) {
                return;
            }
            // For example, removing the last item brings the count to 0: the empty view becomes
            // VISIBLE and the list becomes GONE. The next insert reverses both.
            if(adapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                RecyclerViewWithEmptySupport.this.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                RecyclerViewWithEmptySupport.this.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onChanged() {
            onChangedInner();
        }



        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChangedInner();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChangedInner();
        }



        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onChangedInner();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChangedInner();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChangedInner();
        }
    };


    public RecyclerViewWithEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewWithEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithEmptySupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Sets the initial state for the new adapter without waiting for its first change. A null
        // adapter makes this a no-op.
        emptyObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
    
    /**
     * Changes only the empty view's visibility. The list's own visibility stays as it was.
     */
    public void hideEmptyView(){
    	if(emptyView != null){
    		emptyView.setVisibility(GONE);
    	}
    	
    }
    
    public void showEmptyView(){
    	if(emptyView != null){
    		emptyView.setVisibility(VISIBLE);
    	}
    	
    }
}
