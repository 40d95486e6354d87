/*
 * Mod construction registers a TitleScreenOverlayHandler on the NeoForge event bus, which carries
 * the mod's screen hooks.
 */
package com.dalleren.shockbytelink.legacy.neoforge1204;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/**
 * NeoForge entry point.
 */
@Mod(Constants.MOD_ID)
public final class DallerenLinkNeoForge {
    public DallerenLinkNeoForge() {
        NeoForge.EVENT_BUS.register(new TitleScreenOverlayHandler());
    }
}
