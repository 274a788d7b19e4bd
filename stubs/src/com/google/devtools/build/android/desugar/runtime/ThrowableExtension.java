/*
 * Stand-in for the runtime helper that Android's desugar tool adds to apps (not served by any
 * registry); the app's code names it directly. Java 8 has what it backports.
 */
package com.google.devtools.build.android.desugar.runtime;

public class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
