/*
 * Lists the display direction choices for a sub view: RIGHT, LEFT, MID and NONE.
 */
package com.zj.mpocket.view.expandtab;

/**
 * SubView div显示方向
 */

public enum ExSubViewGravity {
    RIGHT, LEFT, MID, NONE
}
