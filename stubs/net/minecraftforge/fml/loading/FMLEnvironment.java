// Stand-in for Forge's environment facts (the Forge loader is not served here): the side the game
// runs on, set by the launcher at start.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist;

    private FMLEnvironment() {}
}
