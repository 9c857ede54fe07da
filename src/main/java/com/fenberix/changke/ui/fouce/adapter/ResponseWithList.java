package com.fenberix.changke.ui.fouce.adapter;

/**
 * A reply that carries a list of T; its one caller (the play count of an MV) reads nothing of it.
 */
public class ResponseWithList<T> {
}
