package com.fenberix.changke.common;

import com.google.gson.Gson;

/**
 * The one shared Gson of the HTTP, push and live-chat code (plain settings: Java field names,
 * null fields left out).
 */
public class GsonProvider {

    public static final Gson gson = new Gson();
}
