package com.dalleren.shockbytelink;

import static launcher.GameRun.banner;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

import launcher.GameRun;

class ForgeRunTest {
    @Test
    void logsItsStartAndTheLogoTakesOnlyALeftClickOnIt() throws Exception {
        String out = new GameRun().run("forge", "title", "render 0 0", "click 405 10", "click 400 10", "click 405 10 1");
        assertTrue(out.contains("Dalleren Link initialized on Forge"), out);
        assertTrue(out.contains("blit shockbytelink:dynamic/gui/dalleren-logo 401 8 18 20\n"), out);
        assertTrue(out.contains("open https://dalleren.com\nscreen click 400 10 0\nscreen click 405 10 1\n"), out);
        assertFalse(out.contains("screen click 405 10 0"), out);
    }

    @Test
    void bannerMovesTheListAndTakesItsClickUnlessTheWindowIsTooShort() throws Exception {
        String out = new GameRun().run("forge", "multiplayer", "render 60 40", "click 60 40",
                "size 427 150", "render 60 40", "click 60 40");
        assertTrue(out.contains(banner("shockbytelink:dynamic/gui/dalleren-logo", DallerenConfig.DEFAULT_TITLE,
                DallerenConfig.DEFAULT_SUBTITLE) + "open https://dalleren.com\nlist 32 86\nscreen click 60 40 0\n"), out);
        assertFalse(out.contains("screen click 60 40 0\nopen"), out);
        assertFalse(out.contains("list 32 86\nfill"), out);
    }

    @Test
    void dedicatedServerRegistersNoScreenListener() {
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new DallerenLinkForge();
        TitleScreen screen = new TitleScreen();
        screen.init(427, 240);
        assertFalse(ScreenEvent.MouseButtonPressed.Pre.BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, 405, 10, 0)));
    }
}
