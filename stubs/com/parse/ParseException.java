// Stand-in for the Parse Android SDK's ParseException: a failed call to the backend.
package com.parse;

public class ParseException extends Exception {

    public ParseException(Throwable cause) {
        super(cause);
    }
}
