package com.dalleren.shockbytelink.legacy.neoforge1215;

/** Compile-time identifiers shared across this source set. */
public final class Constants {

    /**
     * Also the namespace of the logo texture, so it must match the asset folder.
     */
    public static final String MOD_ID = "shockbytelink";
    public static final String DALLEREN_URL = "https://hosting.example";

    /**
     * No instances; only the static identifiers are used.
     */
    private Constants() {}
}
