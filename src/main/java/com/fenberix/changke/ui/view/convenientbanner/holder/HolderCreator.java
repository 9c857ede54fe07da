package com.fenberix.changke.ui.view.convenientbanner.holder;

/**
 * Makes a new ItemHolder for each banner page view.
 */
public interface HolderCreator {
    ItemHolder newHolder();
}
