package com.dalleren.shockbytelink;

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
 * Resolves the URL, title and subtitle shown by the overlays.
 *
 * <p>Defaults ship inside the mod (a jar-bundled {@code shockbytelink.properties})
 * and can be overridden per-install from a copy in the game's config directory.
 *
 * <p>Merge order (later wins): jar defaults, then config-dir overrides. When no
 * usable URL is configured, an affiliate id from the legacy {@code dalleren.json}
 * is used to build a partner link (accepted only if it is a plain token).
 *
 * <p>Properties are read lazily, once, on first use.
 */
public final class DallerenConfig {
    public static final String DEFAULT_URL = Constants.DALLEREN_URL;
    public static final String DEFAULT_TITLE = "Get your own Minecraft server";
    public static final String DEFAULT_SUBTITLE = "Click to get started at dalleren.com";

    private static final String PARTNER_BASE = Constants.DALLEREN_PARTNER_URL;
    private static final String RESOURCE = "/shockbytelink.properties";
    private static final String FILE_NAME = "shockbytelink.properties";
    private static final String LEGACY_JSON = "dalleren.json";
    private static final int MAX_URL_LEN = 2000;

    private static Properties loaded;
    /**
     * An empty string is cached too, so a missing or rejected id is read only once per run.
     */
    private static String legacyAffiliate; // null = not read yet

    private DallerenConfig() {}

    /** The link opened on click: explicit URL, else affiliate link, else default. */
    public static String linkUrl() {
        String url = get("url");
        if (isUsableUrl(url)) return url;
        String id = affiliateId();
        // With id "abc" the result is PARTNER_BASE + "abc". The explicit url key always wins over
        // the affiliate id.
        return id.isEmpty() ? DEFAULT_URL : PARTNER_BASE + id;
    }

    /** Affiliate ID from the legacy config, or "" when absent/unsafe. */
    public static String affiliateId() {
        if (legacyAffiliate == null) legacyAffiliate = readLegacyAffiliate();
        return legacyAffiliate;
    }

    public static String title() {
        String v = get("title");
        // A value that is empty after trimming falls back to the built-in default.
        return (v == null || v.isEmpty()) ? DEFAULT_TITLE : v;
    }

    public static String subtitle() {
        String v = get("subtitle");
        return (v == null || v.isEmpty()) ? DEFAULT_SUBTITLE : v;
    }

    /**
     * Synchronized so the first load runs once even with concurrent callers. Later edits to the
     * file are not seen until restart.
     */
    private static synchronized String get(String key) {
        if (loaded == null) loaded = load();
        String v = loaded.getProperty(key);
        return v == null ? null : v.trim();
    }

    private static Properties load() {
        Properties props = new Properties();
        try (InputStream in = DallerenConfig.class.getResourceAsStream(RESOURCE)) {
            if (in != null) {
                // Read as UTF-8; Properties.load(InputStream) would decode as ISO-8859-1.
                props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (Throwable ignored) {
            // A read that fails partway is discarded, so no half-loaded defaults remain.
            props.clear();
        }
        // Config-dir override, when one exists.
        try {
            Path path = configDir().resolve(FILE_NAME);
            if (Files.isReadable(path)) {
                Properties override = new Properties();
                try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                    override.load(reader);
                }
                // Overrides are merged only after the whole file parsed, so a broken override file
                // leaves the jar defaults intact.
                props.putAll(override);
            }
        } catch (Throwable ignored) {
            // Defaults stand.
        }
        return props;
    }

    /**
     * Reads the {@code affiliateId} string field from the legacy JSON config
     * with a minimal field scan.
     */
    private static String readLegacyAffiliate() {
        try {
            Path path = configDir().resolve(LEGACY_JSON);
            if (!Files.isReadable(path)) return "";
            String json = Files.readString(path, StandardCharsets.UTF_8);
            // Takes the first occurrence of the key, then the quoted string right after its colon.
            // Example: {"affiliateId": "abc"} gives "abc".
            int k = json.indexOf("\"affiliateId\"");
            if (k < 0) return "";
            int colon = json.indexOf(':', k);
            int q1 = json.indexOf('"', colon + 1);
            int q2 = json.indexOf('"', q1 + 1);
            // A missing colon or quote returns "" instead of a substring error, and so does a
            // value that is not a string (a number or null), so a later field is never read.
            if (colon < 0 || q1 < 0 || q2 < 0 || !json.substring(colon + 1, q1).isBlank()) return "";
            return sanitize(json.substring(q1 + 1, q2));
        } catch (Throwable ignored) {
            return "";
        }
    }

    /** Affiliate IDs are plain tokens; anything else (URLs, placeholders) is dropped. */
    private static String sanitize(String raw) {
        StringBuilder sb = new StringBuilder();
        // Input is capped at 128 characters; anything longer is truncated, not rejected.
        for (int i = 0; i < raw.length() && sb.length() < 128; i++) {
            char c = raw.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.' || c == '~';
            if (!ok) return "";
            sb.append(c);
        }
        return sb.toString();
    }

    /** Loader-neutral: try each loader's config-dir accessor, fall back to ./config. */
    private static Path configDir() {
        // Fabric: net.fabricmc.loader.api.FabricLoader.getConfigDir()
        try {
            // Reflection keeps this shared code free of a compile-time dependency on any loader.
            // Each missing loader just falls through.
            Class<?> loader = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object inst = loader.getMethod("getInstance").invoke(null);
            Object dir = loader.getMethod("getConfigDir").invoke(inst);
            if (dir instanceof Path p) return p;
        } catch (Throwable ignored) {
        }
        // NeoForge and Forge: FMLPaths.CONFIGDIR.get()
        for (String className : new String[] {
                "net.neoforged.fml.loading.FMLPaths",
                "net.minecraftforge.fml.loading.FMLPaths"}) {
            try {
                Class<?> fmlPaths = Class.forName(className);
                @SuppressWarnings({"rawtypes", "unchecked"})
                Enum configDir = Enum.valueOf(fmlPaths.asSubclass(Enum.class), "CONFIGDIR");
                Object dir = fmlPaths.getMethod("get").invoke(configDir);
                if (dir instanceof Path p) return p;
            } catch (Throwable ignored) {
            }
        }
        // A relative path, resolved against the process working directory.
        return Path.of("config");
    }

    /**
     * Creates a commented override file on first run so config-directory editing is
     * discoverable. Best-effort only.
     */
    public static void ensureExternalConfig() {
        try {
            Path path = configDir().resolve(FILE_NAME);
            // An existing file is never overwritten, so user edits survive.
            if (Files.exists(path)) return;
            Path parent = path.getParent();
            if (parent != null) Files.createDirectories(parent);
            Files.writeString(path, template(), StandardCharsets.UTF_8);
        } catch (Throwable ignored) {
        }
    }

    private static String template() {
        // linkUrl(), title() and subtitle() trigger the first load here, before this file exists.
        // The template therefore shows jar defaults plus any legacy affiliate link. Every line
        // stays '#'-commented, so writing it changes nothing.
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
        if (url == null || url.isEmpty() || url.length() > MAX_URL_LEN) return false;
        String lower = url.toLowerCase(Locale.ROOT);
        if (!(lower.startsWith("https://") || lower.startsWith("http://"))) return false;
        try {
            // URI.create throws IllegalArgumentException on malformed syntax, such as an unescaped
            // space.
            URI.create(url);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
