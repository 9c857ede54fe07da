/*
 * Empty interface; UpdateManager only stores the instance passed to setComponents.
 */
package com.fenberix.changke.ui.updater;

public interface UpdateObserver {
}
