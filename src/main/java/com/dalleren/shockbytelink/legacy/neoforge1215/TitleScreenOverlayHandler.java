package com.dalleren.shockbytelink.legacy.neoforge1215;

import java.net.URI;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import org.lwjgl.glfw.GLFW;

/** Draws a clickable logo in the top-right of the title screen and an affiliate banner on the multiplayer server-list screen. */
public final class TitleScreenOverlayHandler {

    /**
     * Namespaced by the mod id, so the image is looked up under the
     * assets/shockbytelink/textures/gui/ path.
     */
    private static final ResourceLocation LOGO_TEXTURE =
            ResourceLocation.tryBuild(Constants.MOD_ID, "textures/gui/dalleren-logo.png");

    // Size of the logo drawn on the title screen.
    private static final int LOGO_W = 18;
    private static final int LOGO_H = 20;

    /**
     * The logo sits 8 px from the top edge and 8 px from the right edge.
     */
    private static final int LOGO_Y = 8;
    private static final int MARGIN = 8;

    // Affiliate banner drawn on the multiplayer screen, above the (moved and shortened) server list.
    private static final int BANNER_H = 28;
    /**
     * The banner spans y 32 to 60, and the list is moved to start at 64 (32 + 28 + 4).
     */
    private static final int BANNER_Y = 32;
    private static final int BANNER_GAP = 4;

    // Layout we shrink the server list to fit: clear the banner above, leave room at the bottom.
    private static final int RESERVED = 32;
    private static final int LIST_TOP = 32;
    /**
     * With a scaled height of 240 the bottom is 144, giving a list height of 144 - 32 = 112.
     */
    private static final int LIST_MARGINS = 96;
    /**
     * The width is the smaller of 308 and the screen width minus 10 on each side; a width of 300
     * gives 280.
     */
    private static final int BANNER_MAX_W = 308;
    private static final int BANNER_INSET = 10;

    // Panel colours (ARGB): translucent dark fill, blue accent border, light blue hover border, white title, muted sub.
    private static final int PANEL = 0xE0101722;
    private static final int BORDER = 0xFF2C6FA8;
    private static final int BORDER_HOVER = 0xFF5CC8FF;
    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int SUB_COLOR = 0xFFAFC6DA;

    /**
     * (28 - 18) / 2 leaves 5 px above and below the icon inside the banner.
     */
    private static final int ICON_W = 16;
    private static final int ICON_H = 18;
    private static final int PAD_X = 10;

    /**
     * Set after any draw failure. Nothing here clears it, so the banner stops drawing and stops
     * taking clicks.
     */
    private static boolean bannerBroken = false;
    /** True once the server list has been shortened and moved to leave room for the banner. */
    private static boolean listMoved = false;

    /** Banner strings from the config, cached on first draw. */
    private static String titleText;
    private static String subText;

    @SubscribeEvent
    public void onRender(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        GuiGraphics graphics = event.getGuiGraphics();
        // Smoothen the logo on whatever screen.
        applySmoothFilter();
        if (screen instanceof TitleScreen) {
            graphics.blit(RenderType::guiTextured, LOGO_TEXTURE, logoX(), LOGO_Y, 0f, 0f, LOGO_W, LOGO_H, LOGO_W, LOGO_H);
        } else if (!bannerBroken && listMoved && screen instanceof JoinMultiplayerScreen) {
            try {
                drawBanner(graphics, event.getMouseX(), event.getMouseY());
            } catch (Throwable broad) {
                bannerBroken = true;
            }
        }
    }

