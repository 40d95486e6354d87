/*
 * Checks the settings of the NeoForge 1.21.5 build from dalleren.json: affiliateId, bannerTitle
 * and bannerSubtitle, JSON escapes, the bundled file in jar/, the file written on a fresh start,
 * and the rejection of an unsafe or long ID.
 */
package com.dalleren.shockbytelink.legacy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import launcher.GameRun;

/** The settings the 1.21.5 build reads and their rules; its logo and banner: ScreenRunsTest. */
class NeoForge1215RunTest {
    private static final String[] BANNER_CLICK = {"multiplayer", "render 60 40", "click 60 40"};

    @Test
    void configFileSetsTheLinkAndTextsAndAFreshStartWritesIt() throws Exception {
        // The escapes decode to Say "hi" \o/ and the ID " abc " is trimmed to abc in the link.
        String out = new GameRun().file("config/dalleren.json",
                "{\"affiliateId\": \" abc \", \"bannerTitle\": \"Say \\\"hi\\\" \\\\o/\", \"bannerSubtitle\": \"Sub\"}")
                .run("neoforge1215", BANNER_CLICK);
        assertTrue(out.contains("text \"Say \"hi\" \\o/\" 95 37 ffffffff\ntext \"Sub\" 95 48"), out);
        assertTrue(out.contains("open https://hosting.example/partner/abc\n"), out);
        GameRun game = new GameRun();
        // With no commands and no files, start-up alone writes dalleren.json with an empty
        // affiliateId.
        game.run("neoforge1215");
        assertEquals("{\n  \"affiliateId\": \"\"\n}\n", game.read("config/dalleren.json"));
    }

    @Test
    void configFileGoesOverTheBundledOneAndNonStringValuesAreIgnored() throws Exception {
        // GameRun puts jar/ first on the class path, so this file stands for the one bundled in
        // the mod.
        GameRun game = new GameRun().file("jar/dalleren.json", "{\"affiliateId\": \"bundled\", \"bannerTitle\": \"B\"}");
        game.run("neoforge1215");
        assertTrue(game.read("config/dalleren.json").contains("\"affiliateId\": \"bundled\""));
        // 42 and null are not strings: the ID stays the bundled one and the subtitle its default,
        // while the title C applies.
        String out = game.file("config/dalleren.json", "{\"affiliateId\": 42, \"bannerTitle\": \"C\", \"bannerSubtitle\": null}")
                .run("neoforge1215", BANNER_CLICK);
        assertTrue(out.contains("text \"C\" 95 37 ffffffff\ntext \"Click to get started at hosting.example\" 95 48"), out);
        assertTrue(out.contains("open https://hosting.example/partner/bundled\n"), out);
    }

    @Test
    void unsafeOrLongAffiliateIdIsIgnoredWithAWarning() throws Exception {
        String out = new GameRun().file("config/dalleren.json", "{\"affiliateId\": \"a/b\"}").run("neoforge1215", BANNER_CLICK);
        assertTrue(out.contains("unsupported character '/'"), out);
        assertTrue(out.contains("open https://hosting.example\n"), out);
        // 65 is one over this build's 64-character limit; the ID is dropped, not cut.
        out = new GameRun().file("config/dalleren.json", "{\"affiliateId\": \"" + "a".repeat(65) + "\"}")
                .run("neoforge1215", BANNER_CLICK);
        assertTrue(out.contains("longer than 64 characters"), out);
        assertFalse(out.contains("partner"), out);
    }
}
