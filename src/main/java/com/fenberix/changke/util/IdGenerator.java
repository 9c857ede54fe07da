package com.fenberix.changke.util;

import java.util.UUID;

public class IdGenerator {

    /** A new unique id (a random UUID without dashes), e.g. for a chat message. */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
