// Stand-in for the Parse Android SDK's annotation of the same name (the SDK is not served by any
// registry here): names the backend class that a ParseObject subclass reads.
package com.parse;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParseClassName {
    String value();
}
