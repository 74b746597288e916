/*
 * The two kinds of error an ErrorType annotation can mark.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration;

public enum ErrorTypes {

    ONE_SHOT,
    DEFAULT;
}
