/*
 * Hooks three NeoForge screen events: after init the Multiplayer server list is moved down, after
 * rendering the logo or banner is drawn over the finished screen, and before a left click reaches
 * the screen a hit on either element opens the configured link. The banner draws and takes clicks
 * only once positionList has succeeded, so onInit must run before onRender and onMousePressed on
 * that screen.
 */
package com.dalleren.shockbytelink.legacy.neoforge1204;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import org.lwjgl.glfw.GLFW;

/** Draws and routes mouse input for the product-owned GUI elements. */
public final class TitleScreenOverlayHandler {
    @SubscribeEvent
    public void onInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        // Only the Multiplayer screen gets its server list moved for the banner.
        if (screen instanceof JoinMultiplayerScreen) {
            // Runs after the screen's own layout, so the list's default position is overwritten.
            DallerenBanner.positionList(screen, screen.width, screen.height);
        }
    }

    @SubscribeEvent
    public void onRender(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (screen instanceof TitleScreen) {
            DallerenLogo.draw(event.getGuiGraphics(), DallerenLogo.screenWidth());
        } else if (screen instanceof JoinMultiplayerScreen) {
            DallerenBanner.render(event.getGuiGraphics(), DallerenLogo.screenWidth(),
                    event.getMouseX(), event.getMouseY());
        }
    }

    @SubscribeEvent
    public void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return;
        }
        Screen screen = event.getScreen();
        int guiWidth = DallerenLogo.screenWidth();
        if (screen instanceof TitleScreen
                && DallerenLogo.contains(event.getMouseX(), event.getMouseY(), guiWidth)) {
            DallerenLogo.open();
            // Cancelling stops the click from also reaching widgets underneath, such as a server
            // entry beneath the banner.
            event.setCanceled(true);
        } else if (screen instanceof JoinMultiplayerScreen
                && DallerenBanner.contains(event.getMouseX(), event.getMouseY(), guiWidth)) {
            DallerenLogo.open();
            event.setCanceled(true);
        }
    }
}
