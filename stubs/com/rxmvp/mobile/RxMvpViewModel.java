// Stand-in for the private com.rxmvp.mobile annotation library (no public artifact): marker annotation only.
package com.rxmvp.mobile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a view model type of the RxMvp pattern.
 */
@Target(ElementType.TYPE)
public @interface RxMvpViewModel {
}
