/*
 * Adds the TitleScreenOverlay to the title screen. After each render it draws the overlay, and
 * before the screen processes a mouse click it offers the click to the overlay. Both calls pass
 * the GUI-scaled screen width, so drawing and hit-testing use the same horizontal layout.
 */
package com.dalleren.shockbytelink.mixin;

import com.dalleren.shockbytelink.TitleScreenOverlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Priority 2000 is above the Mixin default of 1000.
 */
@Mixin(value = TitleScreen.class, priority = 2000)
abstract class TitleScreenMixin {

    @Inject(method = "render", at = @At("TAIL"))
    private void shockbytelink$render(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        TitleScreenOverlay.render(guiGraphics, guiGraphics.guiWidth());
    }

    /**
     * Runs at HEAD so the overlay sees the click before any vanilla button does.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void shockbytelink$mouseClicked(MouseButtonEvent mouseButtonEvent, boolean shouldUpdateNarration, CallbackInfoReturnable<Boolean> cir) {
        if (TitleScreenOverlay.handleClick(mouseButtonEvent, currentScreenWidth())) {
            // Setting a return value on a cancellable injection cancels the original method, so a
            // click the overlay handles never reaches the title screen's widgets.
            cir.setReturnValue(true);
        }
    }

    /**
     * The click hook has no graphics object, so the width is read from the window's GUI-scaled
     * size instead.
     */
    private static int currentScreenWidth() {
        return Minecraft.getInstance().getWindow().getGuiScaledWidth();
    }
}
