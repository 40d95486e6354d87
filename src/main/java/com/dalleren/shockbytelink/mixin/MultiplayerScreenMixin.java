/*
 * Hooks the multiplayer server-list screen so that, once its own init has run, the overlay
 * repositions the list using the screen's height.
 */
package com.dalleren.shockbytelink.mixin;

import com.dalleren.shockbytelink.MultiplayerOverlay;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(JoinMultiplayerScreen.class)
public abstract class MultiplayerScreenMixin {
    /**
     * TAIL injection runs after vanilla init has built its widgets, so init's own layout cannot
     * overwrite the repositioning.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void shockbytelink$init(CallbackInfo info) {
        MultiplayerOverlay.positionList((Screen) (Object) this, ((Screen) (Object) this).height);
    }
}
