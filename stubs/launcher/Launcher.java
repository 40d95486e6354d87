// Stand-in for the game's launcher and main loop (Minecraft with its loaders): starts the mod as the
// chosen loader does, then runs screens from commands read on standard input, one a line.
package launcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.dalleren.shockbytelink.DallerenLinkForge;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

public final class Launcher {
    private final String loader;
    private Screen screen;

    private Launcher(String loader) {
        this.loader = loader;
    }

    public static void main(String[] args) throws Exception {
        String loader = args.length > 0 ? args[0] : "";
        switch (loader) {
            case "forge" -> {
                FMLEnvironment.dist = Dist.CLIENT;
                new DallerenLinkForge();
            }
            case "neoforge1204" -> new com.dalleren.shockbytelink.legacy.neoforge1204.DallerenLinkNeoForge();
            case "neoforge1215" -> new com.dalleren.shockbytelink.legacy.neoforge1215.DallerenLinkNeoForge();
            case "fabric" -> {
                launcher.fabric.FabricLauncher.launch();
                return;
            }
            default -> {
                System.err.println("usage: forge | fabric | neoforge1204 | neoforge1215");
                System.exit(2);
            }
        }
        loop(loader);
    }

    /** Reads commands until standard input ends. Under Fabric the stand-in loader calls it. */
    public static void loop(String loader) throws IOException {
        Launcher game = new Launcher(loader);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            try {
                game.command(a);
            } catch (RuntimeException e) {
                System.out.println("error: " + line.trim() + ": " + e);
            }
        }
    }

    private void command(String[] a) {
        Window window = Minecraft.getInstance().getWindow();
        switch (a[0]) {
            case "" -> { }
            case "size" -> {
                window.guiScaledWidth = Integer.parseInt(a[1]);
                window.guiScaledHeight = Integer.parseInt(a[2]);
                if (screen != null) {
                    open(screen);
                }
            }
            case "title" -> open(new TitleScreen());
            case "multiplayer" -> open(new JoinMultiplayerScreen());
            case "render" -> render(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
            case "click" -> click(Integer.parseInt(a[1]), Integer.parseInt(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0);
            default -> System.out.println("error: unknown command " + a[0]);
        }
    }

    /** Opens a screen, or rebuilds it after a resize: its own init, then the loader's event. */
    private void open(Screen next) {
        Window window = Minecraft.getInstance().getWindow();
        screen = next;
        screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        switch (loader) {
            // Only Init.Post is posted; Forge also posts ScreenEvent.Init.Pre before a screen's
            // own init.
            case "forge" -> ScreenEvent.Init.Post.BUS.post(new ScreenEvent.Init.Post(screen));
            case "fabric" -> { }
            default -> NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ScreenEvent.Init.Post(screen));
        }
    }

    private void render(int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        // Only the Fabric run makes the window and polls it, and only on render commands, whereas
        // the game does so for every loader.
        if (loader.equals("fabric")) {
            // The game polls window events once a frame.
            Minecraft.getInstance().getWindow().handle();
            GLFW.glfwPollEvents();
        }
        // The partial tick is fixed at 0; the game passes the fraction of a tick since the last
        // one.
        current().renderWithTooltipAndSubtitles(graphics, x, y, 0.0F);
        switch (loader) {
            case "forge" -> ScreenEvent.Render.Post.BUS.post(new ScreenEvent.Render.Post(screen, graphics, x, y));
            case "fabric" -> { }
            default -> NeoForge.EVENT_BUS.post(
                    new net.neoforged.neoforge.client.event.ScreenEvent.Render.Post(screen, graphics, x, y));
        }
    }

    private void click(int x, int y, int button) {
        boolean cancelled = switch (loader) {
            case "forge" -> ScreenEvent.MouseButtonPressed.Pre.BUS.post(
                    new ScreenEvent.MouseButtonPressed.Pre(current(), x, y, button));
            case "fabric" -> false;
            default -> NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ScreenEvent.MouseButtonPressed.Pre(
                    current(), x, y, button)).isCanceled();
        };
        if (!cancelled) {
            current().mouseClicked(new MouseButtonEvent(x, y, button), false);
        }
    }

    private Screen current() {
        if (screen == null) {
            throw new IllegalStateException("no screen is open");
        }
        return screen;
    }
}
