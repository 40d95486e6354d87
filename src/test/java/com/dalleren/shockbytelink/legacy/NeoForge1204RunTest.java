/*
 * Checks three runs of the NeoForge 1.20.4 build: the properties file sets the banner title and
 * link; an affiliateId in dalleren.json gives the partner link and the template's commented url; a
 * numeric affiliateId gives the plain site.
 */
package com.dalleren.shockbytelink.legacy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import launcher.GameRun;

/** The settings the 1.20.4 build reads; its logo and banner: ScreenRunsTest. */
class NeoForge1204RunTest {
    @Test
    void readsTheOverrideFileAndTheLegacyAffiliateIdAndWritesTheTemplate() throws Exception {
        String out = new GameRun().file("config/shockbytelink.properties", "url=https://example.org/n\ntitle=Mine\n")
                .file("config/dalleren.json", "{\"affiliateId\": \"abc\"}")
                .run("neoforge1204", "multiplayer", "render 60 40", "click 60 40");
        // ffffffff is the title colour that GameRun.banner also expects.
        assertTrue(out.contains("text \"Mine\" 95 37 ffffffff\n"), out);
        assertTrue(out.contains("open https://example.org/n\n"), out);
        GameRun game = new GameRun().file("config/dalleren.json", "{\"affiliateId\": \"abc\"}");
        // A fresh folder: the render writes the template and the click at 405,10 hits the logo.
        out = game.run("neoforge1204", "title", "render 0 0", "click 405 10");
        assertTrue(out.contains("open https://dalleren.com/partner/abc\n"), out);
        assertTrue(game.read("config/shockbytelink.properties").contains("#url=https://dalleren.com/partner/abc\n"));
        out = new GameRun().file("config/dalleren.json", "{\"affiliateId\": 123, \"name\": \"x\"}")
                .run("neoforge1204", "title", "render 0 0", "click 405 10");
        assertTrue(out.contains("open https://dalleren.com\n"), out);
    }
}
