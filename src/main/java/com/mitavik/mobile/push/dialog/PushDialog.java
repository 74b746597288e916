/*
 * Turns a push payload into either an alert dialog or an immediate action. The payload is a JSON
 * string under the "data" key. Builder.init reads it, and parser maps it with Gson to
 * DialogPushData. The payload's flag then picks between showDialog, which wires each button's
 * click to startActivity, and showWebview, which runs one button's action at once. startActivity
 * either opens a store or browser link from the first parameter, or opens an in-app screen found
 * by key and passes the parameters as extras. Malformed JSON, missing fields or an unknown screen
 * end the flow quietly.
 */
package com.mitavik.mobile.push.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.push.dialog.model.ActionPushData;
import com.mitavik.mobile.push.dialog.model.ButtonPushData;
import com.mitavik.mobile.push.dialog.model.DialogPushData;
import com.mitavik.mobile.push.dialog.model.ParamPushData;
import com.mitavik.mobile.push.utils.PushUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Locale;
import java.util.Map;

public class PushDialog {

    public static class Builder {
        /**
         * Host text looked for, ignoring case, to recognise a store link.
         */
        private static final String SCHEME_PLAY_GOOGLE_COM = "play.google.com";
        /**
         * Marker after which the rest of a store link is taken as the app id for
         * ShareUtils.openMarket.
         */
        private static final String DETAILS_ID = "details?id=";
        /**
         * Keys of the first action parameter: INTENT marks its value as a store link, and BROWSER
         * marks it as a URL for ShareUtils.openBrowser.
         */
        private static final String INTENT = "intent";
        private static final String BROWSER = "browser";

        public static void init(Context context, Intent intent) {
            init(context, intent, null);
        }

        /**
         * Saved state wins over the intent, so a recreated activity takes the payload from its
         * state bundle rather than from the intent it now holds.
         */
        public static void init(Context context, Intent intent, Bundle savedInstanceState) {
            String data = null;
            if (savedInstanceState != null) {
                data = savedInstanceState.getString("data");
            } else if (intent != null) {
                data = intent.getStringExtra("data");
            }
            // Nothing happens when there is no payload or it is not valid JSON.
            DialogPushData dialogPushData = parser(data);
            if (dialogPushData == null) {
                return;
            }
            // A set flag skips the dialog and runs a button action straight away.
            if (dialogPushData.isNotShowDialog()) {
                showWebview(context, dialogPushData);
            } else {
                showDialog(context, dialogPushData);
            }
        }

        /**
         * Returns null for null input or for JSON that Gson rejects with JsonSyntaxException.
         * Fields missing from the JSON keep their defaults (null, false).
         */
        public static DialogPushData parser(String data) {
            if (data == null) return null;
            DialogPushData dialogPushData = null;
            try {
                Gson gson = new Gson();
                dialogPushData = gson.fromJson(data, DialogPushData.class);
            } catch (JsonSyntaxException ignored) {
            }
            return dialogPushData;
        }

        private static void showDialog(Context context, DialogPushData dialogPushData) {
            if (dialogPushData == null) return;
            final String title = dialogPushData.getTitle();
            final String message = dialogPushData.getMessage();
            // Title and message are both required; if either is null or empty, no dialog is shown.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(message)) return;

            String titleButtonOk = null;
            DialogInterface.OnClickListener onClickListenerOk = null;
            ButtonPushData buttonOk = dialogPushData.getButtonOk();
            if (buttonOk != null) {
                titleButtonOk = buttonOk.getTitle();
                if (!TextUtils.isEmpty(titleButtonOk)) {
                    final ActionPushData action = buttonOk.getAction();
                    // The action is captured when the dialog is built. With a null action the
                    // click only closes the dialog, because startActivity returns at once.
                    onClickListenerOk = (dialog, which) -> startActivity(context, action);
                }
            }
            String titleButtonCancel = null;
            DialogInterface.OnClickListener onClickListenerCancel = null;
            ButtonPushData buttonCancel = dialogPushData.getButtonCancel();
            if (buttonCancel != null) {
                titleButtonCancel = buttonCancel.getTitle();
                if (!TextUtils.isEmpty(titleButtonCancel)) {
                    final ActionPushData action = buttonCancel.getAction();
                    onClickListenerCancel = (dialog, which) -> startActivity(context, action);
                }
            }
            // A button is added only when its object exists, and with neither button present no
            // dialog is created. The message is parsed as HTML so that safeShowDialog can make its
            // links clickable.
            if (buttonOk != null && buttonCancel != null) {
                final AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(Html.fromHtml(message))
                        .setPositiveButton(titleButtonOk, onClickListenerOk)
                        .setNegativeButton(titleButtonCancel, onClickListenerCancel)
                        .create();
                safeShowDialog(dialog);
            } else if (buttonOk != null) {
                final AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(Html.fromHtml(message))
                        .setPositiveButton(titleButtonOk, onClickListenerOk)
                        .create();
                safeShowDialog(dialog);
            } else if (buttonCancel != null) {
                final AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setMessage(Html.fromHtml(message))
                        .setNegativeButton(titleButtonCancel, onClickListenerCancel)
                        .create();
                safeShowDialog(dialog);
            }
        }

