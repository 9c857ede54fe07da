package com.fenberix.changke.ui.fouce.adapter;

/**
 * One comment of a list reply; its one caller reads nothing of it.
 */
public class QueryCommentInfo {
}
