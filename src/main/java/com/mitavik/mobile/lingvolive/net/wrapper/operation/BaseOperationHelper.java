/*
 * Keeps one Operation per value of values(), ordered as listed, and tracks which one is current.
 * The current operation can be picked by type, by an id set through setOperationId, or directly.
 * It is saved to and restored from a Bundle under its type name. Lookups that match nothing fall
 * back to the lowest-ordered operation.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseOperationHelper<T extends BaseOperationHelper.TypeInterface> {

    public interface TypeInterface {
        String getName();
    }

    private Operation mCurrentOperation;

    /**
     * Uses the runtime class name, so different helper subclasses write different keys into one
     * Bundle.
     */
    private final String CUR_OPERATION_KEY = getClass().getName() + ".CUR_OPERATION_KEY";

    private List<Operation> mListOperations = new ArrayList<>();

    /**
     * values() runs here, before subclass field initializers, so it must not rely on subclass
     * instance fields. An empty values() leaves no current operation.
     */
    public BaseOperationHelper() {
        // One counter for all passes, so the Operations get the orders 2, 3, 4 and so on, in
        // values() order.
        final AtomicInteger atomic = new AtomicInteger(1);
        for (T operation : values()) {
            mListOperations.add(new Operation(operation, atomic.incrementAndGet()));
        }
        setCurrentOperation(getFirstOperation());
    }

    public abstract T[] values();

    @SafeVarargs
    public final void setNotRecreate(@NonNull T ... typeOperations) {
        for (T typeOperation : typeOperations) {
            // An unknown type falls back to the first operation, which is then marked.
            Operation operation = searchOperation(typeOperation);
            operation.setIsRecreate(false);
        }
    }

    public Operation getCurrentOperation() {
        return mCurrentOperation;
    }

    public void setCurrentOperation(@NonNull T typeOperation) {
        mCurrentOperation = searchOperation(typeOperation);
    }

    public void setCurrentOperation(int id) {
        mCurrentOperation = searchOperation(id);
    }

    public void setCurrentOperation(@NonNull Operation operation) {
        mCurrentOperation = operation;
    }

    public void saveCurrentOperation(Bundle outState) {
        if (outState != null) {
            outState.putString(CUR_OPERATION_KEY, getCurrentOperation().getType().getName());
        }
    }

    public void loadCurrentOperation(Bundle savedInstanceState) {
        String mode = null;
        if (savedInstanceState != null) {
            mode = savedInstanceState.getString(CUR_OPERATION_KEY);
        }
        if (TextUtils.isEmpty(mode)) {
            mode = getFirstOperation().getType().getName();
        }

        if (!TextUtils.isEmpty(mode)) {
            // The name is lower-cased before an exact compare, so only lower-case getName values
            // match: a saved Login finds login but not Login. With no match, the current operation
            // stays as it was.
            mode = mode.toLowerCase(Locale.getDefault());
            for (T viewOperation : values()) {
                if (TextUtils.equals(viewOperation.getName(), mode)) {
                    setCurrentOperation(viewOperation);
                    return;
                }
            }
        }
    }

    /**
     * True when the type is at or after the current one; otherwise true only if the operation just
     * before the current one is not recreated. E.g. with orders 2, 3, 4, current 4 and a query for
     * 2, the scan reaches 4 with isFind taken from 3.
     */
    public boolean isAdd(@NonNull T typeOperation) {
        boolean isFind = false;
        Operation operation = searchOperation(typeOperation);
        if (operation.getOrder() >= mCurrentOperation.getOrder()) {
            return true;
        }

        for (Operation o : mListOperations) {
            if (isFind && o.getOrder() == mCurrentOperation.getOrder()) {
                return true;
            }
            isFind = !o.isRecreate();
        }
        return false;
    }

    public Operation getFirstOperation() {
        Operation operation = null;
        for (Operation o : mListOperations) {
            if (operation == null || o.getOrder() < operation.getOrder()) {
                operation = o;
            }
        }
        return operation;
    }

    public Operation searchOperation(int id) {
        for (Operation op : mListOperations) {
            if (op.getId() == id) {
                return op;
            }
        }
        return getFirstOperation();
    }

    public Operation searchOperation(@NonNull T typeOperation) {
        for (Operation op : mListOperations) {
            if (op.getType() == typeOperation) {
                return op;
            }
        }
        return getFirstOperation();
    }

    /**
     * An unknown type is ignored here, whereas the searches fall back to the first operation.
     */
    public void setOperationId(@NonNull T typeOperation, int id) {
        for (Operation op : mListOperations) {
            if (op.getType() == typeOperation) {
                op.setId(id);
                return;
            }
        }
    }
}
