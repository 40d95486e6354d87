package com.dalleren.shockbytelink;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared constant values. The URL constants are the defaults -
 * see {@link DallerenConfig} for how they can be overridden per install.
 */
public final class Constants {

    /** Internal mod ID. Namespace for assets under assets/shockbytelink/. */
    public static final String MOD_ID = "shockbytelink";

    /** Human-readable mod name used in logs. */
    public static final String MOD_NAME = "Dalleren Link";

    /** Default URL, also the config fallback. */
    public static final String DALLEREN_URL = "https://dalleren.com";

    /** Default affiliate base. Tracked links append the partner ID. */
    public static final String DALLEREN_PARTNER_URL = "https://dalleren.com/partner/";

    /** Mod logger. */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    /**
     * The class only holds static constants, so the private constructor stops anyone creating an
     * instance of it.
     */
    private Constants() {}
}
