/*
 * Field annotation kept at runtime so reflection can read it, tagging a field with an ErrorTypes
 * value that is DEFAULT when none is given.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ErrorType {
    ErrorTypes type() default ErrorTypes.DEFAULT;
}
