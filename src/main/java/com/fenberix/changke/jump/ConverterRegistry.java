/*
 * Maps an input class to the Converter that turns objects of that class into something else;
 * JumpManager uses it to pick a converter for each incoming object.
 */
package com.fenberix.changke.jump;

import com.fenberix.changke.jump.convert.Converter;

import java.util.HashMap;

/**
 * @Description: ConverterRegistry
 */
public class ConverterRegistry {

    private HashMap<Class, Converter> converters;

    public ConverterRegistry() {
        this.converters = new HashMap<>();
    }

    public com.fenberix.changke.jump.convert.Converter getConverter(Class key) {
        return this.converters.get(key);
    }

    /**
     * A second registration for the same class replaces the first. Lookup is by exact class, so
     * subclasses need their own entry.
     */
    public void registerConverter(Class key, Converter converter) {
        this.converters.put(key, converter);
    }

}
