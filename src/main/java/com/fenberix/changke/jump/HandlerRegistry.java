/*
 * Two-level lookup table from a category and a type to a JumpHandler class, which JumpManager
 * instantiates for each jump.
 */
package com.fenberix.changke.jump;

import android.util.SparseArray;

import com.fenberix.changke.jump.handler.JumpHandler;

/**
 * @Description: HandlerRegistry
 */
public class HandlerRegistry {

    /**
     * The outer array is keyed by category and the inner one by type; both keys are unboxed to
     * int.
     */
    private SparseArray<SparseArray<Class<? extends JumpHandler>>> handlers;

    public HandlerRegistry() {
        this.handlers = new SparseArray<>();
    }

    /**
     * An unknown category throws IllegalArgumentException, while a known category with an
     * unregistered type returns null.
     */
    public Class<? extends JumpHandler> getHandler(Integer category, Integer type) {
        SparseArray<Class<? extends JumpHandler>> array = this.handlers.get(category);
        if (array == null) {
            throw new IllegalArgumentException("The Category is not register");
        }
        return array.get(type);
    }

    public void registerHandler(Integer category, Integer type, Class<? extends JumpHandler> handlerClass) {
        SparseArray<Class<? extends JumpHandler>> array;
        // Creates the inner table on first use of a category; registering the same pair again
        // overwrites the class.
        if ((array = handlers.get(category)) == null) {
            array = new SparseArray<>();
            handlers.put(category, array);
        }
        array.put(type, handlerClass);
    }

}
