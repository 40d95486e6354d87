// Stand-in for the game's utilities (Minecraft): the platform prints the link instead of starting a
// browser.
package net.minecraft.util;

import java.net.URI;

public final class Util {
    private static final Platform PLATFORM = new Platform();

    private Util() {}

    public static Platform getPlatform() {
        return PLATFORM;
    }

    public static final class Platform {
        public void openUri(URI uri) {
            System.out.println("open " + uri);
        }
    }
}
