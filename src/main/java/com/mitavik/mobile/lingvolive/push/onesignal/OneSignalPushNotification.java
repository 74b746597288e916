/*
 * Turns the key-value data of a OneSignal push into a notification whose tap target depends on
 * which keys are present. Values added through addParameter land in the inherited parameters map,
 * and showAccordingToExtraData reads that map to pick one route. A package or dictionary id is
 * matched against the language-direction catalogue and opened on a dictionary description screen,
 * a serial number opens in the feed, a promo-code deep link is reduced to its serial number, and
 * any other URL opens in an in-app web screen. With none of the four keys present, the superclass
 * decides.
 */
package com.mitavik.mobile.lingvolive.push.onesignal;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionDictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager.LangDirectionsManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.description.DictionaryDescriptionActivity;
import com.mitavik.mobile.lingvolive.ui.activity.SideMenuWebActivity;
import com.mitavik.mobile.push.PushNotification;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Implementation of a class for OneSignal push notifications that showing according to received extra data
 */
public class OneSignalPushNotification extends PushNotification {
    public static final String TAG = "OneSignalPushNotification";
    private final String DICTIONARY_DEEP_LINK_PREFIX = "lingvo://promocode";
    /**
     * The four key constants are the only keys showAccordingToExtraData inspects, and
     * getParameterKeys returns exactly these four.
     */
    private final String LINK_PARAMETER_KEY = "customUrl";
    private final String DICTIONARY_PARAMETER_KEY = "dictionary";
    private final String PACKAGE_PARAMETER_KEY = "package";
    private final String SERIAL_NUMBER_PARAMETER_KEY = "serialNumber";

    /**
     * Constructor of notification
     *
     * @param context The application context
     * @param title   The notification title
     * @param message The notification message
     */
    public OneSignalPushNotification(@NonNull final Context context,
                                     @NonNull final String title,
                                     @NonNull final String message) {
        super(context, title, message);
    }

    /**
     * Returns ID for icon notification
     *
     * @return ID for icon notification
     */
    @DrawableRes
    @Override
    protected int getIconNotificationResId() {
        return R.drawable.ic_status_notification_logo;
    }

    /**
     * Add parameter for the notification
     *
     * @param key   The parameter key
     * @param value The parameter value
     */
    public void addParameter(@NonNull final String key, @NonNull final String value) {
        parameters.put(key, value);
    }

    /**
     * Builds a new set on every call. Because it is a HashSet, its iteration order is unspecified.
     */
    @NonNull
    public Collection<String> getParameterKeys() {
        Collection<String> keyList = new HashSet<>();
        keyList.add(DICTIONARY_PARAMETER_KEY);
        keyList.add(LINK_PARAMETER_KEY);
        keyList.add(PACKAGE_PARAMETER_KEY);
        keyList.add(SERIAL_NUMBER_PARAMETER_KEY);
        return keyList;
    }

    /**
     * Shows notification according to received data
     */
    @Override
    protected void showAccordingToExtraData() {
        // Branches are tried in a fixed precedence: dictionary or package first, then
        // serialNumber, then customUrl. A push carrying both package and serialNumber therefore
        // shows only the package notification.
        if (parameters.containsKey(DICTIONARY_PARAMETER_KEY) || parameters.containsKey(PACKAGE_PARAMETER_KEY)) {
            Logger.d(TAG, "showAccordingToExtraData:   " + "showPackageNotification");
            showPackageNotification();
        } else if (parameters.containsKey(SERIAL_NUMBER_PARAMETER_KEY)) {
            Logger.d(TAG, "showAccordingToExtraData:   " + "showSerialNumberNotification");
            showSerialNumberNotification(parameters.get(SERIAL_NUMBER_PARAMETER_KEY));
        } else if (parameters.containsKey(LINK_PARAMETER_KEY)) {
            String url = parameters.get(LINK_PARAMETER_KEY);
            if (url.startsWith(DICTIONARY_DEEP_LINK_PREFIX)) {
                Logger.d(TAG, "showAccordingToExtraData:   " + "showDeepLinkNotification");
                showDeepLinkNotification(url);
            } else {
                Logger.d(TAG, "showAccordingToExtraData:   " + "showUrlNotification");
                showUrlNotification(url);
            }
        } else {
            Logger.d(TAG, "showAccordingToExtraData:   " + "unexpected case");
            super.showAccordingToExtraData();
        }
    }

