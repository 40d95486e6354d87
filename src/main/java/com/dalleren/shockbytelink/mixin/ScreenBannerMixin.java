/*
 * Draws the overlay from MultiplayerOverlay on top of the multiplayer server-list screen. It does
 * this by hooking the shared Screen render path and checking the runtime screen type.
 */
package com.dalleren.shockbytelink.mixin;

import com.dalleren.shockbytelink.MultiplayerOverlay;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public abstract class ScreenBannerMixin {

    /**
     * Injecting at TAIL runs after the screen, tooltips and subtitles have drawn, so the banner is
     * painted over them.
     */
    @Inject(method = "renderWithTooltipAndSubtitles", at = @At("TAIL"))
    private void shockbytelink$banner(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick, CallbackInfo info) {
        // At runtime this mixin is the Screen itself; only draw on the multiplayer screen
        if ((Object) this instanceof JoinMultiplayerScreen) {
            // The GUI-scaled width comes from the graphics object, so the overlay is laid out for
            // the current scale.
            MultiplayerOverlay.render(graphics, graphics.guiWidth(), mouseX, mouseY);
        }
    }
}
