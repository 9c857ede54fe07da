/*
 * Empty event type with no fields or methods, so only its class identifies it.
 */
package com.fenberix.changke.net.event;

public class CheckReqTimeoutEvent {
}
