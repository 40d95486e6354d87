package launcher;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

/** One start of the launcher in a JVM of its own, in a fresh game folder under target/. */
public final class GameRun {
    public final Path dir;

    /** Surefire runs the tests in target/run. */
    public GameRun() throws IOException {
        dir = Files.createTempDirectory(Path.of("").toAbsolutePath(), "game");
    }

    /** The banner at 427x240 under the mouse at 60,40, after the list line. */
    public static String banner(String texture, String title, String subtitle) {
        return """
                list 64 176
                fill 59 32 367 60 e0101722
                fill 59 32 367 33 ff5cc8ff
                fill 59 59 367 60 ff5cc8ff
                fill 59 32 60 60 ff5cc8ff
                fill 366 32 367 60 ff5cc8ff
                blit %s 69 37 16 18
                text "%s" 95 37 ffffffff
                text "%s" 95 48 ffafc6da
                """.formatted(texture, title, subtitle);
    }

    /** Writes a file into the game folder, e.g. config/dalleren.json. */
    public GameRun file(String path, String content) throws IOException {
        Path file = dir.resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, content, StandardCharsets.UTF_8);
        return this;
    }

    public String read(String path) throws IOException {
        return Files.readString(dir.resolve(path), StandardCharsets.UTF_8);
    }

    /**
     * Runs the loader with the commands on standard input, without a display; returns standard output
     * and error. Files in the folder's jar/ come first on the class path, as if bundled in the mod.
     */
    public String run(String loader, String... commands) throws Exception {
        String classPath = dir.resolve("jar") + File.pathSeparator + System.getProperty("java.class.path");
        ProcessBuilder builder = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, "launcher.Launcher", loader);
        builder.environment().remove("DISPLAY");
        Process process = builder.directory(dir.toFile()).redirectErrorStream(true).start();
        process.getOutputStream().write((String.join("\n", commands) + "\n").getBytes(StandardCharsets.UTF_8));
        process.getOutputStream().close();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), out);
        return out;
    }
}
