/*
 * Custom LinearLayout that shows learned versus total tutor card counts, offers a CSV export
 * button and acts as the view for a WordsDashboardPresenter. The presenter's onCreate runs once in
 * init, attachView runs when the widget enters a window and detachView runs when it leaves. The
 * presenter fills the counter through loadData, setData and showContent. The export button first
 * asks for write-storage permission, then confirms in an info dialog before calling downloadCsv,
 * and shareCSV finally starts a mail intent carrying the file uri.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.share.MailUtils;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class WordsDashboard extends LinearLayout implements WordsDashboardView {

    @BindView(R.id.tutor_words_counter) TextView tutorWordsCounter;

    private WordsDashboardViewModel mData;
    /**
     * Null when the view is inflated from XML through the two-argument constructor. Every path
     * into the presenter checks for this, so such an instance shows no counts and ignores the
     * export button.
     */
    private WordsDashboardPresenter mPresenter;

    public WordsDashboard(Context context, WordsDashboardPresenter presenter) {
        super(context);
        mPresenter = presenter;
        init(context);
    }

    public WordsDashboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPresenter = null;
        init(context);
    }

    /**
     * Inflation has to come before findViewById and ButterKnife.bind, because the button and the
     * counter exist only after it; the presenter's onCreate runs last, once the views are bound.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.include_words_dashboard, this, true);
        ImageView csvButton = (ImageView) findViewById(R.id.download_csv_btn);
        Drawable iconButtonDownloader= csvButton.getDrawable();
        // The drawable is wrapped so that DrawableCompat.setTint can tint it on every API level.
        Drawable doneup = DrawableCompat.wrap(iconButtonDownloader);
        DrawableCompat.setTint(doneup, ContextCompat.getColor(context, R.color.deep_blue));
        csvButton.setImageDrawable(doneup);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, this);
        setupFonts();
        if (mPresenter != null) {
            mPresenter.onCreate(null, null);
        }
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.BODY1, tutorWordsCounter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Reads mData, so setData must run first; the presenter calls setData before showContent on
     * both of its paths. Fills the counter string resource with the learned and total counts.
     */
    @Override
    public void showContent() {
        tutorWordsCounter.setText(getResources().getString(R.string.tutor_group_cards_counter,
                mData.getTotalLearned(), mData.getTotalWordsCount())
        );
    }

    @Override
    public void setData(WordsDashboardViewModel data) {
        mData = data;
    }

    @Override
    public void showLoading() {
        //nop
    }

    @Override
    public void hideLoading() {
        //nop
    }

    @Override
    public void showError(WordsDashboardErrors error) {
        //nop
    }

    @Override
    public void loadData() {
        if (mPresenter != null) {
            mPresenter.loadWordDashboardData();
        }
    }

    /**
     * Only a granted result passes the filter, so a denial does nothing further.
     */
    @OnClick(R.id.download_csv_btn)
    public void onClickDownloadCsv() {
        // RxPermissions needs a FragmentActivity, so the hosting activity must be one for this
        // cast.
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (mPresenter != null && activity != null) {
            new RxPermissions(activity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .filter(granted -> granted)
                    .subscribe(granted -> showCsvShareDialog(), Throwable::printStackTrace);
        }
    }

    private void showCsvShareDialog() {
        Activity activity = getActivity();
        if (mPresenter == null || activity == null) {
            return;
        }

        Dialog.newInfoDialogBuilder(getContext())
                .setMessage(getContext().getString(R.string.tutor_downloading_csv_notifications))
                .setOnDialogListener(new OnConfirmDialogListener() {
                    @Override
                    public void onOkDialog(DialogFragment dialogFragment) {
                        mPresenter.downloadCsv();
                    }

                    @Override
                    public void onCancelDialog(DialogFragment dialogFragment) {

                    }
                })
                .show(getActivity());
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity, because a view's context can be
     * a wrapper such as a themed context. Returns null if the chain ends without one.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    @Override
    public void shareCSV(Uri uri) {
        // Passes the uri to MailUtils to build a mail intent, then shows a toast with the uri
        // appended to the downloading message.
        Intent emailIntent = MailUtils.getMailIntent("", "Tutor Cards", "Exported tutor cards", uri);
        getContext().startActivity(emailIntent);
        Toast.makeText(getContext(), getContext().getString(R.string.tutor_downloading_csv) + " " + uri, Toast.LENGTH_LONG).show();
    }
}
