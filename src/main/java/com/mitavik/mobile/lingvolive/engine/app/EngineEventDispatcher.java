/*
 * Receives callbacks from the dictionary engine's dictionaries, translator and history components,
 * and also takes engine lifecycle events pushed in by the manager. It turns each one into an
 * Action handed to one of four observables. Each engine callback logs and forwards its arguments,
 * wrapping arrays with Arrays.asList so observers get lists; callbacks with no observer
 * counterpart, such as CloseCard or IsCardOpen, only log or return fixed answers. Paired register
 * and unregister methods go straight to the matching observable. Only the engine observable is
 * sticky: it remembers its last event and replays it to each newly registered observer.
 */
package com.mitavik.mobile.lingvolive.engine.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mitavik.mobile.android.lingvo.engine.CCardEntry;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesCallback;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesGroup;
import com.mitavik.mobile.android.lingvo.engine.IDictionary;
import com.mitavik.mobile.android.lingvo.engine.IHistoryCallback;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.android.lingvo.engine.ITranslationCallback;
import com.mitavik.mobile.lingvolive.engine.utils.Action;
import com.mitavik.mobile.lingvolive.engine.utils.HandlerObservable;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class EngineEventDispatcher implements IDictionariesCallback, IHistoryCallback, ITranslationCallback {

	private final EngineObservable _engineObservable;
	private final DictionariesObservable _dictionariesObservable;
	private final TranslationObservable _translationObservable;
	private final HistoryObservable _historyObservable;

	public EngineEventDispatcher(final Context context) {
		// One Handler on the main looper is shared by all four observables, so they are all built
		// on the same main-thread message queue.
		final Handler handler = new Handler(Looper.getMainLooper());
		_engineObservable = new EngineObservable(handler);
		_dictionariesObservable = new DictionariesObservable(handler);
		_translationObservable = new TranslationObservable(handler);
		_historyObservable = new HistoryObservable(handler);
	}

	public void registerEngineObserver(final EngineObserver observer) {
		_engineObservable.registerObserver(observer);
	}

	public void unregisterEngineObserver(final EngineObserver observer) {
		_engineObservable.unregisterObserver(observer);
	}

	public void registerDictionariesObserver(final DictionariesObserver observer) {
		_dictionariesObservable.registerObserver(observer);
	}

	public void unregisterDictionariesObserver(final DictionariesObserver observer) {
		_dictionariesObservable.unregisterObserver(observer);
	}
	
	public void registerHistoryObserver(final HistoryObserver observer) {
		_historyObservable.registerObserver(observer);
	}
	
	public void unregisterHistoryObserver(final HistoryObserver observer) {
		_historyObservable.unregisterObserver(observer);
	}

	public void registerTranslationObserver(final TranslationObserver observer) {
		_translationObservable.registerObserver(observer);
	}

	public void unregisterTranslationObserver(final TranslationObserver observer) {
		_translationObservable.unregisterObserver(observer);
	}

	/**
	 * Called by the manager after the engine is created and its callbacks are set; this event
	 * becomes the sticky one replayed to later engine observers.
	 */
	public void dispatchEngineInitialized(final ILingvoEngine engine) {
		Logger.v("EngineEventDispatcher", "dispatchEngineInitialized()");
		_engineObservable.notifyEngineInitialized(engine);
	}

	/**
	 * Replaces any earlier sticky event, so an observer registering after a failure sees only the
	 * exception, even if an earlier initialization had succeeded.
	 */
	public void dispatchEngineException(final LingvoEngineException exception) {
		Logger.v("EngineEventDispatcher", "dispatchEngineException()", exception);
		_engineObservable.notifyEngineException(exception);
	}

	@Override
	public void OnCurrentLanguageChange() {
		Logger.v("EngineEventDispatcher", "OnCurrentLanguageChange()");
		_dictionariesObservable.notifyCurrentLanguageChange();
	}

	@Override
	public void OnDictionariesGroupChange(final IDictionariesGroup dictionariesGroup) {
		Logger.v("EngineEventDispatcher", "OnDictionariesGroupChange()");
		_dictionariesObservable.notifyDictionariesGroupChange(dictionariesGroup);
	}

	@Override
	public void ShowInstallationResults(final ArrayList<IDictionary> newDictionaries, final ArrayList<String> invalidFiles) {
		Logger.v("EngineEventDispatcher", "ShowInstallationResults()");
		// The engine's ArrayLists are passed on as they are; the read-only wrapping happens later,
		// inside the observable's action.
		_dictionariesObservable.notifyShowInstallationResults(newDictionaries, invalidFiles);
	}
	
	@Override
	public boolean CreateCard(final String word, final CLanguagePair languages, final String cardId, final boolean async) {
		Logger.v("EngineEventDispatcher", "CreateCard()");
		_translationObservable.notifyCardFound(word, languages, cardId);
		return true;
	}

	@Override
	public void CloseCard(final boolean savingRequired) {
		Logger.v("EngineEventDispatcher", "CloseCard()");
	}

	@Override
	public boolean IsCardOpen() {
		Logger.v("EngineEventDispatcher", "IsCardOpen()");
		return false;
	}

	@Override
	public boolean HasResultDialogs() {
		return false;
	}

	@Override
	public void CloseResultDialogs() {
	}

	@Override
	public void SelectEditText(boolean selectAll) {
		Logger.v("EngineEventDispatcher", "SelectEditText()");
	}

	@Override
	public void ShowTranslationResults(final CCardEntry[] cardEntries, final CLanguagePair languages, final String word, final boolean sound) {
		Logger.v("EngineEventDispatcher", "ShowTranslationResults()");
		// Arrays.asList wraps the array without copying it, and a null array throws
		// NullPointerException here before any observer is reached.
		_translationObservable.notifyTranslationFound(word, languages, Arrays.asList(cardEntries));
	}

	@Override
	public void ShowSuggestResults(final String[] wordList, final CLanguagePair languages, final String word) {
		Logger.v("EngineEventDispatcher", "ShowSuggestResults()");
		_translationObservable.notifySuggestionsFound(word, languages, Arrays.asList(wordList));
	}

	@Override
	public void OnHistoryChange() {
		_historyObservable.notifyHistoryChange();
	}

	/**
	 * Sticky observable: _lastAction holds the most recent engine event, so registerObserver can
	 * replay it to observers that arrive late.
	 */
	private static final class EngineObservable extends HandlerObservable<EngineObserver> {

		/**
		 * Starts as a no-op, so a registration before any engine event replays nothing; it is
		 * volatile because events are dispatched from the initialization thread while registration
		 * can happen on other threads.
		 */
		private volatile Action<EngineObserver> _lastAction = new Action<EngineObserver>() {

			@Override
			public void perform(final EngineObserver observer) {
				// do nothing
			}
		};

		public EngineObservable(final Handler handler) {
			super(handler);
		}

		public void notifyEngineInitialized(final ILingvoEngine engine) {
			notifyObserversSticky(new Action<EngineObserver>() {

				@Override
				public void perform(final EngineObserver observer) {
					observer.onLingvoEngineInitialized(engine);
				}
			});
		}

		public void notifyEngineException(final LingvoEngineException exception) {
			notifyObserversSticky(new Action<EngineObserver>() {

				@Override
				public void perform(final EngineObserver observer) {
					observer.onLingvoEngineException(exception);
				}
			});
		}

		public void notifyObserversSticky(final Action<EngineObserver> action) {
			_lastAction = action;
			notifyObservers(action);
		}

		@Override
		public void registerObserver(EngineObserver observer) {
			super.registerObserver(observer);
			// The observer is registered before the replay. For example, after
			// notifyEngineInitialized(engine), a newly registered observer has
			// onLingvoEngineInitialized(engine) run through notifyObserver.
			notifyObserver(observer, _lastAction);
		}
	}

	private static final class DictionariesObservable extends HandlerObservable<DictionariesObserver> {

		protected DictionariesObservable(final Handler handler) {
			super(handler);
		}

		public void notifyCurrentLanguageChange() {
			notifyObservers(new Action<DictionariesObserver>() {

				@Override
				public void perform(final DictionariesObserver observer) {
					observer.onLanguageChanged();
				}
			});
		}

		public void notifyDictionariesGroupChange(final IDictionariesGroup dictionariesGroup) {
			notifyObservers(new Action<DictionariesObserver>() {

				@Override
				public void perform(final DictionariesObserver observer) {
					observer.onDictionaryGroupChanged(dictionariesGroup);
				}
			});
		}

		public void notifyShowInstallationResults(final ArrayList<IDictionary> newDictionaries, final ArrayList<String> invalidFiles) {
			notifyObservers(new Action<DictionariesObserver>() {

				@Override
				public void perform(final DictionariesObserver observer) {
					// The read-only views are made inside perform, so each observer gets its own
					// wrapper over the engine's lists rather than a copy, and later changes to
					// those lists show through.
					observer.onDictionariesInstalled (Collections.unmodifiableList(newDictionaries), Collections.unmodifiableList(invalidFiles));
				}
			});
		}
	}

	private static final class TranslationObservable extends HandlerObservable<TranslationObserver> {

		protected TranslationObservable(final Handler handler) {
			super(handler);
		}

		public void notifyCardFound(final String word, final CLanguagePair languages, final String cardId) {
			notifyObservers(new Action<TranslationObserver>() {

				@Override
				public void perform(final TranslationObserver observer) {
					observer.onCardFound(word, languages, cardId);
				}
			});
		}

		public void notifyTranslationFound(final String word, final CLanguagePair languages, final List<CCardEntry> cardEntries) {
			notifyObservers(new Action<TranslationObserver>() {

				@Override
				public void perform(final TranslationObserver observer) {
					// Wraps the Arrays.asList view as read-only, so observers can neither resize
					// it nor overwrite the engine's card entry array through it.
					observer.onTranslationFound(word, languages, Collections.unmodifiableList(cardEntries));
				}
			});
		}

		public void notifySuggestionsFound(final String word, final CLanguagePair languages, final List<String> wordList) {
			notifyObservers(new Action<TranslationObserver>() {

				@Override
				public void perform(final TranslationObserver observer) {
					observer.onSuggestionsFound(word, languages, Collections.unmodifiableList(wordList));
				}
			});
		}
	}

	private static final class HistoryObservable extends HandlerObservable<HistoryObserver> {

		protected HistoryObservable(final Handler handler) {
			super(handler);
		}

		public void notifyHistoryChange() {
			notifyObservers(new Action<HistoryObserver>() {

				@Override
				public void perform(final HistoryObserver observer) {
					observer.onHistoryChanged();
				}
			});
		}
	}
}
