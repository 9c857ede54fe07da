/*
 * Generic one-way conversion from an input of type T to a result of type R.
 */
package com.fenberix.changke.jump.convert;

/**
 * @Description: Convert
 */
public interface Converter<T, R> {
    R convert(T in);
}
