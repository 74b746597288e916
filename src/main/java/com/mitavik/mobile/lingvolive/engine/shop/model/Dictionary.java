/*
 * Serializable dictionary record holding an id and a list of the packages that contain it.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Объект создается десериализатором, поэтому конструкторов нет
 */
public class Dictionary implements Serializable{
    public String getId() {
        return _id;
    }

    private String _id;

    public Collection<Package> getPackages() {
        return _packages;
    }

    /**
     * Transient, so it is never written; readObject starts it empty, and Package.fixDictionaries
     * fills it after a PackageCollection is read.
     */
    private transient Collection<Package> _packages;

    private synchronized void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        _packages = new ArrayList<>();
    }
}
