/*
 * Shows the grammatical forms of a search heading inside a card view, loaded either from the local
 * translation engine or from the network, with a spinner to switch between forms when there are
 * several. The search response is required and comes from the arguments or from saved state.
 * Loading starts from onResume, a visibility change or a reconnect, and proceeds only when the
 * views exist, the page is visible and nothing is loaded yet. onClickRetryButton picks the source,
 * the offline and online paths fill a FormAdapter through posted view updates, and
 * searchEqualForms then numbers repeated parts of speech. The mIsDataLoaded flag prevents repeated
 * loads and is cleared on online errors so that a retry can run.
 */
package com.mitavik.mobile.lingvolive.zones.forms;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mitavik.mobile.android.lingvo.engine.ITranslator;
import com.mitavik.mobile.android.lingvo.engine.LANGID;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.data.AbstractData;
import com.mitavik.mobile.lingvolive.data.OnChangedDataListener;
import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Form;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.ui.fragment.EngineFormErrorsFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.utils.XslUtils;
import com.mitavik.mobile.lingvolive.zones.lingvo.CardView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class FormFragment extends EngineFormErrorsFragment implements OnChangedDataListener,
        OnCollapseSpinnerListener {

    private static final String TAG = FormFragment.class.getName();
    /**
     * Argument key used by newInstance; it differs from the saved-state key below, and onCreate
     * reads saved state first.
     */
    private static final String KEY_SEARCH_RESPONSE = "KEY_SEARCH_RESPONSE";
    private static final String INSTANCE_KEY_SEARCH_RESPONSE = TAG + ".SEARCH_RESPONSE";

    private SearchResponse mSearchResponse;
    /**
     * Set once setupViews has found the views; loadData does nothing before that.
     */
    private boolean mIsInitialized;
    /**
     * True once a load has finished or an online request is in flight. It is cleared in onCreate,
     * in setupViews and on online errors.
     */
    private boolean mIsDataLoaded;
    private boolean mIsVisibleToUser;
    private View mRoot;
    private FrameLayout mErrorContainer;
    private FrameLayout mBackgroundContainer;
    private LinearLayout mHeaderContainer;
    private ScrollView mContentContainer;
    private Spinner mSpinner;
    private View mSpinnerTapZone;
    private CardView mWeb;
    private TextView mSingleFormTitle;
    private View mFormsContainer;
    private View mContentLayout;

    /**
     * Created in setupContent only when there are several forms, so it can stay null in the
     * single-form and empty cases; searchEqualForms checks for that.
     */
    FormAdapter mFormsAdapter;

    @Override
    protected int getViewResId() {
        return R.layout.fragment_forms;
    }

    /**
     * A null response yields a fragment with no arguments, which onCreate then rejects by
     * throwing.
     */
    public static FormFragment newInstance(SearchResponse response) {
        final FormFragment fragment = new FormFragment();

        if (response != null) {
            final Bundle arguments = new Bundle();
            arguments.putParcelable(KEY_SEARCH_RESPONSE, response);
            fragment.setArguments(arguments);
        }

        return fragment;
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SearchResponse response = null;

        if (savedInstanceState != null) {
            response = savedInstanceState.getParcelable(INSTANCE_KEY_SEARCH_RESPONSE);
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                response = arguments.getParcelable(KEY_SEARCH_RESPONSE);
            }
        }

        // Neither saved state nor arguments supplied a response, and the fragment cannot load
        // anything without one.
        if (response == null) {
            throw new NullPointerException("response is not initialized");
        }

        mSearchResponse = response;
        setDirection(response.getDirection());
        mIsDataLoaded = false;
        // Registered here and removed in onDestroy, so the listener stays in place for the whole
        // life of the fragment.
        AbstractData.addChangedDataListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(INSTANCE_KEY_SEARCH_RESPONSE, mSearchResponse);
    }

    @Override
    public void onDestroy() {
        AbstractData.removeChangedDataListener(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        mIsVisibleToUser = isVisibleToUser;

        // mRoot is null until setupViews has run, so a visibility change before that only records
        // the flag.
        if (mRoot != null) {
            mRoot.requestLayout();
        }

        // Becoming visible triggers a load attempt and a screen report; loadData skips the work
        // itself if data is already loaded.
        if (mIsVisibleToUser) {
            loadData();
            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Forms");
        }
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);

        mRoot = root;
        mErrorContainer = (FrameLayout) root.findViewById(R.id.error_container);
        mBackgroundContainer = (FrameLayout) root.findViewById(R.id.background_container);
        mHeaderContainer = (LinearLayout) root.findViewById(R.id.forms_side_margin);
        mContentContainer = (ScrollView) root.findViewById(R.id.content_container);
        mContentLayout = root.findViewById(R.id.content);

        // Content starts hidden, and the connection callbacks below act only while getContentView
        // is still hidden.
        mContentLayout.setVisibility(View.GONE);

        mSpinner = (Spinner) root.findViewById(R.id.forms);
        mFormsContainer = root.findViewById(R.id.forms_container);
        mSpinnerTapZone = root.findViewById(R.id.spinner_tap_zone);
        mSingleFormTitle = (TextView) root.findViewById(R.id.single_form_title);

        mWeb = (CardView) root.findViewById(R.id.web_main);

        FontUtils.setFontTextView(FontUtils.FontType.TITLE, root, R.id.title).setText(R.string.forms_title);
        FontUtils.setFontTextView(FontUtils.FontType.TITLE, root, R.id.empty_text_title).setText(R.string.forms_title);

        mIsInitialized = true;
        // A fresh view hierarchy has empty containers, so the flag is cleared to let the next
        // loadData fill them again.
        mIsDataLoaded = false;
    }

    private void showSpinner() {
        // Applied through post rather than directly, like the other view updates in this fragment.
        post(() -> {
            mFormsContainer.setVisibility(View.VISIBLE);
            mSingleFormTitle.setVisibility(View.GONE);
        });
    }

    private void showSingleForm(String text) {
        post(() -> {
            mFormsContainer.setVisibility(View.GONE);
            mSingleFormTitle.setVisibility(View.VISIBLE);
            mSingleFormTitle.setText(text);
        });
    }

    @Override
    protected void onClickRetryButton() {
        final String heading = mSearchResponse.getHeading();

        if (TextUtils.isEmpty(heading)) {
            return;
        }

        // A heading containing a space is treated as a phrase. For example, "run out" splits into
        // two words and goes straight to the empty state with no lookup, while "run" is looked up.
        final String[] words = TextUtils.split(heading, " ");

        if (words.length > 1) {
            mIsDataLoaded = true;
            showEmpty();
        } else {
            // The offline engine takes priority; the network is used only when offline mode is off
            // and a connection exists.
            final int languageId = getDirection().HeadingsLangId.Id;
            if (hasOfflineEnabled()) {
                formsOffline(heading, languageId);
            } else if (!NetworkConnectivity.isConnected(LingvoLiveApplication.getContext())) {
                showErrorConnection();
            } else {
                formsOnline(heading, languageId);
            }
        }
    }

    /**
     * Builds the forms from the local engine's paradigms. With one form it shows that form's title
     * and loads its page directly; with several it sets up the spinner and adds each one as a Form
     * whose HTML is wrapped by convertToFullHtml. It returns true only when the engine reports no
     * paradigms; an empty result list also shows the empty state but returns false. In every case
     * the data is marked as loaded, so it is not fetched again.
     */
    private boolean formsOffline(String heading, int languageId) {
        final LANGID langId = new LANGID(LanguageUtils.toEngineId(languageId));
        final ITranslator translator = getEngine().Translator();
        final boolean hasParadigms = translator.HasParadigms(heading, langId);
        boolean isFail = false;

        if (!hasParadigms) {
            showEmpty();
            isFail = true;
        } else {
            final ArrayList<String> forms = new ArrayList<>();
            final ArrayList<String> partOfSpeeches = new ArrayList<>();
            // Fills both lists in parallel: entry i of partOfSpeeches labels entry i of forms.
            translator.GetParadigmsAsHtml(heading, langId, partOfSpeeches, forms);

            if (forms.isEmpty()) {
                showEmpty();
            } else {
                final int lengthForms = forms.size();

                if (lengthForms == 1) {
                    showSingleForm(partOfSpeeches.get(0));

                    final String data = convertToFullHtml(forms.get(0));
                    post(() -> onLoad(mWeb, data));
                } else {
                    showSpinner();
                    // Must come before the addForm calls below, because they add to the adapter
                    // this creates.
                    setupContent();

                    for (int i = 0; i < lengthForms; i++) {
                        String stringForm = forms.get(i);
                        Form form = new Form();
                        form.setHtml(convertToFullHtml(stringForm));
                        form.setPartOfSpeech(partOfSpeeches.get(i));
                        addForm(form);
                    }
                }

                showList();
                // Numbers forms that share a part of speech once all of them have been queued.
                searchEqualForms();
            }
        }

        mIsDataLoaded = true;
        return isFail;
    }

    /**
     * Wraps an engine HTML fragment in a full page that links the paradigm stylesheets by relative
     * name.
     */
    private String convertToFullHtml(String forms) {
        return "<html>\n" +
            "<head>\n" +
            "<META http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
            "<meta content=\"initial-scale=1.0, user-scalable=no\" name=\"viewport\">\n" +
            "<link href=\"Paradigm.css\" type=\"text/css\" rel=\"stylesheet\">\n" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"android_paradigm.css\"/>\n" +
            "</head>\n" +
            "<body>" +
            forms +
            "<br>\n" +
            "</body>\n" +
            "</html>";
    }

    @Override
    public void onResume() {
        super.onResume();

        loadData();
    }

    @Override
    protected View getContentView() {
        return mContentLayout;
    }

    private void setupContent() {
        post(() -> {
            // Each call creates a new adapter, so a reload replaces any earlier forms instead of
            // appending to them.
            mFormsAdapter = new FormAdapter(activity);
            mFormsAdapter.setOnCollapseSpinnerListener(FormFragment.this);
            mSpinner.setAdapter(mFormsAdapter);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Any position outside 0 to count minus 1 is ignored.
                    if (i < 0 || i >= mFormsAdapter.getCount())
                        return;
                    mFormsAdapter.setSelected(i);
                    showForm(i);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // Flips the arrow state kept in the adapter.
                    mFormsAdapter.switchCollapse();
                }
            });
            // The wider tap zone opens the spinner as if the spinner itself had been tapped.
            mSpinnerTapZone.setOnClickListener(view -> mSpinner.performClick());
        });
    }

    /**
     * Shared entry point for onResume, visibility changes and reconnects. It acts only when the
     * views are set up, the page is visible and no load has completed or started.
     */
    void loadData() {
        if (activity != null || getEngine() != null) {

            if (!mIsVisibleToUser
                    || mIsDataLoaded
                    || !mIsInitialized) {
                return;
            }

            onClickRetryButton();
        }
    }

    @Override
    protected void onConnectionEstablished() {
        // Reloads on reconnect only while the content is still hidden and the network path is in
        // use; with offline mode on, the connection state does not matter.
        if (UIUtils.isHide(getContentView()) && getEngine() != null) {
            if (!hasOfflineEnabled()) {
                loadData();
            }
        }
    }

    @Override
    protected void onConnectionLost() {
        // Mirrors onConnectionEstablished: the connection error is shown only if nothing is
        // displayed yet and the network path is in use.
        if (UIUtils.isHide(getContentView()) && getEngine() != null) {
            if (!hasOfflineEnabled()) {
                showErrorConnection();
            }
        }
    }

    /**
     * The first form added is also loaded into the card, so the page shows content before any
     * spinner selection.
     */
    void addForm(Form form) {
        post(() -> {
            mFormsAdapter.add(form);

            if (mFormsAdapter.getCount() == 1) {
                onLoad(mWeb, mFormsAdapter.getItem(0).getHtml());
            }
        });
    }

    void showForm(int position) {
        post(() -> onLoad(mWeb, mFormsAdapter.getItem(position).getHtml()));
    }

    /**
     * Loads the HTML into the card with form/ as the second argument, the same folder that holds
     * the XSL named by getXslPath.
     */
    void onLoad(CardView web, String html) {
        web.load(html, "form/");
    }

    /**
     * Requests the forms from the server and handles the reply in a callback. A 200 reply is
     * parsed as a JSON array of Form, and each paradigm XML is turned into HTML using the XSL from
     * getXslPath plus the extra stylesheet line. A single form is shown directly, several forms
     * feed the spinner, and any form whose conversion comes back empty is skipped.
     */
    private void formsOnline(String heading, int languageId) {
        final ProcTwo<Integer, String> forms = (statusCode, data) -> {
            int error = 0;
            Logger.d(TAG, String.format("[callback] invoke(%s, %s)", statusCode, data));

            switch (statusCode) {
                case 200:
                    Logger.d(TAG, String.format("[callback][ok] invoke(%s, %s)", statusCode, data));

                    try {
                        final Form[] array = new Gson().fromJson(data, Form[].class);

                        if (array == null) {
                            break;
                        }

                        boolean isFail;
                        final int arrayLength = array.length;

                        if (arrayLength == 1) {
                            final String paradigmXml = array[0].getParadigmXml();
                            error = paradigmXml == null
                                ? R.string.error_data_format
                                : error;
                            final String xslResult = XslUtils.converting(activity, paradigmXml, getXslPath(), getInnerLines());
                            isFail = TextUtils.isEmpty(xslResult);

                            if (!isFail) {
                                showSingleForm(array[0].getNumberPartOfSpeech());
                                post(() -> onLoad(mWeb, xslResult));
                                showList();
                            }
                        } else {
                            showSpinner();
                            setupContent();
                            // Starts as failed and becomes false once any form converts, so one
                            // valid form is enough to show the list.
                            isFail = true;

                            for (Form form : array) {
                                final String paradigmXml = form.getParadigmXml();
                                if (paradigmXml == null) {
                                    error = R.string.error_data_format;
                                    // A form without XML stops the loop. Forms already added stay
                                    // in the adapter, but the error set here still leads to the
                                    // load-error screen below.
                                    break;
                                }
                                final String xslResult = XslUtils.converting(activity, paradigmXml, getXslPath(), getInnerLines());
                                final boolean valid = !TextUtils.isEmpty(xslResult);

                                if (valid) {
                                    form.setHtml(xslResult);
                                    addForm(form);

                                    showList();
                                    isFail = false;
                                }
                            }
                        }

                        if (isFail) {
                            showEmpty();
                        } else {
                            searchEqualForms();
                        }

                        mIsDataLoaded = true;
                    } catch (JsonSyntaxException e) {
                        Logger.w(TAG, e);

                        error = R.string.error_data_format;
                    }
                    break;
                default:
                    // Other codes below 1000 map to the generic request-failed string. Codes of
                    // 1000 or more are kept as the error value itself, so a code equal to the
                    // internet-unavailable string id shows the connection error.
                    error = statusCode < 1000
                        ? R.string.error_request_failed
                        : statusCode;
                    break;
            }

            if (error != 0) {
                // Clearing the flag lets the next loadData or retry send a fresh request.
                mIsDataLoaded = false;

                if (error == R.string.error_internet_unavailable) {
                    showErrorConnection();
                } else {
                    showErrorLoaded();
                }
            }
        };

        // The flag is set before the request is sent, so a resume or visibility change during the
        // request does not send it a second time.
        if (!mIsDataLoaded) {
            showProgress();

            mIsDataLoaded = true;

            HttpEngine.forms(identifier, forms, heading, languageId);
        }
    }

    /**
     * Gives each form its occurrence number among earlier forms with the same part of speech, then
     * refreshes the spinner. For example, noun, verb, noun become 1, 1, 2. Each item is compared
     * with every item before it, so the cost grows with the square of the form count.
     */
    private void searchEqualForms() {
        if (mFormsAdapter != null) {
            post(() -> {
                final int size = mFormsAdapter.getCount();

                for (int i = 0; i < size; i++) {
                    Form form = mFormsAdapter.getItem(i);

                    int count = 1;

                    for (int j = 0; j < i; j++) {
                        final Form equalForm = mFormsAdapter.getItem(j);
                        if (TextUtils.equals(equalForm.getPartOfSpeech(), form.getPartOfSpeech())) {
                            count++;
                        }
                    }

                    form.setNumberItem(count);
                }

                mFormsAdapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the side margin resource to the error, background and header containers, and
        // as horizontal padding on the scroll content, so they follow the new configuration.
        FrameLayout.LayoutParams itemLayoutParams =
            (FrameLayout.LayoutParams) mErrorContainer.getLayoutParams();
        final int margin = (int) getResources().getDimension(R.dimen.side_margin);
        itemLayoutParams.leftMargin = margin;
        itemLayoutParams.rightMargin = margin;
        mErrorContainer.setLayoutParams(itemLayoutParams);

        itemLayoutParams = (FrameLayout.LayoutParams) mBackgroundContainer.getLayoutParams();
        itemLayoutParams.leftMargin = margin;
        itemLayoutParams.rightMargin = margin;
        mBackgroundContainer.setLayoutParams(itemLayoutParams);

        LinearLayout.LayoutParams itemLinearLayoutParams =
            (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        itemLinearLayoutParams.leftMargin = margin;
        itemLinearLayoutParams.rightMargin = margin;
        mHeaderContainer.setLayoutParams(itemLinearLayoutParams);

        mContentContainer.setPadding(margin, 0, margin, 0);
    }

    /**
     * Extra markup passed to the XSL conversion, so online pages link the same Android stylesheet
     * that convertToFullHtml adds to offline pages.
     */
    public String getInnerLines() {
        return "\n" +
            "<link rel=\"stylesheet\" type=\"text/css\" href=\"android_paradigm.css\"/>\n";
    }

    /**
     * Both spinner callbacks do nothing here, although the adapter calls them on every view it
     * binds.
     */
    @Override
    public void onCollapseSpinner() {
    }

    @Override
    public void onExpandSpinner() {
    }

    public String getXslPath() {
        return "form/Paradigm.xsl";
    }
}
