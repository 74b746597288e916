/*
 * Serializable package with an id, prices, a promotion and the dictionaries it contains. The
 * dictionaries are written by hand after the default fields.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Объект создается десериализатором, поэтому конструкторов нет
 */
public final class Package implements Serializable {

    public String getId() {
        return _id;
    }

    private String _id;

    private double _originalPrice;
    private double _price;

    public boolean isSale() {
        // A package is on sale only with a SALE promotion and a lower current price, e.g. 5.0
        // against 10.0. SALE at full price is not a sale.
        return _promotion == Promotion.SALE && _price < _originalPrice;
    }

    private Promotion _promotion;

    private transient Collection<Dictionary> _dictionaries;

    /**
     * Called by PackageCollection after reading. Adds this package to each of its dictionaries'
     * lists, which Dictionary.readObject created empty.
     */
    void fixDictionaries() {
        for (Dictionary dictionary : _dictionaries)
            dictionary.getPackages().add(this);
    }

    private synchronized void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // Writes the count first, then each dictionary; readObject reads them back in the same
        // order.
        stream.writeInt(_dictionaries.size());
        for (Dictionary dictionary : _dictionaries)
            stream.writeObject(dictionary);
    }

    private synchronized void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int dictionariesCount = stream.readInt();
        _dictionaries = new ArrayList<>(dictionariesCount);
        for (int i = 0; i < dictionariesCount; ++i) {
            Dictionary dictionary = (Dictionary) stream.readObject();
            _dictionaries.add(dictionary);
        }
    }
}
