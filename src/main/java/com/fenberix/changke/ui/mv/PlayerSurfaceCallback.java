/*
 * Ties a KSYMediaPlayer's output to a SurfaceHolder's lifecycle. The display is attached when the
 * surface is created and cleared when it is destroyed; size changes are only logged.
 */
package com.fenberix.changke.ui.mv;

import android.view.SurfaceHolder;

import com.ksyun.media.player.KSYMediaPlayer;
import com.fenberix.changke.utils.Logger;

/**
 * Attaches the player's display to the surface while the surface exists.
 */
public class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    //The player rendered onto the surface
    KSYMediaPlayer player;

    public PlayerSurfaceCallback(KSYMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.logDebug("", "mHolderCallback-Changed");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.logDebug("", "mHolderCallback-Created");
        // A null player is tolerated; the callback then only logs.
        if(player!=null){
            player.setDisplay(holder);
            // Keeps the screen from sleeping while this player is playing.
            player.setScreenOnWhilePlaying(true);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.logDebug("","mHolderCallback-Destroyed");
        // Clearing the display stops the player from drawing to a surface that is about to be
        // released.
        if(player!=null)player.setDisplay(null);
    }
}
