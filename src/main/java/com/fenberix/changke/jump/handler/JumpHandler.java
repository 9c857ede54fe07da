/*
 * One action for a dispatched jump; JumpManager.dispatch creates implementations by reflection.
 */
package com.fenberix.changke.jump.handler;

import com.fenberix.changke.jump.JumpInfo;

/**
 * @Description: JumpHandler
 */
public interface JumpHandler {
    void handle(JumpInfo info);
}
