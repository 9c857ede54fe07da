/*
 * One-method callback that receives a single result of type T.
 */
package com.fenberix.changke;

public interface ResultCallback<T> {
    void onResult(T result);
}
