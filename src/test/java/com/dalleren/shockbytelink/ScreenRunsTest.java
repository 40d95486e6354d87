/*
 * Runs the loader builds at the default 427x240 and checks the start-up log, the title-screen logo
 * and which clicks it takes, and the Multiplayer banner and its click at full and at too short a
 * height.
 */
package com.dalleren.shockbytelink;

import static launcher.GameRun.banner;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import launcher.GameRun;

/** Each loader's run: the start, the logo and the banner, at the default 427x240. */
class ScreenRunsTest {
    @ParameterizedTest
    @CsvSource({"forge, Forge", "fabric, Fabric"})
    void logsThatItInitialized(String loader, String name) throws Exception {
        String out = new GameRun().run(loader);
        assertTrue(out.contains("Dalleren Link initialized on " + name), out);
    }

    @ParameterizedTest
    @CsvSource({
        "forge, shockbytelink:dynamic/gui/dalleren-logo, https://dalleren.com",
        "fabric, shockbytelink:dynamic/gui/dalleren-logo, https://dalleren.com",
        "neoforge1204, shockbytelink:textures/gui/dalleren-logo.png, https://dalleren.com",
        "neoforge1215, shockbytelink:textures/gui/dalleren-logo.png, https://hosting.example"})
    void logoIsDrawnAndTakesOnlyALeftClickOnIt(String loader, String logo, String link) throws Exception {
        // The logo is drawn at 401,8, 18 wide and 20 high: a left click at 405,10 opens the link,
        // while 400,10 is one column left of it and the right button (1) at 405,10 is refused, so
        // both reach the screen.
        String out = new GameRun().run(loader, "title", "render 0 0", "click 405 10", "click 400 10", "click 405 10 1");
        assertTrue(out.contains("blit " + logo + " 401 8 18 20\nopen " + link + "\n"
                + "screen click 400 10 0\nscreen click 405 10 1\n"), out);
    }

    /** Under Fabric the banner's click is polled: FabricRunTest. */
    @ParameterizedTest
    @CsvSource({
        "forge, shockbytelink:dynamic/gui/dalleren-logo, https://dalleren.com, dalleren.com",
        "neoforge1204, shockbytelink:textures/gui/dalleren-logo.png, https://dalleren.com, dalleren.com",
        "neoforge1215, shockbytelink:textures/gui/dalleren-logo.png, https://hosting.example, hosting.example"})
    void bannerMovesTheListAndTakesItsClickUnlessTheWindowIsTooShort(String loader, String logo, String link,
            String site) throws Exception {
        // At 427x240 the click at 60,40 hits the banner and opens the link; at 427x150 the list is
        // at 32 86 instead of 64 176 and the same click goes to the screen.
        String out = new GameRun().run(loader, "multiplayer", "render 60 40", "click 60 40",
                "size 427 150", "render 60 40", "click 60 40");
        assertTrue(out.contains(banner(logo, "Get your own Minecraft server", "Click to get started at " + site)
                + "open " + link + "\nlist 32 86\nscreen click 60 40 0\n"), out);
    }
}
