/*
 * Empty event type with no fields, so only its class tells it apart.
 */
package com.fenberix.changke.net.event;

public class ReleaseMediaSuccessEvent {
}
