package com.dalleren.shockbytelink.legacy.neoforge1204;

/**
 * Shared mod identity for the loader-specific entry points.
 */
public final class Constants {
    /**
     * Also the texture namespace for DallerenLogo.TEXTURE, so assets must live under the matching
     * assets folder.
     */
    public static final String MOD_ID = "shockbytelink";
    public static final String DALLEREN_URL = "https://dalleren.com";

    private Constants() {
    }
}
