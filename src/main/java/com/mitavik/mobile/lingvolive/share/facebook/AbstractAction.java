/*
 * Template for actions: execute always delegates to the subclass's executeImpl.
 */
package com.mitavik.mobile.lingvolive.share.facebook;

public abstract class AbstractAction {

    protected abstract void executeImpl();

    public void execute() {
        executeImpl();
    }

}
