package com.ralvaro.hair.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A parameter sent only when its value differs from defaultValue.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultParam {
    String name();

    String defaultValue();
}
