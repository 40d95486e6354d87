package com.dalleren.shockbytelink;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.net.URI;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

import org.lwjgl.glfw.GLFW;

/**
 * The small 18x20 Dalleren logo drawn in the top-right corner of the title
 * screen. The logo texture is loaded from the mod jar and registered as a
 * dynamic texture; a left-click on it opens the configured link.
 */
public final class TitleScreenOverlay {
    public static final int WIDTH = 18;
    public static final int HEIGHT = 20;
    public static final int MARGIN = 8;
    public static final int Y = 8;

    private static final String PATH = "/assets/" + Constants.MOD_ID + "/textures/gui/dalleren-logo.png";
    /**
     * This id names no file asset. The texture is registered under it at runtime from PATH.
     */
    public static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(Constants.MOD_ID,
            "dynamic/gui/dalleren-logo");
    private static boolean loaded = false;
    private static boolean configWritten = false;

    private TitleScreenOverlay() {}

    /** Registers the texture exactly once. Safe to call every frame. */
    public static void ensureLoaded() {
        // This runs once on the first render from either overlay, independent of whether the logo
        // loads.
        if (!configWritten) {
            // First render: write the commented override file if missing.
            configWritten = true;
            DallerenConfig.ensureExternalConfig();
        }
        if (loaded) return;
        // Marked loaded before the attempt, so a missing or unreadable logo is not retried every
        // frame.
        loaded = true;
        try (InputStream in = TitleScreenOverlay.class.getResourceAsStream(PATH)) {
            if (in == null) return;
            NativeImage image = NativeImage.read(in);
            DynamicTexture texture = new DynamicTexture(() -> "shockbytelink-logo", image);
            Minecraft.getInstance().getTextureManager().register(TEXTURE, texture);
        } catch (Throwable ignored) {
            // Missing logo must not break the title screen.
        }
    }

    /** Draws the logo. Args: (gui, scaledScreenWidth). */
    public static void render(GuiGraphicsExtractor g, int w) {
        ensureLoaded();
        // At w=320 the logo spans x 294..312, leaving 8 px to the right edge.
        g.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, logoX(w), Y, 0.0F, 0.0F, WIDTH, HEIGHT, WIDTH, HEIGHT);
    }

    /**
     * Click handler taking a mouse event. Args: (MouseButtonEvent, scaledScreenWidth).
     * Only plain left-clicks on the logo open the link; everything else -
     * including right/middle clicks - falls through to the screen untouched.
     */
    public static boolean handleClick(MouseButtonEvent e, int w) {
        return handleClick(e.x(), e.y(), e.button(), w);
    }

    /** Click hit test shared by event-based loaders. */
    public static boolean handleClick(double mx, double my, int button, int w) {
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && isInside(mx, my, w)) {
            openLink();
            return true;
        }
        return false;
    }

    /** Opens the configured link in the system browser. */
    public static void openLink() {
        // The URL is re-read on every click from the cached config. Any failure is swallowed so a
        // click never crashes the screen.
        try { Util.getPlatform().openUri(URI.create(DallerenConfig.linkUrl())); } catch (Throwable ignored) {}
    }

    private static int logoX(int guiWidth) {
        return guiWidth - WIDTH - MARGIN;
    }

    private static boolean isInside(double mx, double my, int w) {
        int x = logoX(w);
        // Half-open bounds match the 18x20 area drawn by render.
        return mx >= x && mx < x + WIDTH && my >= Y && my < Y + HEIGHT;
    }
}
