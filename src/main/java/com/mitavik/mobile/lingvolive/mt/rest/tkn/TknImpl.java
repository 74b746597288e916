package com.mitavik.mobile.lingvolive.mt.rest.tkn;

import com.mitavik.mobile.lingvolive.utils.Encryption;

public class TknImpl implements Tkn {

    private String value = null;

    public TknImpl(Encryption encryption) throws IllegalStateException {
        try {
            value = encryption.decrypt("" +
                    "");
        } catch (RuntimeException exception) {
            throw new IllegalStateException("tkn");
        }
    }

    @Override
    public String get() {
        return value;
    }
}
