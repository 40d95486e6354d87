/*
 * Fabric client entry point that hands startup to the shared initialiser, naming the platform.
 */
package com.dalleren.shockbytelink;

import net.fabricmc.api.ClientModInitializer;

public final class DallerenLinkFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        DallerenLink.init("Fabric");
    }
}
