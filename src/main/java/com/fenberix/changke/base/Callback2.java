/*
 * Single-method callback that hands one value of type T to the receiver.
 */
package com.fenberix.changke.base;

/**
 * @Desc: Callback
 */
public interface Callback2<T> {
    void accept(T t);
}
