package com.dalleren.shockbytelink;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Loader adapter for Forge: initializes the mod and, on the client, registers
 * the screen listeners that draw the overlays and handle their clicks.
 */
@Mod(Constants.MOD_ID)
public final class DallerenLinkForge {
    public DallerenLinkForge() {
        DallerenLink.init("Forge");
        registerClientListeners();
    }

    private static void registerClientListeners() {
        // Bail out before touching any client-only class, so a dedicated server never loads them.
        if (!FMLEnvironment.dist.isClient()) {
            // Screen events and GUI classes only exist on the client.
            return;
        }
        // Must run before any render. Otherwise both polling and this click event could open the
        // link for one press.
        MultiplayerOverlay.useClickEvents();

        // Init.Post fires whenever the screen (re)builds its widgets.
        ScreenEvent.Init.Post.BUS.addListener(e -> {
            Screen s = e.getScreen();
            if (s instanceof JoinMultiplayerScreen) {
                // Re-running on each rebuild, such as a resize, reapplies the offset to the
                // freshly built list. s.height is the scaled height.
                MultiplayerOverlay.positionList(s, s.height);
            }
        });

        // Drawing uses the graphics context's GUI width.
        ScreenEvent.Render.Post.BUS.addListener(e -> {
            Screen s = e.getScreen();
            if (s instanceof TitleScreen) {
                // The title screen logo is drawn after the screen itself, so it stays on top.
                TitleScreenOverlay.render(e.getGuiGraphics(), e.getGuiGraphics().guiWidth());
            } else if (s instanceof JoinMultiplayerScreen) {
                MultiplayerOverlay.render(e.getGuiGraphics(), e.getGuiGraphics().guiWidth(),
                        e.getMouseX(), e.getMouseY());
            }
        });

        // Returning true cancels the click so the screen does not also handle it.
        ScreenEvent.MouseButtonPressed.Pre.BUS.addListener(e -> {
            Screen s = e.getScreen();
            int w = s.width;
            if (s instanceof TitleScreen) {
                return TitleScreenOverlay.handleClick(e.getMouseX(), e.getMouseY(), e.getButton(), w);
            }
            if (s instanceof JoinMultiplayerScreen) {
                return MultiplayerOverlay.handleClick(e.getMouseX(), e.getMouseY(), e.getButton(), w);
            }
            return false;
        });
    }
}
