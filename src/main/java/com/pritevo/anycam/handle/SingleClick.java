/*
 * Marks a method for run-time interception that drops a repeated call with identical arguments
 * arriving within value() milliseconds.
 */
package com.pritevo.anycam.handle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    long value() default 1000L;//默认1s内不能重复的响应事件
}
