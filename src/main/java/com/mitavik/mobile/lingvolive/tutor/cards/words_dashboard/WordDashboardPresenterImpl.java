/*
 * Presenter for the words dashboard. It counts learned and total cards for the current language
 * direction, and it exports that direction's cards to a CSV file that the view shares.
 * loadWordDashboardData zips two count queries into a WordsDashboardViewModel, caches it in mData
 * and pushes it to the view. attachView replays the cached model and subscribes to direction
 * changes so each change reloads the counts; detachView unsubscribes. downloadCsv streams the
 * cards into a file row by row, and on completion hands a FileProvider uri to the view and closes
 * the writer.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsCount;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsCountWithStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetLazyCardsSorted;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.OnChangedCurrentLangDirectionListener;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Observable;

public class WordDashboardPresenterImpl extends WordsDashboardPresenter {

    /**
     * Last loaded counts; attachView replays them so a reattached view shows numbers before a new
     * load finishes.
     */
    private WordsDashboardViewModel mData;
    private final TutorLangDirections mLangDirections;

    /**
     * Kept in a field so detachView can remove the same listener instance that attachView added.
     */
    private final OnChangedCurrentLangDirectionListener langDirectionsChangeListener = this::loadWordDashboardData;

    /**
     * Formats a date, a literal T, the time and a numeric zone offset such as +0300.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private Context mContext;

    public WordDashboardPresenterImpl(@NonNull TutorLangDirections mLangDirections, Context context) {
        this.mLangDirections = mLangDirections;
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle extras, @Nullable Bundle savedObject) {
        super.onCreate(extras, savedObject);
        WordsDashboardView view = getView();
        if (view != null) {
            view.loadData();
        }
    }

    @Override
    public void loadWordDashboardData() {

        // zip waits for both counts and pairs them, so 12 learned and 40 total give a model with
        // totalLearned 12 and totalWordsCount 40. If either query fails, the error branch shows
        // the DATA error and mData keeps its previous value.
        Observable.zip(
                new GetCardsCountWithStatus(mLangDirections, TutorCardLearningStatus.Learned).count(),
                new GetCardsCount(mLangDirections).count(),
                (withStatusLearned, total) -> new WordsDashboardViewModel(withStatusLearned, total)
        ).compose(RxTransformers.applyComputationSchedulers())
                .subscribe(data -> {
                    WordsDashboardView view = getView();
                    if (view != null) {
                        // Cached only while a view is attached; a result that arrives after detach
                        // is dropped.
                        mData = data;
                        view.setData(data);
                        view.showContent();
                    }
                }, throwable -> {
                    WordsDashboardView view = getView();
                    if (view != null) {
                        view.showError(WordsDashboardView.WordsDashboardErrors.DATA);
                    }
                });
    }


    /**
     * Needs both a mounted storage state and a writable storage root.
     */
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return Environment.getExternalStorageDirectory().canWrite();
        }
        return false;
    }

    public File getDocumentsStorageDir(String albumName) {
        // Get the directory inside the user's public documents directory.
        File file;
        // The public Documents directory constant exists from API 19; older versions fall back to
        // the storage root.
        if (Build.VERSION.SDK_INT >= 19) {
            file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS), albumName);
        } else {
            file = new File(Environment.getExternalStorageDirectory(), albumName);
        }
        // mkdirs also returns false when the directory already exists, so this log does not by
        // itself mean failure, and the path is returned either way.
        if (!file.mkdirs()) {
            Log.e("CSV", "Directory not created");
        }
        return file;
    }

    @Override
    public void downloadCsv() {

        if (isExternalStorageWritable()) {
            LangData langData = new LangDataImpl();
            // The language codes of the current direction are uppercased into the file name, so
            // from and to codes en and ru give the suffix EN-RU. Each pair has a fixed name, so a
            // new export overwrites the previous file for that pair.
            String langFrom = Language.search(langData, mLangDirections.getCurrent().getLangFrom())
                    .getAbbrev().toUpperCase();
            String langTo = Language.search(langData, mLangDirections.getCurrent().getLangTo())
                    .getAbbrev().toUpperCase();
            String langPair = langFrom + "-" + langTo;
            File file = new File(getDocumentsStorageDir("csv"), "LingvoLiveCards_" + langPair + ".csv");
            try {
                PrintWriter writer = new PrintWriter(new FileOutputStream(file));
                writer.println("\"toText\",\"fromText\",\"transcription\",\"examples\",\"partOfSpeech\",\"wasLearned\",\"groups\",\"modificationDate\",\"toLang\",\"fromLang\"");
                // Rows are printed as each card arrives, so the file is written while the stream
                // is running.
                new GetLazyCardsSorted(mLangDirections.getCurrent().getLangFrom(), mLangDirections.getCurrent().getLangTo())
                        .getRealm()
                        .doOnNext(card -> {
                            String fromLang = Language.search(langData, card.getSourceLangId()).getAbbrev().toUpperCase();
                            String toLang = Language.search(langData, card.getTargetLangId()).getAbbrev().toUpperCase();
                            String fromText = card.getTranslation();
                            String toText = card.getHeading();
                            // Compares the hashCodes of the two uppercased codes. When the target
                            // code's hash is greater than or equal to the source code's, the codes
                            // and the texts are swapped together, so fromLang ends up holding the
                            // code with the larger hash whichever way the card was created.
                            if (toLang.hashCode() >= fromLang.hashCode()) {
                                String temp = fromLang;
                                fromLang = toLang;
                                toLang = temp;
                                String tempLang = fromText;
                                fromText = toText;
                                toText = tempLang;
                            }
                            // Text fields pass through printFormatted for quoting; the two
                            // language codes at the end of the row are written bare.
                            writer.print(printFormatted(fromText));
                            writer.print(",");
                            writer.print(printFormatted(toText));
                            writer.print(",");
                            writer.print(printFormatted(card.getTranscription()));
                            writer.print(",");
                            writer.print(printFormatted(card.getExample()));
                            writer.print(",");
                            writer.print(printFormatted(card.getPartOfSpeech()));
                            writer.print(",");
                            writer.print(printFormatted(card.getLearningStatus()));
                            writer.print(",");
                            writer.print(getFormattedGroups(card.getGroups()));
                            writer.print(",");
                            writer.print(getFormattedDate(card.getLastAccess()));
                            writer.print(",");
                            writer.print(toLang);
                            writer.print(",");
                            writer.print(fromLang);
                            writer.println();
                        })
                        .subscribe(word -> {
                        }, Throwable::printStackTrace, () -> {
                            WordsDashboardView view = getView();
                            if (view != null) {
                                // The authority string must match a FileProvider declared for the
                                // app, otherwise getUriForFile throws.
                                Uri contentUri = FileProvider.getUriForFile(mContext, "com.mitavik.mobile.lingvolive.provider", file);
                                view.shareCSV(contentUri);

                            }
                            try {
                                writer.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reached when storage is not writable; no file is created.
            Toast.makeText(mContext, "Read and write external permission required!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Doubles embedded quotes and wraps the result in quotes, so He said "hi" becomes "He said
     * ""hi""". A null text gives an empty, unquoted field.
     */
    private String printFormatted(String text) {
        if (text != null) {
            text = text.replace("\"", "\"\"");
            text = "\"" + text + "\"";
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Joins group titles with commas and quotes the whole list as one field, so titles Food and
     * Verbs give "Food,Verbs". The trailing comma the loop leaves is deleted first. A null or
     * empty list gives an empty field.
     */
    private String getFormattedGroups(List<RealmTutorGroup> groups) {
        StringBuilder sb = new StringBuilder();
        if (groups != null && !groups.isEmpty()) {
            for (RealmTutorGroup group : groups) {
                sb.append(group.getTitle());
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
            return printFormatted(sb.toString());
        } else {
            return "";
        }
    }

    /**
     * Treats the value as milliseconds since the epoch, formats it with mDateFormat and quotes it.
     */
    private String getFormattedDate(Long date) {
        return printFormatted(mDateFormat.format(new Date(date)));
    }

    @Override
    public void attachView(WordsDashboardView view) {
        super.attachView(view);
        // The listener is added on each attach and removed on detach, so direction changes reload
        // the counts only while a view is attached.
        mLangDirections.addChangedCurrentLangDirectionListener(langDirectionsChangeListener);
        // Starts a fresh load through the view, which calls back into loadWordDashboardData; any
        // cached counts are shown in the meantime.
        view.loadData();
        if (mData != null) {
            view.setData(mData);
            view.showContent();
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        mLangDirections.removeChangedCurrentLangDirectionListener(langDirectionsChangeListener);
    }
}
