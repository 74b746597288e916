/*
 * Serializable catalogue of packages, dictionaries and sounds keyed by id, stamped with a
 * timestamp, plus a derived list of packages on sale. Default serialization covers only the
 * timestamp. writeObject then writes dictionaries, packages and sounds, each as a count followed
 * by the objects. readObject reads them back in that order, links packages to their dictionaries
 * and rebuilds the sale list.
 */
package com.mitavik.mobile.lingvolive.engine.shop.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PackageCollection implements Serializable {

	/**
	 * Shared empty instance with timestamp 0; its maps come from Collections.emptyMap and cannot
	 * be changed.
	 */
	private static final PackageCollection EMPTY_COLLECTION = new PackageCollection(0, Collections.emptyMap(), Collections.emptyMap(), Collections.emptyMap());
	private static final long serialVersionUID = 7993701256430987674L;

	public static PackageCollection emptyCollection() {
		return EMPTY_COLLECTION;
	}

	private final long _timestamp;
	private transient Map<String, Package> _packages;
	private transient Map<String, Dictionary> _dictionaries;
	private transient Map<String, Sound> _sounds;
	private transient List<Package> _salePackages;

	/**
	 * The maps are stored as given, and the sale list is computed only here or in readObject.
	 */
	PackageCollection(long timestamp, Map<String, Package> packages, Map<String, Dictionary> dictionaries, Map<String, Sound> sounds) {
		_timestamp = timestamp;
		_packages = packages;
		_dictionaries = dictionaries;
		_sounds = sounds;
		_salePackages = filterSalePackages(packages.values());
	}

	private static List<Package> filterSalePackages(Collection<Package> collection) {
		List<Package> salePackages = new ArrayList<Package>();
		for (Package p : collection)
			if (p.isSale())
				salePackages.add(p);
		return salePackages;
	}

	private synchronized void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		// The order dictionaries, packages, sounds must match readObject exactly, or the counts
		// and casts there will fail.
		stream.writeInt(_dictionaries.size());
		for (Dictionary dictionary : _dictionaries.values())
			stream.writeObject(dictionary);
		stream.writeInt(_packages.size());
		for (Package p : _packages.values())
			stream.writeObject(p);
		stream.writeInt(_sounds.size());
		for( Sound s : _sounds.values()) {
			stream.writeObject(s);
		}
	}

	private synchronized void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		int dictionariesCount = stream.readInt();
		_dictionaries = new HashMap<String, Dictionary>(dictionariesCount);
		for (int i = 0; i < dictionariesCount; ++i) {
			Dictionary dictionary = (Dictionary) stream.readObject();
			// Keyed by getId, so when two objects share an id the one read last wins.
			_dictionaries.put(dictionary.getId(), dictionary);
		}
		int packagesCount = stream.readInt();
		_packages = new HashMap<String, Package>(packagesCount);
		for (int i = 0; i < packagesCount; ++i) {
			Package p = (Package) stream.readObject();
			_packages.put(p.getId(), p);
		}
		// Runs only after every package is read, so each dictionary ends up listing all packages
		// that contain it.
		for (Package p : _packages.values())
			p.fixDictionaries();

		int soundsCount = stream.readInt();
		_sounds = new HashMap<String, Sound>(soundsCount);
		for (int i = 0; i < soundsCount; ++i) {
			Sound sound = (Sound) stream.readObject();
			_sounds.put(sound.getId(), sound);
		}
		_salePackages = filterSalePackages(_packages.values());
	}
}
