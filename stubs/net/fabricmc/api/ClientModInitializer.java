// Stand-in for the Fabric loader's client entry point type (the Fabric loader is not served here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
