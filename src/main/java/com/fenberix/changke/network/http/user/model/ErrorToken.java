/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.fenberix.changke.network.http.user.model;

public class ErrorToken {

}