    /** Shortens the server list and shifts it down below the banner so {@link #drawBanner} has room above. */
    @SubscribeEvent
    public void onInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof JoinMultiplayerScreen)) {
            return;
        }
        // Reset on every init, so a skipped or failed layout disables the banner instead of
        // leaving a stale flag.
        listMoved = false;
        try {
            int top = BANNER_Y + BANNER_H + BANNER_GAP;
            int bottom = screenHeight() - LIST_MARGINS;
            int height = bottom - LIST_TOP;
            // Too little room: leave the list untouched and show no banner.
            if (height < 32) {
                return;
            }
            for (GuiEventListener listener : event.getScreen().children()) {
                if (listener instanceof ServerSelectionList list) {
                    list.setY(top);
                    list.setHeight(height);
                    listMoved = true;
                    // Only the first ServerSelectionList among the children is adjusted.
                    return;
                }
            }
        } catch (Throwable broad) {
            // The banner will simply not draw.
            listMoved = false;
        }
    }

    @SubscribeEvent
    public void onMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        // Left button only.
        if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            return;
        }
        Screen screen = event.getScreen();
        int mouseX = (int) event.getMouseX();
        int mouseY = (int) event.getMouseY();
        if (screen instanceof TitleScreen) {
            if (inLogo(mouseX, mouseY)) {
                openLink();
                // Cancelled so the click does not also reach widgets underneath.
                event.setCanceled(true);
            }
        } else if (!bannerBroken && listMoved && screen instanceof JoinMultiplayerScreen) {
            if (inBanner(mouseX, mouseY)) {
                openLink();
                event.setCanceled(true);
            }
        }
    }

    private void drawBanner(GuiGraphics graphics, int mouseX, int mouseY) {
        int w = bannerWidth();
        // Centred horizontally; an odd leftover pixel goes to the right side.
        int x = (screenWidth() - w) / 2;
        int y = BANNER_Y;
        int h = BANNER_H;

        // Uses the same half-open bounds as inBanner, so the hover and click areas match.
        boolean hover = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
        int border = hover ? BORDER_HOVER : BORDER;

        // Panel + 1px crisp border.
        graphics.fill(x, y, x + w, y + h, PANEL);
        graphics.fill(x, y, x + w, y + 1, border); // top
        graphics.fill(x, y + h - 1, x + w, y + h, border); // bottom
        graphics.fill(x, y, x + 1, y + h, border); // left
        graphics.fill(x + w - 1, y, x + w, y + h, border); // right

        // Logo, vertically centered in the panel.
        graphics.blit(RenderType::guiTextured, LOGO_TEXTURE, x + PAD_X, y + (h - ICON_H) / 2, 0f, 0f, ICON_W, ICON_H, ICON_W, ICON_H);

        Font font = Minecraft.getInstance().font;
        // The text starts at x + 36: 10 px padding, the 16 px icon, then 10 px padding.
        int textX = x + PAD_X + ICON_W + PAD_X;
        // The two lines sit at y + 5 and y + 16, both inside the 28 px panel.
        graphics.drawString(font, title(), textX, y + 5, TITLE_COLOR, true);
        graphics.drawString(font, subtitle(), textX, y + 16, SUB_COLOR, true);
    }

    /** Re-applies linear (smooth) filtering to the logo texture. */
    private static void applySmoothFilter() {
        try {
            AbstractTexture texture =
                    Minecraft.getInstance().getTextureManager().getTexture(LOGO_TEXTURE);
            if (texture != null) {
                // Blur on, mipmaps off.
                texture.setFilter(true, false);
            }
        } catch (Throwable broad) {
            // Never let a filter tweak break rendering.
        }
    }

    private static String title() {
        // Read once and then cached for the rest of the session.
        if (titleText == null) {
            titleText = DallerenConfig.title();
        }
        return titleText;
    }

    private static String subtitle() {
        if (subText == null) {
            subText = DallerenConfig.subtitle();
        }
        return subText;
    }

    private static void openLink() {
        try {
            // Configured affiliate link (dalleren.json) when set, otherwise the plain base URL.
            Util.getPlatform().openUri(URI.create(DallerenConfig.linkUrl()));
        } catch (Throwable broad) {
            // Never let a click take down the UI.
        }
    }

    private static int screenHeight() {
        return Minecraft.getInstance().getWindow().getGuiScaledHeight();
    }

    private static int screenWidth() {
        return Minecraft.getInstance().getWindow().getGuiScaledWidth();
    }

    private static int bannerWidth() {
        return Math.min(BANNER_MAX_W, screenWidth() - BANNER_INSET * 2);
    }

    private static int logoX() {
        // A width of 320 puts the logo at x 294.
        return screenWidth() - LOGO_W - MARGIN;
    }

    private static boolean inLogo(int mouseX, int mouseY) {
        int lx = logoX();
        return mouseX >= lx && mouseX < lx + LOGO_W && mouseY >= LOGO_Y && mouseY < LOGO_Y + LOGO_H;
    }

    /**
     * Must mirror the drawBanner geometry, or clicks will miss the drawn panel.
     */
    private static boolean inBanner(int mouseX, int mouseY) {
        int w = bannerWidth();
        int x = (screenWidth() - w) / 2;
        return mouseX >= x && mouseX < x + w && mouseY >= BANNER_Y && mouseY < BANNER_Y + BANNER_H;
    }
}
