/*
 * Checks that the Forge entry point, built on a dedicated server, lets a left click at 405,10 on
 * the title screen pass uncancelled.
 */
package com.dalleren.shockbytelink;

import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.junit.jupiter.api.Test;

class ForgeRunTest {
    @Test
    void dedicatedServerRegistersNoScreenListener() {
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        new DallerenLinkForge();
        TitleScreen screen = new TitleScreen();
        screen.init(427, 240);
        // 405,10 is where a client run opens the link from the logo (ScreenRunsTest); false means
        // no listener cancelled the click.
        assertFalse(ScreenEvent.MouseButtonPressed.Pre.BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, 405, 10, 0)));
    }
}
