/*
 * Method annotation kept at runtime holding one boolean flag, false when not set.
 */
package com.ralbevo.vipmobile.phone.app.model.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NonHandlerToken {
    boolean value() default false;
}
