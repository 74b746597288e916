/*
 * Abstract Android Service base with no members of its own.
 */
package com.mitavik.mobile.lingvolive.engine;

import android.app.Service;

public abstract class EngineService extends Service {
}
