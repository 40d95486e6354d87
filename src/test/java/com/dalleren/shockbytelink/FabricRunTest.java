package com.dalleren.shockbytelink;

import static launcher.GameRun.banner;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import launcher.GameRun;

/** The Fabric run's Multiplayer Mixins; its entry point and title screen Mixin: ScreenRunsTest. */
class FabricRunTest {
    @Test
    void multiplayerMixinsMoveTheListAndDrawTheBannerWhoseClickIsPolled() throws Exception {
        String out = new GameRun().run("fabric", "multiplayer", "render 60 40", "click 60 40", "size 427 150", "render 60 40");
        assertTrue(out.contains(banner("shockbytelink:dynamic/gui/dalleren-logo", DallerenConfig.DEFAULT_TITLE,
                DallerenConfig.DEFAULT_SUBTITLE) + "screen click 60 40 0\nlist 32 86\n"), out);
        // The click command only reaches the screen under Fabric, so it must open no link.
        assertFalse(out.contains("open"), out);
    }
}
