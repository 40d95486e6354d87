package com.dalleren.shockbytelink.legacy.neoforge1215;

import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/** Mod entry point on NeoForge. */
@Mod(Constants.MOD_ID)
public final class DallerenLinkNeoForge {

    public DallerenLinkNeoForge() {
        // Load and, on a fresh install, write the editable config.
        DallerenConfig.init();
        // Registered as an instance because the handler's @SubscribeEvent methods are non-static.
        NeoForge.EVENT_BUS.register(new TitleScreenOverlayHandler());
    }
}
