/*
 * Holds one int constant, _all, set to 0.
 */
package com.zj.mpocket;

public class BR {
    public static final int _all = 0;
}
