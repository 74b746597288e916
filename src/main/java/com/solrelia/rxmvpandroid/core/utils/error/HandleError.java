/*
 * Turns a Throwable into a constant of an error enum and shows it on an LCE view. Mappers added
 * through the Builder are asked in the order they were added, and the first non-empty key wins. If
 * no mapper gives a key, GENERAL is used. The key is looked up by constant name in the given enum
 * class. If no constant has that name, the error is logged and nothing is shown on the view.
 */
package com.solrelia.rxmvpandroid.core.utils.error;

import android.util.Log;

import com.solrelia.rxmvpandroid.core.view.LceView;

import java.util.LinkedList;
import java.util.List;

public class HandleError<E extends Enum<E>> {

    private LceView<?, E> mView;
    private Class<E> mEnumType;

    private List<ErrorMapper> mMappers = new LinkedList<>();

    private HandleError(LceView<?, E> view, Class<E> enumType) {
        mView = view;
        mEnumType = enumType;
    }

    public static <E extends Enum<E>> Builder builder(LceView<?, E> view, Class<E> enumType) {
        return new HandleError.Builder<>(view, enumType);
    }

    public void handle(Throwable throwable) {

        String key = "";

        for (ErrorMapper mapper : mMappers) {

            key = mapper.map(throwable);

            if (!"".equals(key)) break;

        }

        show("".equals(key) ? "GENERAL" : key);

    }

    private void show(String priorityKey) {

        try {

            // valueOf needs an exact, case-sensitive match on the constant name: a mapper
            // returning "TIMEOUT" matches only a constant named TIMEOUT, not Timeout.
            Enum enumValue = Enum.valueOf(mEnumType, priorityKey);
            mView.showError((E) enumValue);

        } catch (IllegalArgumentException ex) {

            Log.e("HandleError", "No error key for " + priorityKey + " found in " + mEnumType.toString());

        }

    }

    public static class Builder<E extends Enum<E>> {

        HandleError mHandleError;

        public Builder(LceView<?, E> view, Class<E> enumType) {
            mHandleError = new HandleError<>(view, enumType);
        }

        public Builder addMapper(ErrorMapper mapper) {

            mHandleError.mMappers.add(mapper);
            return this;

        }

        public HandleError build() {
            return mHandleError;
        }

    }

}
