/*
 * Runs the Forge build with config/shockbytelink.properties and config/dalleren.json in a fresh
 * game folder and checks the banner texts and the opened link in its output: per-key overrides,
 * URL fallback, affiliate ID rules, and when the template is written.
 */
package com.dalleren.shockbytelink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import launcher.GameRun;

/** The rules of DallerenConfig, seen through the Forge run: what is shown and opened. */
class LinkSettingsTest {
    /**
     * Opens the Multiplayer screen, renders with the mouse at 60,40 and clicks there; 60,40 lies
     * inside the banner frame, which spans 59..367 by 32..60 in GameRun.banner.
     */
    private static final String[] BANNER_CLICK = {"multiplayer", "render 60 40", "click 60 40"};

    @Test
    void overrideFileWinsKeyByKeyOverJarDefaultsAndIsNotOverwritten() throws Exception {
        String file = "url=https://example.org/mine\ntitle=  My server  \n";
        GameRun game = new GameRun().file("config/shockbytelink.properties", file)
                .file("config/dalleren.json", "{\"affiliateId\": \"abc\"}");
        String out = game.run("forge", BANNER_CLICK);
        assertTrue(out.contains("text \"My server\" 95 37"), out);
        assertTrue(out.contains("text \"Click to get started at dalleren.com\" 95 48"), out);
        assertTrue(out.contains("open https://example.org/mine\n"), out);
        // The run must leave the override file exactly as it was written.
        assertEquals(file, game.read("config/shockbytelink.properties"));
    }

    @Test
    void unusableUrlFallsBackToTheAffiliateLinkOrTheDefault() throws Exception {
        // An ftp URL is refused, so the partner link built from the affiliate ID opens instead.
        String out = new GameRun().file("config/shockbytelink.properties", "url=ftp://example.org\n")
                .file("config/dalleren.json", "{\"affiliateId\": \"abc\"}").run("forge", BANNER_CLICK);
        assertTrue(out.contains("open https://dalleren.com/partner/abc\n"), out);
        // A URL with a space is refused too; without dalleren.json the plain site opens.
        out = new GameRun().file("config/shockbytelink.properties", "url=https://example.org/a b\n")
                .run("forge", BANNER_CLICK);
        assertTrue(out.contains("open https://dalleren.com\n"), out);
    }

    @Test
    void affiliateIdMustBeAPlainStringTokenAndIsCutAt128() throws Exception {
        String out = new GameRun().file("config/dalleren.json", "{\"affiliateId\": \"abc/def\"}").run("forge", BANNER_CLICK);
        assertTrue(out.contains("open https://dalleren.com\n"), out);
        // 8 characters times 17 is 136, over the limit, so the link carries only the first 128;
        // the space before the colon must still parse.
        String id = "a-b_c.d~".repeat(17);
        out = new GameRun().file("config/dalleren.json", "{\"affiliateId\" : \"" + id + "\"}").run("forge", BANNER_CLICK);
        assertTrue(out.contains("open https://dalleren.com/partner/" + id.substring(0, 128) + "\n"), out);
        // A null affiliateId gives the plain site even with other keys present.
        out = new GameRun().file("config/dalleren.json", "{\"affiliateId\": null, \"name\": \"x\"}").run("forge", BANNER_CLICK);
        assertTrue(out.contains("open https://dalleren.com\n"), out);
    }

    @Test
    void commentedTemplateIsWrittenOnTheFirstRender() throws Exception {
        GameRun game = new GameRun().file("config/dalleren.json", "{\"affiliateId\": \"abc\"}");
        // Opening the title screen without rendering must write no template.
        game.run("forge", "title");
        assertFalse(Files.exists(game.dir.resolve("config/shockbytelink.properties")));
        game.run("forge", "title", "render 0 0");
        String template = game.read("config/shockbytelink.properties");
        assertTrue(template.contains("#url=https://dalleren.com/partner/abc\n"), template);
        assertTrue(template.contains("#title=Get your own Minecraft server\n"), template);
        // The template's lines are commented out, so the affiliate link still opens.
        String out = game.run("forge", BANNER_CLICK);
        assertTrue(out.contains("open https://dalleren.com/partner/abc\n"), out);
    }
}
