/*
 * Three plain state constants without fields or behaviour.
 */
package com.obdelin.recycleviewlib;

public enum AddState {
    IDLE, TAB_SELECTED, RECYCLERVIEW_SCROLLING
}
