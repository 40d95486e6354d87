package com.dalleren.shockbytelink.legacy.neoforge1204;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

/**
 * Product-owned link settings.
 *
 * Precedence (highest first):
 *   1. {config}/shockbytelink.properties - a commented template is created the first time
 *      the mod draws its GUI elements;
 *   2. the built-in shockbytelink.properties shipped inside the jar.
 *
 * No code dependency on any other dalleren mod exists. If an older dalleren.json contains a
 * plain affiliate id, it is read once as a fallback.
 */
public final class DallerenConfig {
    public static final String DEFAULT_URL = Constants.DALLEREN_URL;
    public static final String DEFAULT_TITLE = "Get your own Minecraft server";
    public static final String DEFAULT_SUBTITLE = "Click to get started at dalleren.com";

    private static final String PARTNER_BASE = "https://dalleren.com/partner/";
    private static final String RESOURCE = "/shockbytelink.properties";
    private static final String FILE_NAME = "shockbytelink.properties";
    private static final String LEGACY_JSON = "dalleren.json";
    private static final int MAX_URL_LEN = 2000;

    private static Properties loaded;
    /**
     * Caches the result, including "", so the legacy file is read at most once per run.
     */
    private static String legacyAffiliate;

    private DallerenConfig() {
    }

    /** Full, ready-to-open URL for the click action. */
    public static String linkUrl() {
        String url = get("url");
        // A usable url setting always wins over the migrated affiliate id.
        if (isUsableUrl(url)) {
            return url;
        }
        String affiliate = affiliateId();
        return affiliate.isEmpty() ? DEFAULT_URL : PARTNER_BASE + affiliate;
    }

    /** Migrated affiliate id, empty when none was found. */
    public static String affiliateId() {
        if (legacyAffiliate == null) {
            legacyAffiliate = readLegacyAffiliate();
        }
        return legacyAffiliate;
    }

    public static String title() {
        String v = get("title");
        return v == null || v.isEmpty() ? DEFAULT_TITLE : v;
    }

    public static String subtitle() {
        String v = get("subtitle");
        return v == null || v.isEmpty() ? DEFAULT_SUBTITLE : v;
    }

    /**
     * Values are loaded once and cached, so later edits to the external file only apply after a
     * restart.
     */
    private static synchronized String get(String key) {
        if (loaded == null) {
            loaded = load();
        }
        String value = loaded.getProperty(key);
        // Trailing whitespace is stripped here, because Properties only strips leading whitespace.
        return value == null ? null : value.trim();
    }

