package com.mitavik.mobile.lingvolive.actionpromo.banner;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.log.Logger;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PremiumBannerPrice {

    public static final String TAG = PremiumBannerPrice.class.getSimpleName();

    private PremiumBannerPrice() {
        //private constructor
    }

    /**
     * Whole prices are multiplied as integers, for example "99 руб." × 12 gives "1188". The
     * whole-number test looks at the single price, not the product.
     */
    public static String multipleAndConvert(@NonNull final String priceStr, int multiplicator) {
        double price = getPrice(priceStr);
        int priceIntValue = (int) price;
        if ((int) (100 * price) - priceIntValue * 100 == 0) {
            return String.valueOf(priceIntValue * multiplicator);
        }
        //getDotOrComma
        String symbol = getDotOrComma(priceStr);
        //format
        return String.format(Locale.getDefault(), "%.2f", (price *multiplicator)).replaceAll("\\.", symbol);
    }

    /**
     * Определяет цену из priceStr и форматирует ее в строку для вывода на экран.
     *
     * @param priceStr цена в строковом формате в которой так же содержится код и знак валюты.
     * @return цена в строке, в формате для вывода на экран.
     */
    public static String convertToText(@NonNull final String priceStr) {
        double price = getPrice(priceStr);
        int priceIntValue = (int) price;
        // True when the price has no cents after truncating to hundredths, for example 1490.0
        // gives "1490".
        if ((int) (100 * price) - priceIntValue * 100 == 0) {
            return String.valueOf(priceIntValue);
        }
        //getDotOrComma
        String symbol = getDotOrComma(priceStr);
        //format
        return String.format(Locale.getDefault(), "%.2f", price).replaceAll("\\.", symbol);
    }

    /**
     * Вытаскивает из строки с ценой число.
     *
     * @param priceStr цена в строковом формате в которой так же содержится код и знак валюты.
     * @return цена в виде double
     */
    public static double getPrice(@NonNull final String priceStr) {
        // Currency and spaces go first, so a thousands space as in "1 490" cannot split the
        // number.
        final String str = deleteSpacesAndCurrencyCode(priceStr);
        final Matcher matcher = getMatcher(str);
        if (matcher.find()) {
            final String priceExtractArabicStr = matcher.group();
            try {
                // The plain form with a dot is tried first. A comma decimal falls through to the
                // retry below.
                return Double.parseDouble(priceExtractArabicStr);
            } catch (Exception e) {
                String arabicStrWithPoint = priceExtractArabicStr.replaceAll(",", ".");
                try {
                    return Double.parseDouble(arabicStrWithPoint);
                } catch (Exception e1) {
                    Logger.w(TAG, e1);
                    // -1 marks an unparsable price. It is also returned when the string has no
                    // digits.
                    return -1;
                }
            }
        }
        return -1;
    }

    private static String deleteSpacesAndCurrencyCode(@NonNull final String str) {
        String currencyCode = getCurrencyCode(str);
        currencyCode = deleteSpaces(currencyCode);
        // Spaces are removed from the code before replacing, because the code comes back with a
        // leading space.
        final String priceWithoutCurrencyCode = str.replace(currencyCode, "");
        return priceWithoutCurrencyCode.replace(" ", "");
    }

    private static String deleteSpaces(@NonNull final String priceStr) {
        return priceStr.replace(" ", "");
    }

    /**
     * Commas followed only by digits and commas up to a dot group thousands: "1,299.99" gives
     * "1299.99". A decimal comma, as in "1490,00", stays.
     */
    private static String deleteThousandsCommas(@NonNull final String priceStr) {
        return priceStr.replaceAll(",(?=[\\d,]*\\.)", "");
    }

    /**
     * Вытаскивает код и знак валюты из строки с ценной, если они там есть.
     * Например, для " 123 руб." вернется " руб.".
     *
     * @param priceStr цена в строковом формате в которой так же содержится код и знак валюты
     * @return код валюты с пробелом впереди или пустая строка
     */
    public static String getCurrencyCode(@NonNull final String priceStr) {
        // A non-digit run at the start or the end. The first match wins, so a leading symbol takes
        // priority: "$4.99" gives " $".
        final Pattern pattern = Pattern.compile("^\\D+|\\D+$");
        final Matcher matcher = pattern.matcher(priceStr);
        if (matcher.find()) {
            final String currensyCode = matcher.group().trim();
            if (!TextUtils.isEmpty(currensyCode)) {
                return " " + currensyCode;
            }
        }
        return "";
    }


    private static Matcher getMatcher(@NonNull final String priceStr) {
        // Digits with at most one separator, then more digits. Only the first match is used:
        // "1490,00" stays "1490,00".
        final Pattern pattern = Pattern.compile("(\\d+(\\,|\\.)?)\\d*");
        return pattern.matcher(deleteThousandsCommas(priceStr));
    }

    private static String getDotOrComma(@NonNull final String priceStr) {
        // The first dot or comma, past any thousands commas before a decimal dot, becomes the
        // output separator. An empty result removes the dot entirely.
        final Pattern pattern = Pattern.compile("\\,|\\.");
        final Matcher matcher = pattern.matcher(deleteThousandsCommas(priceStr));
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

}
