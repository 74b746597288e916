/*
 * Loads a dictionary card's articles one dictionary at a time on a background AsyncTask and hands
 * each article, wrapped as a full HTML page, to the listener. setEngine must run first, because it
 * creates the shared card document. loadAllCards sets the search parameters, updates that document
 * and starts at the index it reports. Each task's onPostExecute then calls loadArticle for the
 * next index, and the chain ends once the index reaches DictionaryCount. mIsCardLoadingFinished
 * and mTask are shared between callers and the task callbacks, so loadArticle refuses to start
 * while a task is still in flight.
 */
package com.mitavik.mobile.lingvolive.zones.lingvo;

import android.os.AsyncTask;

import com.mitavik.mobile.android.lingvo.engine.CCardParameters;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.ICardDocument;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.log.Logger;

public class OfflineCardLoader {

    /**
     * Starts true so the first loadArticle is accepted. It is false while a task runs and is set
     * back to true by onPostExecute or cancel.
     */
    private boolean mIsCardLoadingFinished = true;
    private ICardDocument mCardDocument;
    private ArticleLoaderTask mTask;
    private LoadingCardListener mFinishedListener;

    /**
     * Called once per dictionary article from onProgressUpdate, so on the UI thread. isLast is
     * true for the document's last dictionary.
     */
    public interface LoadingCardListener {
        void loadedCardFinished(String dictionaryName, String articleHtml, boolean isLast);
    }

    private ILingvoEngine mEngine;

    /**
     * Rejects a null listener here so the task callbacks can call it without checks.
     */
    public OfflineCardLoader(LoadingCardListener cardLoadedListener) {
        mFinishedListener = cardLoadedListener;
        if (mFinishedListener == null) {
            throw new NullPointerException("LoadingCardListener is null");
        }
    }

    /**
     * Passing null drops the card document, after which loadArticle returns false and loadAllCards
     * returns false as well.
     */
    public void setEngine(ILingvoEngine engine) {
        mEngine = engine;
        if (mEngine != null) {
            mCardDocument = mEngine.CreateCardDocument();
            mCardDocument.SetIsCardContentUsed(false);
        } else {
            mCardDocument = null;
        }
    }

    /**
     * Cancels any running task first so the busy flag does not block the new chain. Loading starts
     * from whatever dictionary index the updated document reports.
     */
    public boolean loadAllCards(CLanguagePair lp, String word, String selectedDictionaryName) {
        if (mEngine == null) {
            return false;
        }
        cancel();

        CCardParameters cardParameters = new CCardParameters();
        cardParameters.Name = word;
        cardParameters.Direction = LanguageUtils.languagePairForEngine(lp);
        cardParameters.IsFullView = true;
        cardParameters.DictionaryName = selectedDictionaryName;
        mCardDocument.SetParameters(cardParameters);
        mCardDocument.Update();
        return loadArticle(mCardDocument.DictionaryIndex());
    }

    /**
     * A cancelled AsyncTask gets no onPostExecute call, so the chain stops and the flag has to be
     * reset here. mTask is left set, so the next loadArticle only logs a warning.
     */
    public void cancel() {
        if (mTask != null && mTask.getStatus() != AsyncTask.Status.FINISHED) {
            mTask.cancel(true);
            mIsCardLoadingFinished = true;
        }
    }

    /**
     * Returns false when busy, when there is no document or it is empty, or when index is past the
     * end. The last case ends the chain: with 3 dictionaries, after index 2 finishes,
     * loadArticle(3) returns false.
     */
    public boolean loadArticle(int index) {
        if (!mIsCardLoadingFinished) {
            return false;
        }
        if (mCardDocument == null || mCardDocument.IsEmpty()) {
            Logger.e("OfflineCardLoader", "Failed to addOffline card");
            return false;
        }
        if (index >= mCardDocument.DictionaryCount()) {
            return false;
        }
        if (mTask != null) {
            Logger.w("OfflineCardLoader", "ArticleLoaderTask already running");
        }
        // The dictionary is selected on the shared document before execute, so doInBackground
        // reads this dictionary's article.
        mCardDocument.SelectDictionary(index);
        mIsCardLoadingFinished = false;
        mTask = new ArticleLoaderTask();
        mTask.execute(mCardDocument);
        return true;
    }

    private final class ArticleLoaderTask extends AsyncTask<Object, String, Void> {

        protected Void doInBackground(Object... arg0) {
            ICardDocument card = null;
            if (arg0[0] instanceof ICardDocument) {
                card = (ICardDocument) arg0[0];
            }
            if (card == null) {
                Logger.e("ArticleLoaderTask", "Card is null");
                return null;
            }

            loadOneArticle(card);

            return null;
        }

        /**
         * The page links card.css, jstools.js and android_card.css by relative path, so whoever
         * renders it must resolve them against a suitable base URL.
         */
        private String convertToFullHtml(String body) {
            return new StringBuilder()
                    .append("<html>\n<head>\n")
                    .append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n")
                    .append("<meta content=\"initial-scale=1.0, user-scalable=no\" name=\"viewport\">\n")
                    .append("<link href=\"card.css\" type=\"text/css\" rel=\"stylesheet\">\n")
                    .append("<script src=\"jstools.js\" type=\"text/javascript\" language=\"JavaScript\"></script>\n")
                    .append("<link rel=\"stylesheet\" type=\"text/css\" href=\"android_card.css\"/>\n")
                    .append("</head>\n<body>")
                    .append(body)
                    .append("</body>\n</html>")
                    .toString();
        }

        /**
         * convertRefs replaces every closing anchor tag, including those of sound links. That is
         * why convertSound, which only rewrites opening tags, still yields balanced span elements.
         */
        private void loadOneArticle(ICardDocument card) {
            String articleHtml = card.GetArticleAsHtml(true, true);
            articleHtml = convertLang(articleHtml);
            articleHtml = convertRefs(articleHtml);
            articleHtml = convertSound(articleHtml);
            articleHtml = convertToFullHtml(articleHtml);

            // Hands the dictionary name and page to onProgressUpdate on the UI thread.
            publishProgress(card.ActiveDictionaryName(), articleHtml);
        }

        private String convertLang(String html){
            return html.replace("<span class=\"lang\" data-lang=\"", "<span lang=\"");
        }

        private String convertRefs(String html){
            return html.replace("<a data-url=\"lingvo://reference/", "<span class=\"link ref\" name=\"reference://")
                    .replace(" class=\"ref\">", ">")
                    .replace("<a data-url=\"lingvo://abbrv/", "<span class=\"link abbrev\" name=\"abbrv://")
                    .replace(" class=\"abbrev\">", ">")
                    .replace("</a>", "</span>");
        }

        private String convertSound(String html){
            return html.replace("<a data-url=\"lingvo://sound/", "<span class=\"link sound install\" name=\"sound://");
        }

        /**
         * isLast is read from the shared document, whose index is still the one this task loaded.
         */
        protected void onProgressUpdate(String... articles) {
            mFinishedListener.loadedCardFinished(articles[0], articles[1], mCardDocument.DictionaryIndex() == mCardDocument.DictionaryCount() - 1);
        }

        /**
         * Clears the busy state before asking for index + 1, otherwise loadArticle would reject
         * the next dictionary.
         */
        protected void onPostExecute(Void result) {
            mIsCardLoadingFinished = true;
            mTask = null;
            loadArticle(mCardDocument.DictionaryIndex() + 1);
        }
    }
}
