/*
 * Sign-up screen: collects email, password, first name and family name, keeps the register
 * button's enabled state in step with the fields' validity, and on a valid tap queues a mail check
 * and a registration request on a DefaultQueueExecutor. mOperationHelper tracks which
 * TypeOperation step is current, saves it in onSaveInstanceState and restores it in onCreate, and
 * register() queues only the steps for which isAdd returns true. Results come back through
 * onSuccess and the two onError overrides. On success the entered credentials go to the hosting
 * activity through OnAuthResult; on error the current operation is recorded before the base class
 * handles it.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.OnAuthResult;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.debug.ui.DebugActivity;
import com.mitavik.mobile.lingvolive.net.wrapper.DefaultQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.CheckMailStrictResultHandler;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.BaseOperationHelper;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.CheckMailOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.RegOperation;
import com.mitavik.mobile.lingvolive.ui.fragment.ResultCallbacksBaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

import java.util.Locale;

public class RegFragment extends ResultCallbacksBaseFragment {
    /**
     * Arguments are attached only when email is non-empty. A name and family passed with an empty
     * email are dropped, and the fragment then has no arguments at all. setupEmail and
     * setupNameAndFamily read the same three keys back.
     */
    public static RegFragment newInstance(@Nullable String email, @Nullable String name, @Nullable String family) {
        RegFragment fragment = new RegFragment();
        if (!TextUtils.isEmpty(email)) {
            Bundle args = new Bundle();
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL", email);
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_NAME", name);
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_FAMILY", family);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Steps of the sign-up flow tracked by mOperationHelper. getName gives the lowercase constant
     * name in the default locale, e.g. CheckMail becomes "checkmail".
     */
    public enum TypeOperation implements BaseOperationHelper.TypeInterface {
        CheckMail,
        Reg,
        Success;
        @Override
        public @NonNull String getName() {
            return name().toLowerCase(Locale.getDefault());
        }
    }

    /**
     * Anonymous helper whose only addition is to hand back TypeOperation's constants as the set of
     * types it works with. It carries the current step across onSaveInstanceState and onCreate.
     */
    private BaseOperationHelper<BaseOperationHelper.TypeInterface> mOperationHelper = new BaseOperationHelper<BaseOperationHelper.TypeInterface>() {
        @Override
        public BaseOperationHelper.TypeInterface[] values() {
            return TypeOperation.values();
        }
    };

    @Override
    protected boolean setScreenGoogleAnalytics() {
        // Reports this screen as "Sign Up" to the app's analytics tracker.
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Sign Up");
        return true;
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {
        super.onSaveInstanceState(outState);
        mOperationHelper.saveCurrentOperation(outState);
    }

    @BindView(R.id.login) MaterialEditText login;
    @BindView(R.id.password) MaterialEditText password;
    @BindView(R.id.name) MaterialEditText name;
    @BindView(R.id.family) MaterialEditText family;
    @BindView(R.id.hint) TextView hint;
    @BindView(R.id.reg) Button reg;

    private OnAuthResult mAuthResultListener;

    @Override
    protected void onAttachToContextImpl(@NonNull Activity activity) {
        super.onAttachToContextImpl(activity);
        // The cast requires the hosting activity to implement OnAuthResult; any other activity
        // throws ClassCastException here.
        mAuthResultListener = (OnAuthResult) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to the activity.
        mAuthResultListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        executor = new DefaultQueueExecutor(activity);
        // Restores the step saved by onSaveInstanceState; savedInstanceState is null on a first
        // creation.
        mOperationHelper.loadCurrentOperation(savedInstanceState);
        mOperationHelper.setNotRecreate(TypeOperation.CheckMail);
    }

    @Override
    protected void setupViews(@NonNull View root) {
        super.setupViews(root);

        // Fields are prefilled from the arguments before setupValid attaches the validity
        // listeners.
        setupEmail();
        setupNameAndFamily();
        setupHint();
        setupValid();

        debugPanel(getActivity(), root.findViewById(R.id.reg_title));
    }

    private void debugPanel(@Nullable final Activity context, @Nullable View view) {
        // If the layout has no title view, no debug entry is installed.
        if(view == null) {
            return;
        }

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-pressing the title opens the debug screen only when Flavors.isStore() is
                // false. Returning false leaves the long press unconsumed.
                if(context != null && !Flavors.isStore()) {
                    DebugActivity.start(context);
                }
                return false;
            }
        });
    }

    @Override
    protected void setTypeface(@NonNull View root) {
        FontUtils.setFont(FontUtils.FontType.BODY2, root, R.id.auth_header_text, R.id.enter_with_title, R.id.already_accounts, R.id.reg_title);
    }

    private void setupEmail() {
        Bundle arg = getArguments();
        if (arg != null) {
            String loginText = arg.getString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL");
            if (!TextUtils.isEmpty(loginText)) {
                login.setText(loginText);
            }
        }
    }

    private void setupNameAndFamily() {
        Bundle arg = getArguments();
        if (arg != null) {
            String nameText = arg.getString("com.mitavik.mobile.lingvolive.auth.KEY_NAME");
            if (!TextUtils.isEmpty(nameText)) {
                name.setText(nameText);
            }
            String familyText = arg.getString("com.mitavik.mobile.lingvolive.auth.KEY_FAMILY");
            if (!TextUtils.isEmpty(familyText)) {
                family.setText(familyText);
            }
        }
    }

    /**
     * Public entry for filling the form after creation. Unlike the argument path it writes to the
     * bound views directly, so it must only be called while the views are bound. Empty values
     * leave the current text untouched.
     */
    public void setData(@Nullable String email, @Nullable String name, @Nullable String family) {
        if (!TextUtils.isEmpty(email)) {
            login.setText(email);
        }
        if (!TextUtils.isEmpty(name)) {
            this.name.setText(name);
        }
        if (!TextUtils.isEmpty(family)) {
            this.family.setText(family);
        }
    }

    private void setupHint() {
        // The hint string is rendered as HTML, and LinkMovementMethod makes any links in it
        // clickable.
        hint.setText(Html.fromHtml(getString(R.string.done_later)));
        hint.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.reg)
    void onClickRegistrationButton() {
        // Each checkValid runs in its own statement, so every field is checked even after one
        // fails; a chained && would stop at the first failure.
        boolean validLogin = login.checkValid();
        boolean validPassword = password.checkValid();
        boolean validName = name.checkValid();
        boolean validFamily = family.checkValid();
        if (!validLogin || !validPassword || !validName || !validFamily) {
            // The button stays disabled until one of the validity listeners in setupValid turns it
            // back on.
            reg.setEnabled(false);
            return;
        }

        register();
    }

    /**
     * Each listener enables the button when every field is valid (success) or when some invalid
     * field is not yet showing its error (fail). It stays disabled only while each invalid field
     * already shows its error. Example: with only the password invalid and its error shown,
     * success and fail are both false, so the button stays off; once the password becomes valid,
     * success is true and the button is enabled. The four listeners differ only in using the
     * reported valid value for their own field instead of hasValid.
     */
    private void setupValid() {
        login.setOnChangedValidListener(valid -> {
            // RegFragment_ViewBinding.unbind sets login to null, so a callback that arrives after
            // the views are released returns here.
            if (login == null) {
                return;
            }

            boolean success = valid && password.hasValid() && name.hasValid() && family.hasValid();
            boolean fail = !login.getErrorShown() && !valid ||
                    !password.getErrorShown() && !password.hasValid() ||
                    !name.getErrorShown() && !name.hasValid() ||
                    !family.getErrorShown() && !family.hasValid();
            reg.setEnabled(success || fail);
        });
        password.setOnChangedValidListener(valid -> {
            if (login == null) {
                return;
            }

            boolean success = valid && login.hasValid() && name.hasValid() && family.hasValid();
            boolean fail = !login.getErrorShown() && !login.hasValid() ||
                    !password.getErrorShown() && !valid ||
                    !name.getErrorShown() && !name.hasValid() ||
                    !family.getErrorShown() && !family.hasValid();
            reg.setEnabled(success || fail);
        });
        name.setOnChangedValidListener(valid -> {
            if (login == null) {
                return;
            }

            boolean success = valid && password.hasValid() && login.hasValid() && family.hasValid();
            boolean fail = !login.getErrorShown() && !login.hasValid() ||
                    !password.getErrorShown() && !password.hasValid() ||
                    !name.getErrorShown() && !valid ||
                    !family.getErrorShown() && !family.hasValid();
            reg.setEnabled(success || fail);
        });
        family.setOnChangedValidListener(valid -> {
            if (login == null) {
                return;
            }

            boolean success = valid && password.hasValid() && name.hasValid() && login.hasValid();
            boolean fail = !login.getErrorShown() && !login.hasValid() ||
                    !password.getErrorShown() && !password.hasValid() ||
                    !name.getErrorShown() && !name.hasValid() ||
                    !family.getErrorShown() && !valid;
            reg.setEnabled(success || fail);
        });
    }

    /**
     * The executor is reset and set to show a non-cancellable progress message before any
     * operation is queued.
     */
    private void register() {
        executor.init();
        executor.setCustomProgressMessageId(R.string.custom_progress_registration);
        executor.setCancellable(false);
        executor.setIsShowProgress(true);

        String username = login.getText();
        String pass = password.getText();
        String userName = name.getText();
        String userFamily = family.getText();

        // The mail check is queued ahead of registration. Each step is queued only if the helper's
        // isAdd allows it, and its operation id is recorded under its type.
        if (mOperationHelper.isAdd(TypeOperation.CheckMail)) {
            CheckMailOperation operation = new CheckMailOperation(identifier, username);
            operation.setResultHandler(new CheckMailStrictResultHandler());
            mOperationHelper.setOperationId(TypeOperation.CheckMail, operation.getOperationId());
            ((DefaultQueueExecutor) executor).add(operation);
        }

        if (mOperationHelper.isAdd(TypeOperation.Reg)) {
            RegOperation operation = new RegOperation(identifier, userName, userFamily, pass, username);
            mOperationHelper.setOperationId(TypeOperation.Reg, operation.getOperationId());
            ((DefaultQueueExecutor) executor).add(operation);
        }

        executor.start();
    }

    @Override
    public void onSuccess() {
        // Clears the executor and marks the flow as Success, then passes the entered email and
        // password to the activity with false and the auth type.
        executor.clear();

        mOperationHelper.setCurrentOperation(TypeOperation.Success);
        mAuthResultListener.onAuthFinished(login.getText(), password.getText(), false, TypeAuth.LingvoLive);
    }

    @Override
    public void onError(int operationId, int errorCode) {
        // Records the operation reported by getOperationId as current before the base class
        // handles the error; the other overload does the same for typed errors.
        mOperationHelper.setCurrentOperation(getOperationId());
        super.onError(operationId, errorCode);
    }

    @Override
    public void onError(ResultCallbacks.ErrorType errorType) {
        mOperationHelper.setCurrentOperation(getOperationId());
        super.onError(errorType);
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_reg;
    }
}
