// Stand-in for the utilities of older game versions (Minecraft), at their old place.
package net.minecraft;

public final class Util {
    private Util() {}

    public static net.minecraft.util.Util.Platform getPlatform() {
        return net.minecraft.util.Util.getPlatform();
    }
}
