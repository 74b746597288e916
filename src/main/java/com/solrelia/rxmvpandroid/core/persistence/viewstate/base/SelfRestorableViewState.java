/*
 * View state that can restore itself and clean itself up without outside input.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.base;

public interface SelfRestorableViewState {

    void restore();
    void clean();
}
