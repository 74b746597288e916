/*
 * Marks an error enum constant with an ErrorTypes value; runtime retention lets LceViewState read
 * it by reflection.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence.viewstate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ErrorType {
    ErrorTypes type() default ErrorTypes.DEFAULT;
}
