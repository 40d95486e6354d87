package com.dalleren.shockbytelink.legacy.neoforge1215;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Loads the banner / logo click target and banner texts from {@code dalleren.json}.
 *
 * <p>The shared {@code dalleren.json} is bundled on the classpath at {@value #RESOURCE}, and a copy is
 * written to the platform config directory when missing so creators can edit it. Both layers use a fixed
 * top-level schema:
 * <pre>
 *   { "affiliateId": "your-id", "bannerTitle": "...", "bannerSubtitle": "..." }
 * </pre>
 * Values from the editable file are applied on top of the bundled ones. The target is
 * {@link #PARTNER_URL} followed by the id when an id is set, otherwise {@link #BASE_URL}.
 *
 * <p>The banner title and subtitle fall back to {@link #DEFAULT_TITLE} and {@link #DEFAULT_SUBTITLE} when
 * unset. A sanitized id is restricted to letters, digits, {@code -}, {@code _}, {@code .} and {@code ~},
 * so it can only extend the path after {@link #PARTNER_URL}.
 */
public final class DallerenConfig {

    public static final String BASE_URL = Constants.DALLEREN_URL;
    /**
     * Ends in a slash so the id forms the next path segment: id "abc" gives BASE_URL +
     * "/partner/abc".
     */
    public static final String PARTNER_URL = BASE_URL + "/partner/";
    public static final String DEFAULT_TITLE = "Get your own Minecraft server";
    public static final String DEFAULT_SUBTITLE = "Click to get started at hosting.example";

    private static final String DIR_NAME = "config";
    private static final String FILE_NAME = "dalleren.json";
    private static final String RESOURCE = "/dalleren.json";
    private static final String KEY_ID = "affiliateId";
    private static final String KEY_TITLE = "bannerTitle";
    private static final String KEY_SUB = "bannerSubtitle";
    /**
     * Ids longer than this are dropped entirely, not truncated.
     */
    private static final int MAX_ID_LEN = 64;

    /**
     * Empty strings mean unset and the accessors substitute defaults. These fields are written
     * only inside the synchronized ensure().
     */
    private static boolean loaded;
    private static String affiliateId = "";
    private static String bannerTitle = "";
    private static String bannerSubtitle = "";

    private DallerenConfig() {}

    /** Forces the config to be loaded and, on a fresh install, written to disk. */
    public static void init() {
        ensure();
    }

    /** The sanitized affiliate id, or an empty string when unset. */
    public static String affiliateId() {
        ensure();
        return affiliateId;
    }

    /** The URL the banner opens when clicked. */
    public static String linkUrl() {
        ensure();
        return affiliateId.isEmpty() ? BASE_URL : PARTNER_URL + affiliateId;
    }

    /** The banner title, or {@link #DEFAULT_TITLE} when unset. */
    public static String title() {
        ensure();
        return bannerTitle.isEmpty() ? DEFAULT_TITLE : bannerTitle;
    }

    /** The banner subtitle, or {@link #DEFAULT_SUBTITLE} when unset. */
    public static String subtitle() {
        ensure();
        return bannerSubtitle.isEmpty() ? DEFAULT_SUBTITLE : bannerSubtitle;
    }

    /**
     * Lazy one-time load: apply the bundled shared {@code dalleren.json}, then any editable config-dir
     * copy on top, and write the editable copy if it is not readable. Every step is try/caught, so a
     * failure here never breaks the game.
     */
    private static synchronized void ensure() {
        if (loaded) {
            return;
        }
        // Set before loading, so a failure part-way is never retried and later calls keep whatever
        // was already applied.
        loaded = true;
        try {
            // Bundled values go first. Keys present in the editable file then override them, and
            // absent keys keep the bundled value.
            apply(readResource());
            Path path = configFile();
            if (Files.isReadable(path)) {
                apply(Files.readString(path, StandardCharsets.UTF_8));
            } else {
                // apply() has already run, so the written file carries the bundled id.
                writeDefault(path);
            }
        } catch (Throwable ignored) {
            // Keep whatever was loaded so far — the base link still works.
        }
    }

    /** The bundled shared config, or {@code null} if it cannot be read. */
    private static String readResource() {
        try (InputStream in = DallerenConfig.class.getResourceAsStream(RESOURCE)) {
            // A missing resource yields null, which apply() treats as nothing to load.
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Throwable broad) {
            return null;
        }
    }

    /** Reads the keys out of a {@code dalleren.json} payload, leaving any key that is absent untouched. */
    private static void apply(String json) {
        if (json == null) {
            return;
        }
        // A null result (key absent or not a string) keeps the previous value. An empty string
        // clears it, which the accessors read as unset.
        String id = field(json, KEY_ID);
        if (id != null) {
            affiliateId = sanitize(id);
        }
        String title = field(json, KEY_TITLE);
        if (title != null) {
            bannerTitle = title.trim();
        }
        String sub = field(json, KEY_SUB);
        if (sub != null) {
            bannerSubtitle = sub.trim();
        }
    }

    /**
     * Extracts a simple string field ({@code "key": "value"}) from JSON text, honouring {@code \}-escapes
     * (the escaped character is kept literally). Sufficient for the fixed, single-level
     * {@code dalleren.json} schema — no JSON library needed.
     */
    private static String field(String json, String key) {
        String quoted = "\"" + key + "\"";
        // Only the first occurrence of the quoted key is used.
        int k = json.indexOf(quoted);
        if (k < 0) {
            return null;
        }
        int colon = json.indexOf(':', k + quoted.length());
        if (colon < 0) {
            return null;
        }
        int i = colon + 1;
        while (i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        // Non-string values such as numbers, null or objects return null, so the key counts as
        // absent.
        if (i >= json.length() || json.charAt(i) != '"') {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (i++; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '\\' && i + 1 < json.length()) {
                i++;
                out.append(json.charAt(i));
            } else if (c == '"') {
                break;
            } else {
                out.append(c);
            }
        }
        // An unterminated string returns everything up to the end of the text.
        return out.toString();
    }

    /**
     * Restricts the affiliate id to a safe, length-capped path segment. Anything containing a character
     * other than letters, digits, {@code -}, {@code _}, {@code .} and {@code ~} (space, {@code /},
     * {@code :}, {@code ?}, {@code #}, {@code %}, …) is rejected wholesale, as is an over-long id.
     */
    private static String sanitize(String raw) {
        // Trimming happens before the length and character checks, so " abc " is accepted as
        // "abc".
        String id = raw.trim();
        if (id.isEmpty()) {
            return "";
        }
        if (id.length() > MAX_ID_LEN) {
            warn("affiliate id is longer than " + MAX_ID_LEN + " characters; ignoring it");
            return "";
        }
        // ASCII ranges only, so accented letters are rejected.
        for (int i = 0; i < id.length(); i++) {
            char c = id.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z')
                    || (c >= 'A' && c <= 'Z')
                    || (c >= '0' && c <= '9')
                    || c == '-'
                    || c == '_'
                    || c == '.'
                    || c == '~';
            if (!ok) {
                warn("ignoring affiliate id containing unsupported character '" + c
                        + "'; only letters, digits, '-', '_', '.' and '~' are allowed");
                return "";
            }
        }
        return id;
    }

    /** Writes a default file so the creator has something to fill in. */
    private static void writeDefault(Path path) {
        try {
            Path parent = path.getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            // Only the id key is written; title and subtitle keep their bundled or default values.
            // The id is already sanitized, so it holds no quote or backslash and needs no escaping
            // here.
            String content = "{" + System.lineSeparator()
                    + "  \"" + KEY_ID + "\": \"" + affiliateId + "\"" + System.lineSeparator()
                    + "}" + System.lineSeparator();
            Files.writeString(path, content, StandardCharsets.UTF_8);
        } catch (Throwable ignored) {
            // Fine: the mod works with no editable file.
        }
    }

    private static Path configFile() {
        return configDir().resolve(FILE_NAME);
    }

    /** Resolves the loader config directory, trying Fabric, then NeoForge, then Forge, then a relative fallback. */
    private static Path configDir() {
        try {
            // Reflection keeps this class free of compile-time loader dependencies, so it links on
            // any loader.
            Class<?> fabricLoader = Class.forName("net.fabricmc.loader.api.FabricLoader");
            Object instance = fabricLoader.getMethod("getInstance").invoke(null);
            Object dir = fabricLoader.getMethod("getConfigDir").invoke(instance);
            if (dir instanceof Path path) {
                return path;
            }
        } catch (Throwable ignored) {
            // Not running on Fabric Loader.
        }
        for (String fml : new String[] {"net.neoforged.fml.loading.FMLPaths", "net.minecraftforge.fml.loading.FMLPaths"}) {
            try {
                Class<?> fmlPaths = Class.forName(fml);
                // CONFIGDIR is an enum constant of FMLPaths, and get() on it returns the directory
                // Path.
                Object configDir = Enum.valueOf(fmlPaths.asSubclass(Enum.class), "CONFIGDIR");
                Object dir = fmlPaths.getMethod("get").invoke(configDir);
                if (dir instanceof Path path) {
                    return path;
                }
            } catch (Throwable ignored) {
                // Try the next loader.
            }
        }
        // Resolved against the process working directory, giving config/dalleren.json.
        return Path.of(DIR_NAME);
    }

    private static void warn(String message) {
        try {
            System.err.println("[HostLink] " + message);
        } catch (Throwable ignored) {
        }
    }
}
