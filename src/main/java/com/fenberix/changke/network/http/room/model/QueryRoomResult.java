package com.fenberix.changke.network.http.room.model;

/**
 * One room of a room list; the list screens open it like any QueryRoomInfo.
 */
public class QueryRoomResult extends QueryRoomInfo {
}
