/*
 * Unchecked Error that EngineObservable.getEngine emits when storage permission is missing.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine.throwable;

public class EnginePermissionDenied extends Error {

}
