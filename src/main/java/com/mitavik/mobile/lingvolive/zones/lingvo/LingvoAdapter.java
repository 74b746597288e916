/*
 * Adapts a list of articles for a sticky-header list. Each article gets a header with its
 * dictionary name and an expand arrow, plus a CardView row that is built once per position and
 * cached. A confirmed single tap on a card is converted to dp and sent to the page as
 * getWordFromPoint. The page answers through the CardView controller, which calls this adapter
 * back as the minicard listener. The adapter then offsets the reported position by list values and
 * shows a Minicard on the main thread. Fields hold the tapped card, its position and its
 * dictionary between the tap and that callback.
 */
package com.mitavik.mobile.lingvolive.zones.lingvo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Article;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.widget.Minicard;
import com.mitavik.mobile.lingvolive.zones.MinicardMeasureUtils;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardUri.CardUriItem;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class LingvoAdapter extends BaseArrayAdapter<Article> implements OnCloseMinicardListener, OnMinicardListener, StickyListHeadersAdapter {
    /**
     * Kept in the header view's tag, so a reused header only needs new text and a new arrow.
     */
    private static class GroupViewHolder {
        TextView group;
        ImageView expand;
        View divider;
    }

    private static class Item {
        View view;
    }

    /**
     * Keeps one row per adapter position. Rows are found by position and never reused for another
     * position until invalidate clears them.
     */
    private static class ChildViewHolder {
        final SparseArray<Item> items;
        ChildViewHolder() {
            items = new SparseArray<Item>();
        }
    }

    /**
     * One instance serves all cards. The touch listener sets its web view and position on every
     * touch, so it refers to the card touched last.
     */
    private class CardGestureListener extends GestureDetector.SimpleOnGestureListener {
        private WebView mWeb;
        private int mPosition;

        public void setWeb(WebView web) {
            mWeb = web;
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
           return false;
        }

        /**
         * Closes any open minicard, then divides by density to turn view pixels into the dp the
         * page uses, the inverse of CardUri's scaling. With density 2, a tap at (300, 150) becomes
         * getWordFromPoint(150,75).
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
        	
            onCloseMinicard();
        	
            final float density = UIUtils.getDensity();
            final int x = (int) (event.getX() / density);
            final int y = (int) (event.getY() / density);
            Logger.d("CardAdapter", x + "|" + y);
            mWeb.loadUrl(String.format(Locale.US, "javascript:getWordFromPoint(%1$d,%2$d)", x, y));
            // Remembered because the page's answer arrives later. The callback offsets by this
            // position and attaches the minicard to this card.
            mCurrentWebView = mWeb;
            mCurrentPosition = mPosition;
            return false;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent event) {

        }
    }

    private final Activity mActivity;
    private final String mTag;
    private final LayoutInflater mInflater;
    private final ChildViewHolder mHolder;
    private final GestureDetector mGestureDetector;
    private final CardGestureListener mCardGestureListener;
    private final Handler mHandler;
    private final OnCardListener mOnCardListener;
    /**
     * Two dp expressed in pixels; calcYPosition subtracts it from x.
     */
    private final int mBorder;

    private WebView mCurrentWebView;
    private int mCurrentPosition;
    /**
     * Vertical offset set through setY and added to every reported y.
     */
    private int mY;
    private String mDictionaryName;
    private Minicard mMinicard;
    /**
     * Optional y offset per adapter position; the entry for the last tapped card is added to y.
     */
    private SparseIntArray mYListPositions;

    private ILingvoEngine mEngine;
    private LangData mLangData = new LangDataImpl();
    
    public LingvoAdapter(String tag, Activity activity, List<Article> items, OnCardListener onCardListener) {
        // A null list is replaced by an empty one.
        super(activity, items == null ? new ArrayList<Article>() : items);
        mTag = tag;
        mActivity = activity;
        mInflater = LayoutInflater.from(activity);
        mHolder = new ChildViewHolder();
        mCardGestureListener = new CardGestureListener();
        mGestureDetector = new GestureDetector(activity, mCardGestureListener);
        mHandler = new Handler(Looper.getMainLooper());
        mOnCardListener = onCardListener;
        mBorder = (int) (UIUtils.getDensity() * 2);
    }
    
    
    public void setEngine(ILingvoEngine engine) {
        mEngine = engine;
    }
    
	/**
	 * Returns getCount() - 1, which is the index of the new article when add appends it.
	 */
	public int addArticle(Article article) {
		add(article);
		return getCount() - 1;
	}
	
	/**
	 * Compares trimmed, lower-cased names using the default locale, so " Universal " matches
	 * "universal". Returns the first match, or -1 when nothing matches or either name is empty.
	 */
	public int search(String dictionary) {
		for (int i = 0, count = getCount(); i < count; ++i) {
			final String dictionaryName = getItem(i).getDictionary();
			if (!TextUtils.isEmpty(dictionaryName) && !TextUtils.isEmpty(dictionary)) {
				if (TextUtils.equals(dictionaryName.trim().toLowerCase(Locale.getDefault()), dictionary.trim().toLowerCase(Locale.getDefault())))
					return i;
			}
		}
		return -1;
	}

    public void setY(int y) {
        mY = y;
    }

    /**
     * Out-of-range positions are ignored; otherwise the article's state changes and the list is
     * redrawn.
     */
    public void setExpand(int position) {
        if (position >= 0 && position < getCount()) {
            getItem(position).setExpand();
            notifyDataSetChanged();
        }
    }

    public void setCollapse(int position) {
        if (position >= 0 && position < getCount()) {
            getItem(position).setCollapse();
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.i("CardAdapter", "getView(" + position + ")");
        Item item;
        item = mHolder.items.get(position);
        if (item == null) {
            item = new Item();
            createView(item, position);
            mHolder.items.put(position, item);
        }
        return item.view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void createView(Item item, final int position) {
        final Article article = getItem(position);
        item.view = mInflater.inflate(R.layout.item_article, null);
        final SmoothProgressBar progressBar = (SmoothProgressBar) item.view.findViewById(R.id.pb_loading_indicator);
        final View shadow = item.view.findViewById(R.id.shadow);
        final CardView cardView = (CardView) item.view.findViewById(R.id.web_view);
        cardView.setDictionary(article.getDictionary());
        // The controller uses this target language when the page reports -1 as the language.
        cardView.setTargetLangId(mLangData.getTargetLang().getLangId());
        cardView.setOnMinicardListener(this);
        cardView.setOnCardListener(mOnCardListener);
        
        // Records the dictionary, card and position before passing the event to the detector. The
        // overridden handlers return false, so the WebView still receives the touch for scrolling
        // and zooming.
        cardView.setOnTouchListener(new View.OnTouchListener() {
            
            @SuppressWarnings("unused")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
                mDictionaryName = article.getDictionary();
                mCardGestureListener.setWeb(cardView);
                mCardGestureListener.setPosition(position);
                return mGestureDetector.onTouchEvent(event);
            }

        });
        
        cardView.setLoadingCallbacks(new CardView.PageLoadingCallbacks() {
			
			// While the page loads, the progress bar runs and the shadow is hidden; once it has
			// loaded they swap. findViewById can return null, hence the checks.
			private void setContentVisibility(boolean isReady) {
				if (isReady) {
					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
						progressBar.progressiveStop();
					}
					if (shadow != null) {
						shadow.setVisibility(View.VISIBLE);
					}
				} else {
					if (progressBar != null) {
						progressBar.progressiveStart();
						progressBar.setVisibility(View.VISIBLE);
					}
					if (shadow != null) {
						shadow.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onPageLoadStart() {
				setContentVisibility(false);
			}

			@Override
			public void onPageLoadFinish() {
				setContentVisibility(true);
			}
		});
        
        cardView.load(article.getHtml(), "card_online/");
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_g_mini_card_group, null);
            final GroupViewHolder holder = new GroupViewHolder();
            holder.divider = convertView.findViewById(R.id.divider);
            holder.group = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD,
				convertView, R.id.group_dictionary_name);
            holder.expand = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(holder);
        }
        final GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        final Article item = getItem(position);
        holder.group.setText(item.getDictionary());
        holder.expand.setImageResource(item.isExpanded() ? R.drawable.ic_arrow_up_grey600_24dp : R.drawable.ic_arrow_down_grey600_24dp);
        convertView.setVisibility(View.VISIBLE);
        return convertView;
    }

    @Override
    public long getHeaderId(int i) {
        // return a value unique to the header
        return i;
    }

    /**
     * Moves the page-reported position into list coordinates: x shifts left by mBorder, and y
     * grows by mY plus the offset stored for the last tapped position. With y 120, mY 50 and an
     * offset of 400, y becomes 570. Descriptors without a position are left untouched.
     */
    private void calcYPosition(CardUriItem descriptor) {
        if (descriptor.position == null)
            return;
        int x = descriptor.position.getX() - mBorder;
        int y = descriptor.position.getY() + mY;
        if (mYListPositions != null)
            y += mYListPositions.get(mCurrentPosition);
        descriptor.position.setX(x);
        descriptor.position.setY(y);
    }

    @Override
    public void onAbbrvRequest(CardUriItem descriptor) {
        calcYPosition(descriptor);
        final String locWord = descriptor.refs.getLastPathSegment();
        if (TextUtils.isEmpty(locWord))
            descriptor.word = descriptor.refs.getHost();
        else   
            descriptor.word = locWord;
        if (mEngine != null)
            descriptor.word = mEngine.Translator().TranslateAbbreviation(descriptor.word, mDictionaryName);
        showMinicard(descriptor, true);
    }

    @Override
    public void onWordRequest(CardUriItem descriptor) {
        calcYPosition(descriptor);
        showMinicard(descriptor, false);
    }

    /**
     * Clears highlights in the card tapped last, then closes the minicard on the main thread. The
     * null check is repeated there because another posted task may already have closed it.
     */
    @Override
    public void onCloseMinicard() {
        if (mCurrentWebView != null) {
            mCurrentWebView.loadUrl("javascript:removeHighlights()");
        }
        if (mMinicard != null) {

            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (mMinicard != null) {
                        mMinicard.close();
                        mMinicard = null;
                    }
                }
            });

        }
    }

    public void setYListPositions(SparseIntArray positions) {
        mYListPositions = positions;
    }

    /**
     * Destroys the WebView of each cached row within the current count and empties the cache. It
     * then posts notifyDataSetChanged to the UI thread, so getView builds fresh rows.
     */
    public void invalidate() {
        for (int i = 0, count = getCount(); i < count; ++i) {
            Item item = mHolder.items.get(i);
            if (item != null) {
                ((CardView) item.view.findViewById(R.id.web_view)).destroy();
            }
        }
        mHolder.items.clear();
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                    notifyDataSetChanged();                    
                }
            });
        }        
    }
    
    /**
     * Called from the page's bridge thread, so the work is posted to the main looper. The previous
     * minicard is closed first, and a new one opens only with a non-empty word and a position.
     * onTopSide is computed from y before the same position object goes to updatePositionFull and
     * then to the minicard. notSearch is true for abbreviations and false for words.
     */
    private void showMinicard(final CardUriItem descriptor, final boolean notSearch) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mMinicard != null) {
                    mMinicard.close();
                    mMinicard = null;
                }
                if (!TextUtils.isEmpty(descriptor.word) &&
                    descriptor.position != null) {
                    boolean onTopSide = MinicardMeasureUtils.isOnTopSide(descriptor.position.getY(), mY);
                    MinicardMeasureUtils.updatePositionFull(mActivity, descriptor.position, mY);
                    mMinicard = Minicard.newInstance(mTag, mActivity, mCurrentWebView, descriptor.word, descriptor.langId, mOnCardListener, mDictionaryName, mEngine)
                                        .setNotSearch(notSearch)
                                        .setPosition(descriptor.position)
                                        .setIsWordOnTopSide(onTopSide)
                                        .setOnHideMinicardListener(LingvoAdapter.this)
                                        .show();
                }
            }
        });
    }

}
