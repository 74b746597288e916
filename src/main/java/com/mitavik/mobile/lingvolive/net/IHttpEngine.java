/*
 * Empty interface; HttpEngine is bound to it for injection.
 */
package com.mitavik.mobile.lingvolive.net;

public interface IHttpEngine {
}
