package com.dalleren.shockbytelink;

import static launcher.GameRun.banner;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import launcher.GameRun;

/** The Fabric run: the entry point from fabric.mod.json, and the Mixins woven into the screens. */
class FabricRunTest {
    @Test
    void entryPointLogsAndTitleScreenMixinDrawsTheLogoAndTakesItsLeftClick() throws Exception {
        String out = new GameRun().run("fabric", "title", "render 0 0", "click 405 10", "click 400 10", "click 405 10 1");
        assertTrue(out.contains("Dalleren Link initialized on Fabric"), out);
        assertTrue(out.contains("blit shockbytelink:dynamic/gui/dalleren-logo 401 8 18 20\nopen https://dalleren.com\n"
                + "screen click 400 10 0\nscreen click 405 10 1\n"), out);
    }

    @Test
    void multiplayerMixinsMoveTheListAndDrawTheBannerWhoseClickIsPolled() throws Exception {
        String out = new GameRun().run("fabric", "multiplayer", "render 60 40", "click 60 40", "size 427 150", "render 60 40");
        assertTrue(out.contains(banner("shockbytelink:dynamic/gui/dalleren-logo", DallerenConfig.DEFAULT_TITLE,
                DallerenConfig.DEFAULT_SUBTITLE) + "screen click 60 40 0\nlist 32 86\n"), out);
        assertFalse(out.contains("open"), out);
    }
}
