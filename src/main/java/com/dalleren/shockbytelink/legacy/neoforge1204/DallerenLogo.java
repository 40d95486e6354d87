package com.dalleren.shockbytelink.legacy.neoforge1204;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

/** Draws the Dalleren logo on the title screen and opens the product link on click. */
public final class DallerenLogo {
    /** Logo size in scaled GUI pixels. */
    public static final int WIDTH = 18;
    public static final int HEIGHT = 20;

    /** Screen-edge padding and top offset. */
    public static final int MARGIN = 8;
    public static final int Y = MARGIN;

    private static final String PATH = "/assets/shockbytelink/textures/gui/dalleren-logo.png";

    public static final ResourceLocation TEXTURE =
            new ResourceLocation(Constants.MOD_ID, "textures/gui/dalleren-logo.png");

    private static boolean loaded = false;
    private static boolean configWritten = false;

    private DallerenLogo() {
    }

    public static void ensureLoaded() {
        if (!configWritten) {
            // Set before writing, so a failed write is not retried on every frame.
            configWritten = true;
            DallerenConfig.ensureExternalConfig(); // write-once, owner convenience
        }
        if (loaded) {
            return;
        }
        // Set before the attempt, so a missing or broken image is not re-read on every frame.
        loaded = true;
        try (InputStream in = DallerenLogo.class.getResourceAsStream(PATH)) {
            if (in == null) {
                return;
            }
            NativeImage image = NativeImage.read(in);
            DynamicTexture texture = new DynamicTexture(image);
            // Registration must happen before any blit of TEXTURE, which is why draw and the
            // banner call ensureLoaded first.
            Minecraft.getInstance().getTextureManager().register(TEXTURE, texture);

            // Bilinear filtering (no mipmaps) keeps the downscaled logo smooth.
            texture.setFilter(true, false);
        } catch (Throwable ignored) {
            // The logo is decoration - a texture problem must never take the screen down.
        }
    }

    public static int logoX(int guiWidth) {
        // Top-right corner, for example guiWidth 427 gives x = 401.
        return guiWidth - WIDTH - MARGIN;
    }

    public static void draw(GuiGraphics graphics, int guiWidth) {
        ensureLoaded();
        // Texture size equals the drawn size, so the whole image is drawn once at 18x20.
        graphics.blit(TEXTURE, logoX(guiWidth), Y, 0, 0, WIDTH, HEIGHT, WIDTH, HEIGHT);
    }

    public static boolean contains(double mouseX, double mouseY, int guiWidth) {
        int x = logoX(guiWidth);
        // Same rectangle as draw; change both together.
        return mouseX >= x && mouseX < x + WIDTH && mouseY >= Y && mouseY < Y + HEIGHT;
    }

    /** Opens the product-owned link in the default browser. */
    public static void open() {
        try {
            // IllegalArgumentException from a malformed URL is caught below along with platform
            // failures.
            Util.getPlatform().openUri(URI.create(DallerenConfig.linkUrl()));
        } catch (Throwable ignored) {
            // Ignored when the platform cannot open the link.
        }
    }

    public static int screenWidth() {
        return Minecraft.getInstance().getWindow().getGuiScaledWidth();
    }
}
