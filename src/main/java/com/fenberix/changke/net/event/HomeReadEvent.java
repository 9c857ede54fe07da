/*
 * Empty event type with no state, so only its class carries meaning.
 */
package com.fenberix.changke.net.event;

public class HomeReadEvent {
}
