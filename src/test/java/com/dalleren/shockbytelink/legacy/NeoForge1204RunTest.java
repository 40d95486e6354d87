package com.dalleren.shockbytelink.legacy;

import static launcher.GameRun.banner;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import launcher.GameRun;

class NeoForge1204RunTest {
    private static final String LOGO = "shockbytelink:textures/gui/dalleren-logo.png";

    @Test
    void logoIsRegisteredFromTheJarAndTakesOnlyALeftClickOnIt() throws Exception {
        String out = new GameRun().run("neoforge1204", "title", "render 0 0", "click 405 10", "click 400 10", "click 405 10 1");
        assertTrue(out.contains("blit " + LOGO + " 401 8 18 20\nopen https://dalleren.com\n"
                + "screen click 400 10 0\nscreen click 405 10 1\n"), out);
    }

    @Test
    void bannerMovesTheListAndTakesItsClickUnlessTheWindowIsTooShort() throws Exception {
        String out = new GameRun().run("neoforge1204", "multiplayer", "render 60 40", "click 60 40",
                "size 427 150", "render 60 40", "click 60 40");
        assertTrue(out.contains(banner(LOGO, "Get your own Minecraft server", "Click to get started at dalleren.com")
                + "open https://dalleren.com\nlist 32 86\nscreen click 60 40 0\n"), out);
    }

    @Test
    void readsTheOverrideFileAndTheLegacyAffiliateIdAndWritesTheTemplate() throws Exception {
        String out = new GameRun().file("config/shockbytelink.properties", "url=https://example.org/n\ntitle=Mine\n")
                .file("config/dalleren.json", "{\"affiliateId\": \"abc\"}")
                .run("neoforge1204", "multiplayer", "render 60 40", "click 60 40");
        assertTrue(out.contains("text \"Mine\" 95 37 ffffffff\n"), out);
        assertTrue(out.contains("open https://example.org/n\n"), out);
        GameRun game = new GameRun().file("config/dalleren.json", "{\"affiliateId\": \"abc\"}");
        out = game.run("neoforge1204", "title", "render 0 0", "click 405 10");
        assertTrue(out.contains("open https://dalleren.com/partner/abc\n"), out);
        assertTrue(game.read("config/shockbytelink.properties").contains("#url=https://dalleren.com/partner/abc\n"));
    }
}
