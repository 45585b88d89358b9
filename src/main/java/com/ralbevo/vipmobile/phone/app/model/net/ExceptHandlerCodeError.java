/*
 * Method annotation kept at runtime holding a list of int codes; when unset it holds the single
 * code 0.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ExceptHandlerCodeError {
    int[] value() default 0;
}