    private static Properties load() {
        Properties merged = new Properties();
        try (InputStream in = DallerenConfig.class.getResourceAsStream(RESOURCE)) {
            if (in != null) {
                merged.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (Throwable ignored) {
            // Drops any partially loaded built-in values so that no half-read file is used.
            merged.clear(); // a malformed built-in never takes the screen down
        }
        try {
            Path external = configDir().resolve(FILE_NAME);
            if (Files.isReadable(external)) {
                Properties overrides = new Properties();
                try (Reader reader = Files.newBufferedReader(external, StandardCharsets.UTF_8)) {
                    // If this load fails, putAll is skipped and only the built-in values stay in
                    // effect.
                    overrides.load(reader);
                }
                // External values override the built-in ones key by key.
                merged.putAll(overrides);
            }
        } catch (Throwable ignored) {
        }
        return merged;
    }

    /**
     * Migration only: pulls the legacy mod's plain affiliate id out of its json.
     * Deliberately NOT a general JSON parser - the value read here is only ever
     * accepted after strict validation, or it is discarded.
     */
    private static String readLegacyAffiliate() {
        try {
            Path legacy = configDir().resolve(LEGACY_JSON);
            if (!Files.isReadable(legacy)) {
                return "";
            }
            String json = Files.readString(legacy, StandardCharsets.UTF_8);
            // The search is plain text: the first occurrence of the quoted key wins, and escaped
            // quotes are not handled.
            int key = json.indexOf("\"affiliateId\"");
            if (key < 0) {
                return "";
            }
            int colon = json.indexOf(':', key);
            int open = json.indexOf('"', colon + 1);
            int close = json.indexOf('"', open + 1);
            // A missing colon gives -1, which makes open search from 0. Checking colon here
            // discards that result. A value that is not a string (a number or null) counts as
            // absent, so a later field is never read in its place.
            if (colon < 0 || open < 0 || close < 0 || !json.substring(colon + 1, open).isBlank()) {
                return "";
            }
            return sanitize(json.substring(open + 1, close));
        } catch (Throwable ignored) {
            return "";
        }
    }

    private static String sanitize(String raw) {
        StringBuilder out = new StringBuilder();
        // Ids longer than 128 characters are cut to 128 rather than rejected.
        for (int i = 0; i < raw.length() && out.length() < 128; i++) {
            char c = raw.charAt(i);
            // Only the RFC 3986 unreserved characters are allowed, so the id can be appended to
            // the partner path without encoding. An empty id yields "", which falls back to
            // DEFAULT_URL.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.' || c == '~') {
                out.append(c);
            } else {
                return ""; // not a plain id - refuse rather than pass a partial value on
            }
        }
        return out.toString();
    }

    private static Path configDir() {
        try {
            // Loaded by reflection so that no loader API is needed at compile time. Fabric is
            // tried first, then NeoForge, then Forge.
            Class<?> fabric = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object instance = fabric.getMethod("getInstance").invoke(null);
            Object dir = fabric.getMethod("getConfigDir").invoke(instance);
            if (dir instanceof Path path) {
                return path;
            }
        } catch (Throwable ignored) {
        }
        for (String className : new String[] {
                "net.neoforged.fml.loading.FMLPaths",
                "net.minecraftforge.fml.loading.FMLPaths"
        }) {
            try {
                Class<?> fmlPaths = Class.forName(className);
                // ClassCastException from a non-enum class is caught below, and the next candidate
                // is tried.
                Enum<?> configDir = Enum.valueOf(fmlPaths.asSubclass(Enum.class), "CONFIGDIR");
                Object dir = fmlPaths.getMethod("get").invoke(configDir);
                if (dir instanceof Path path) {
                    return path;
                }
            } catch (Throwable ignored) {
            }
        }
        // Relative to the process working directory.
        return Path.of("config");
    }

    /**
     * Creates the fully commented external-config template if no file exists yet, so it
     * overrides nothing until a line is uncommented.
     */
    public static void ensureExternalConfig() {
        try {
            Path file = configDir().resolve(FILE_NAME);
            // An existing file is never overwritten, even if it is empty or edited.
            if (Files.exists(file)) {
                return;
            }
            Path parent = file.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            Files.writeString(file, template(), StandardCharsets.UTF_8);
        } catch (Throwable ignored) {
            // The default link still works with no file at all.
        }
    }

    private static String template() {
        return """
                # ---------------------------------------------------------------
                # Dalleren Link - per-install overrides
                # ---------------------------------------------------------------
                # Remove the '#' from a line below to override what is built into
                # the mod jar. Only http:// and https:// links are accepted.
                # Changes take effect after restarting Minecraft.
                # ---------------------------------------------------------------

                # Currently in effect: %s
                #url=%s

                #title=%s
                #subtitle=%s
                """.formatted(linkUrl(), linkUrl(), title(), subtitle());
    }

    private static boolean isUsableUrl(String url) {
        if (url == null || url.isEmpty() || url.length() > MAX_URL_LEN) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        // The scheme check ignores case, but the original string is returned unchanged.
        if (!(lower.startsWith("https://") || lower.startsWith("http://"))) {
            return false;
        }
        try {
            // Rejects malformed syntax with IllegalArgumentException. Relative or host-less URLs
            // that pass the prefix check still count as usable.
            URI.create(url);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }
}
