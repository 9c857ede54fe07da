/*
 * Pair of callbacks for something being shown or hidden.
 */
package com.fenberix.changke.base;

public interface StateListener {
    void onShow();
    void onHide();
}
