// Stand-in for the YSDK vendor SDK (no registry serves it): the game's screen direction.
package com.tencent.ysdk.framework.config;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenConfig {
    private final Activity game;

    public ScreenConfig(Activity game) {
        this.game = game;
    }

    /** 1 = portrait, 2 = landscape (Configuration.ORIENTATION_*), 0 = unknown (no game activity). */
    public int getGameScreenDir() {
        if (game == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        return game.getResources().getConfiguration().orientation;
    }
}
