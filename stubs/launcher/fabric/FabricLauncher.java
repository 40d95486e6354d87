// Stand-in for the Fabric loader (not served here): reads fabric.mod.json, applies the Mixin configs it
// lists with the real Mixin library, loads the game and the mod through a class loader that passes
// every class through Mixin's transformer, calls the client entry points, then runs the game loop.
package launcher.fabric;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class FabricLauncher {
    /** Shared with the launch: the JDK, Mixin and its libraries, LWJGL (natives load once), slf4j, this loader. */
    private static final String[] PARENT_FIRST = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.spongepowered.", "org.objectweb.asm.", "com.google.", "org.lwjgl.", "org.slf4j.", "launcher.fabric."};
    static final ClassLoader PARENT = FabricLauncher.class.getClassLoader();
    static final ClassLoader GAME = new GameClassLoader();
    private static IMixinTransformer transformer;

    private FabricLauncher() {}

    public static void launch() throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = new JsonParser().parse(reader).getAsJsonObject();
        }
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        StandInMixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        transformer = StandInMixinService.transformers.createTransformer();

        Thread.currentThread().setContextClassLoader(GAME);
        for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = GAME.loadClass(entry.getAsString());
            type.getMethod("onInitializeClient").invoke(type.getDeclaredConstructor().newInstance());
        }
        GAME.loadClass("launcher.Launcher").getMethod("loop", String.class).invoke(null, "fabric");
    }

    /** The class file of a slashed name from the launch class path, or null. */
    static byte[] classBytes(String internalName) {
        try (InputStream in = PARENT.getResourceAsStream(internalName + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** Child-first for the game and the mod, so Mixin transforms them as they load. */
    private static final class GameClassLoader extends ClassLoader {
        GameClassLoader() {
            super("game", PARENT);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            for (String prefix : PARENT_FIRST) {
                if (name.startsWith(prefix)) {
                    return super.loadClass(name, resolve);
                }
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> type = findLoadedClass(name);
                if (type == null) {
                    byte[] bytes = classBytes(name.replace('.', '/'));
                    if (bytes == null) {
                        throw new ClassNotFoundException(name);
                    }
                    bytes = transformer.transformClassBytes(name, name, bytes);
                    type = defineClass(name, bytes, 0, bytes.length);
                }
                if (resolve) {
                    resolveClass(type);
                }
                return type;
            }
        }
    }
}
