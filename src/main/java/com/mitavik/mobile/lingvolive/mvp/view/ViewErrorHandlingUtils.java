/*
 * Maps failures to error-enum constants looked up by name and shows them on a
 * loading/content/error view; handleErrorGeneral falls back to GENERAL whenever handleErrorPrecise
 * does not recognize the failure.
 */
package com.mitavik.mobile.lingvolive.mvp.view;

import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;

public class ViewErrorHandlingUtils {
    /**
     * A null view counts as handled, which also keeps handleErrorGeneral from calling it; the enum
     * must declare NO_AUTH and CONNECTION, plus GENERAL for the fallback, or Enum.valueOf throws
     * IllegalArgumentException.
     */
    public static <E extends Enum<E>> boolean handleErrorPrecise(LceView<?, E> view, Throwable error, Class<E> errorEnum) {
        if (view == null) {
            return true;
        }

        if (isNoAuthError(error)) {
            view.showError(Enum.valueOf(errorEnum, "NO_AUTH"));
            return true;
        }

        if (RetrofitErrorHelper.isConnectionLost(error)) {
            view.showError(Enum.valueOf(errorEnum, "CONNECTION"));
            return true;
        }

        return false;
    }

    public static <E extends Enum<E>> void handleErrorGeneral(LceView<?, E> view, Throwable error, Class<E> errorEnum) {
        if (!handleErrorPrecise(view, error, errorEnum)) {
            view.showError(Enum.valueOf(errorEnum, "GENERAL"));
        }
    }

    /**
     * Matches only an IllegalStateException whose message is exactly "AUTH_REQUIRED".
     */
    public static boolean isNoAuthError(Throwable error) {
        return error instanceof IllegalStateException &&
                "AUTH_REQUIRED".equals(error.getMessage());
    }
}
