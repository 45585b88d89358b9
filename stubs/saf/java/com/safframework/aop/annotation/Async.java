// Stand-in for SAF's AOP annotation: marks a method its aspect would run off the main thread. No aspect
// is woven in this build, so the method runs where it is called.
package com.safframework.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Async {
}
