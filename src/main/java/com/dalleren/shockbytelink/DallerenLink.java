package com.dalleren.shockbytelink;

/**
 * Loader-neutral entry point. Each loader module calls {@link #init(String)}.
 */
public final class DallerenLink {

    private DallerenLink() {}

    /**
     * Called once per loader during init.
     *
     * @param loaderName short loader name, e.g. "Forge"
     */
    public static void init(String loaderName) {
        // Only logs, so calling it again just logs another line.
        Constants.LOG.info("{} initialized on {}", Constants.MOD_NAME, loaderName);
    }
}