    private void showDeepLinkNotification(final String url) {
        if (url.length() > DICTIONARY_DEEP_LINK_PREFIX.length() + 1) {
            Logger.d(TAG, "showDeepLinkNotification:   " + url);
            String serialNumber =
                    url.replace(DICTIONARY_DEEP_LINK_PREFIX, "").substring(1); // remove deep link prefix & the separator after it
            showSerialNumberNotification(serialNumber);
        } else {
            showSerialNumberNotification(null);
        }
    }

    private void showPackageNotification() {
        // Each local is assigned exactly once per branch, which keeps them effectively final so
        // the subscribe lambda below can capture them.
        String packageName;
        final String refactoredName;
        String dictionaryCode;
        String dictionaryCodeF;
        String dictionaryCodeS;
        // The package key wins when both keys are present. Both branches derive the same values
        // the same way, only from a different parameter.
        if (parameters.containsKey(PACKAGE_PARAMETER_KEY)) {
            packageName = parameters.get(PACKAGE_PARAMETER_KEY);
            // The first four characters after the common prefix form the code, which is split two
            // plus two below. If fewer than four characters remain, substring throws
            // StringIndexOutOfBoundsException. For example, "com.mitavik.lingvomobile.abcdxyz" gives
            // code "abcd", halves "ab" and "cd", and name "xyz".
            dictionaryCode = (parameters.get(PACKAGE_PARAMETER_KEY).replace("com.mitavik.lingvomobile.", "")
                    .substring(0, 4));
            // The name is what remains after stripping the common prefix, every occurrence of the
            // four-character code, and every dot.
            refactoredName = (parameters.get(PACKAGE_PARAMETER_KEY).replace("com.mitavik.lingvomobile.", "")
                    .replace(dictionaryCode, "").replace(".", ""));
            dictionaryCodeF = dictionaryCode.substring(0, 2);
            dictionaryCodeS = dictionaryCode.substring(2);
            Logger.d(TAG, "showPackageNotification:   " + refactoredName + dictionaryCode);
        } else {
            packageName = parameters.get(DICTIONARY_PARAMETER_KEY);
            dictionaryCode = (parameters.get(DICTIONARY_PARAMETER_KEY).replace("com.mitavik.lingvomobile.", "")
                    .substring(0, 4));
            refactoredName = (parameters.get(DICTIONARY_PARAMETER_KEY).replace("com.mitavik.lingvomobile.", "")
                    .replace(dictionaryCode, "").replace(".", ""));
            dictionaryCodeF = dictionaryCode.substring(0, 2);
            dictionaryCodeS = dictionaryCode.substring(2);
            Logger.d(TAG, "showPackageNotification:   " + refactoredName + dictionaryCode);
        }
        // The notification is shown only from inside the subscribe callback, so nothing appears
        // when the catalogue yields no matching dictionary.
        new LangDirectionsManager()
                .get()
                .subscribe(lDirectionList -> {
                    final List<LDirectionItem> dictList = lDirectionList.getDirectionItemList();
                    for (LDirectionItem directionItem : dictList) {
                        for (LDirectionDictionary dictionary : directionItem.getDictionaryList()) {
                            // A dictionary matches when its lower-cased name contains the
                            // remaining name and both code halves, in any positions. With halves
                            // "ab" and "cd" and name "xyz", any name containing all three matches.
                            if (dictionary.getName().toLowerCase().contains(refactoredName.toLowerCase())
                                    && dictionary.getName().toLowerCase().contains(dictionaryCodeF.toLowerCase())
                                    && dictionary.getName().toLowerCase().contains(dictionaryCodeS.toLowerCase())) {
                                String dicName = dictionary.getName();
                                // The loops do not stop at the first match, so every matching
                                // dictionary in every direction triggers its own call.
                                showPackageNotificationWithBackStack(DictionaryDescriptionActivity.createIntent(context, packageName, dicName));
                            }
                        }
                    }
                });
    }

    private void showSerialNumberNotification(final String serialNumber) {
        Logger.d(TAG, "showSerialNumberNotification:   " + serialNumber);

        final Intent intent = new Intent(context, FeedActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setAction(Intent.ACTION_VIEW);
        if (serialNumber != null) {
            // The extra uses the same "serialNumber" name as the push key. With a null serial
            // number, the feed intent is sent without it.
            intent.putExtra("serialNumber", serialNumber);
        }
        show(intent);
    }

    private void showUrlNotification(final String url) {
        Logger.d(TAG, "showUrlNotification:   " + url);

        // The URL doubles as the web screen's title. This path goes through showNotification,
        // whereas the serial-number path uses show.
        final Intent intent = new Intent(context, SideMenuWebActivity.class)
                .putExtra("KEY_TITLE", url)
                .putExtra("KEY_URL", url);
        showNotification(intent);
    }
}
