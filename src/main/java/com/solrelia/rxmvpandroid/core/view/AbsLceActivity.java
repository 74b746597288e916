/*
 * Abstract activity that extends ComponentManagerActivity and declares itself an LceView whose
 * error type must be an enum; every view method is left to subclasses.
 */
package com.solrelia.rxmvpandroid.core.view;

import com.solrelia.rxmvpandroid.core.persistence.ComponentManagerActivity;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

public abstract class AbsLceActivity<C extends HasPresenter,
        M extends EmptyViewModel,
        E extends Enum<E>,
        V extends LceView<M, E>>
        extends ComponentManagerActivity<C, V>
        implements LceView<M, E> {

}