        /**
         * Shows no UI. It runs the OK button's action if that button has a title, else the cancel
         * button's action under the same rule, else nothing.
         */
        private static void showWebview(Context context, DialogPushData dialogPushData) {
            if (dialogPushData == null) return;
            ButtonPushData buttonOk = dialogPushData.getButtonOk();
            ButtonPushData buttonCancel = dialogPushData.getButtonCancel();
            if (buttonOk != null && !TextUtils.isEmpty(buttonOk.getTitle())) {
                ActionPushData action = buttonOk.getAction();
                startActivity(context, action);
            } else if (buttonCancel != null && !TextUtils.isEmpty(buttonCancel.getTitle())) {
                ActionPushData action = buttonCancel.getAction();
                startActivity(context, action);
            }
        }

        /**
         * If the first parameter is keyed INTENT with a store link, or BROWSER with a non-empty
         * URL, that link is opened and the method returns. Otherwise the action's activity key is
         * resolved and that screen is started with the parameters as extras, the first one
         * included.
         */
        private static void startActivity(Context context, ActionPushData action) {
            if (action == null) return;

            ParamPushData[] paramsApple = action.getParams();
            if (paramsApple != null && paramsApple.length != 0 && paramsApple[0] != null) {
                ParamPushData paramApple = paramsApple[0];
                if (TextUtils.equals(paramApple.getKey(), INTENT)) {
                    Object param = paramApple.getValue();
                    if (param != null && param instanceof String) {
                        String url = (String) param;
                        // A non-store link under INTENT, or an empty URL under BROWSER, falls
                        // through to the screen route below.
                        if (!TextUtils.isEmpty(url) && url.toLowerCase(Locale.getDefault())
                                .contains(SCHEME_PLAY_GOOGLE_COM.toLowerCase(Locale.getDefault()))) {
                            int index = url.indexOf(DETAILS_ID);
                            if (index != -1) {
                                String id = url.substring(index + DETAILS_ID.length());
                                ShareUtils.openMarket(context, id);
                            } else {
                                ShareUtils.openMarket(context);
                            }
                            return;
                        }
                    }
                } else if (TextUtils.equals(paramApple.getKey(), BROWSER)) {
                    Object param = paramApple.getValue();
                    if (param != null && param instanceof String) {
                        String url = (String) param;
                        if (!TextUtils.isEmpty(url)) {
                            ShareUtils.openBrowser(context, url);
                            return;
                        }
                    }
                }
            }

            if (TextUtils.isEmpty(action.getActivity())) return;

            // The action names a key, not a class. The map turns the key into a class name, and a
            // missing map or key stops here.
            final Map<String, String> activities = PushUtils.getActivities(context);
            if (activities == null) return;
            String name = activities.get(action.getActivity());
            if (name == null) return;

            Intent intent;
            try {
                // An unknown class name is logged and nothing opens.
                intent = new Intent(context, Class.forName(name));
            } catch (ClassNotFoundException e) {
                Logger.e("PushDialog", "startActivity failed", e);
                return;
            }
            intent.setPackage(context.getPackageName());
            if (action.getParams() != null) {
                ParamPushData[] params = action.getParams();
                // Each extra is added by the value's runtime type: String (skipped when empty),
                // Boolean, Integer, Long, Float or Double. Other types, null values and empty keys
                // are skipped. A later parameter with the same key overwrites an earlier one.
                for (ParamPushData param : params) {
                    if (param != null) {
                        String key = param.getKey();
                        Object value = param.getValue();
                        if (value instanceof String) {
                            String v = (String) value;
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(v)) {
                                intent.putExtra(key, v);
                            }
                        } else if (value instanceof Boolean) {
                            boolean v = (Boolean) value;
                            if (!TextUtils.isEmpty(key)) {
                                intent.putExtra(key, v);
                            }
                        } else if (value instanceof Integer) {
                            int v = (Integer) value;
                            if (!TextUtils.isEmpty(key)) {
                                intent.putExtra(key, v);
                            }
                        } else if (value instanceof Long) {
                            long v = (Long) value;
                            if (!TextUtils.isEmpty(key)) {
                                intent.putExtra(key, v);
                            }

                        } else if (value instanceof Float) {
                            float v = (Float) value;
                            if (!TextUtils.isEmpty(key)) {
                                intent.putExtra(key, v);
                            }
                        } else if (value instanceof Double) {
                            double v = (Double) value;
                            if (!TextUtils.isEmpty(key)) {
                                intent.putExtra(key, v);
                            }
                        }
                    }
                }
            }
            context.startActivity(intent);
        }

        /**
         * The message view is fetched only after show(), once it exists, and its links are then
         * made clickable. A BadTokenException, thrown when the window's activity is no longer
         * running, is swallowed, so the push is simply not shown.
         */
        private static void safeShowDialog(Dialog dialog) {
            try {
                dialog.show();
                ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }
}
