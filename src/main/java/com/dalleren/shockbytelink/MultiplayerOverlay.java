package com.dalleren.shockbytelink;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.client.renderer.RenderPipelines;

import org.lwjgl.glfw.GLFW;

/**
 * The Dalleren banner drawn at the top of the Multiplayer server-list screen.
 *
 * <p>When the screen opens we find the server-list widget
 * ({@code ServerSelectionList}) and <em>move it down below the banner region</em>.
 * The entry rows and scrollbar live inside it, so they move together with it.
 */
public final class MultiplayerOverlay {
    /**
     * BANNER_H + GAP equals RESERVED (28 + 4 = 32). The banner covers y 32..60 and the moved list
     * starts at 64, leaving a 4 px gap.
     */
    public static final int BANNER_H = 28;
    public static final int GAP = 4;

    /** Space reserved above the moved list for the banner. */
    public static final int RESERVED = 32;

    /** Vanilla top offset of the server list; the banner is drawn here. */
    public static final int LIST_TOP = 32;

    /** Total vertical space vanilla keeps outside the list (above and below). */
    public static final int MARGINS = 96;

    /** Banner width cap and minimum side inset. */
    private static final int MAX_W = 308;
    private static final int INSET = 10;

    /**
     * Colors are ARGB. The panel alpha of 0xE0 keeps the background slightly visible, and the
     * border turns brighter on hover.
     */
    private static final int PANEL = 0xE0101722, BORDER = 0xFF2C6FA8, BORDER_HOVER = 0xFF5CC8FF;
    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int SUB_COLOR = 0xFFAFC6DA;

    private static final int ICON_W = 16;
    private static final int ICON_H = 18;
    private static final int PAD_X = 10;

    // Whether the list was successfully repositioned; gates drawing/clicks so a
    // missed lookup never leaves a blank gap.
    private static boolean listMoved;

    // Once click events are in use, this class just draws.
    private static boolean pollClicks = true;
    private static boolean mouseWasDown;

    private MultiplayerOverlay() {}

    /** Called by a loader module once its screen click events are available. */
    public static void useClickEvents() {
        pollClicks = false;
    }

    /**
     * Event-driven click entry for loaders with screen click events. Args:
     * (mouseX, mouseY, button, scaledScreenWidth).
     */
    public static boolean handleClick(double mx, double my, int button, int w) {
        // Only left clicks count, and only while the banner is actually shown, so a failed list
        // move never leaves an invisible hot zone.
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT || !listMoved) return false;
        int width = bannerWidth(w);
        // The banner is centered. At w=400 it is 308 wide at x=46; at w=300 it is 280 wide at
        // x=10.
        int x = (w - width) / 2;
        boolean hit = mx >= x && mx < x + width && my >= LIST_TOP && my < LIST_TOP + BANNER_H;
        if (hit) { TitleScreenOverlay.openLink(); return true; }
        return false;
    }

    /**
     * Reserves screen space and places the native server list within it. Called
     * from the "screen opened" event; only ever alters the in-memory list
     * position and height. Wrapped so a layout change cannot crash the screen.
     */
    public static void positionList(Screen screen, int screenHeight) {
        // Reset first, so a failed lookup or exception leaves the banner hidden instead of
        // overlapping an unmoved list.
        listMoved = false;
        try {
            int listY = LIST_TOP + RESERVED;
            // At a scaled height of 240: h = 240 - 96 - 32 = 112, so the list spans y 64..176.
            int h = screenHeight - MARGINS - RESERVED;
            if (h < 32) return; // window too short to fit anything meaningful
            for (GuiEventListener child : screen.children()) {
                if (child instanceof ServerSelectionList list) {
                    list.setY(listY);
                    list.setHeight(h);
                    listMoved = true;
                    return;
                }
            }
        } catch (Throwable ignored) {
            listMoved = false;
        }
    }

    /** Draws the banner in the reserved strip. Args: (gui, scaledScreenWidth, mouse). */
    public static void render(GuiGraphicsExtractor g, int w, int mx, int my) {
        if (!listMoved) return;
        // The shared logo texture must be registered before the blit below. The first call also
        // writes the config template.
        TitleScreenOverlay.ensureLoaded();
        int width = bannerWidth(w);
        int x = (w - width) / 2, y = LIST_TOP;
        boolean hover = mx >= x && mx < x + width && my >= y && my < y + BANNER_H;

        g.fill(x, y, x + width, y + BANNER_H, PANEL);
        int b = hover ? BORDER_HOVER : BORDER;
        g.fill(x, y, x + width, y + 1, b);
        g.fill(x, y + BANNER_H - 1, x + width, y + BANNER_H, b);
        g.fill(x, y, x + 1, y + BANNER_H, b);
        g.fill(x + width - 1, y, x + width, y + BANNER_H, b);

        g.blit(RenderPipelines.GUI_TEXTURED, TitleScreenOverlay.TEXTURE,
                x + PAD_X, y + (BANNER_H - ICON_H) / 2, 0.0F, 0.0F,
                ICON_W, ICON_H, ICON_W, ICON_H);
        // Text starts at x + 36 (10 padding, 16 icon, 10 padding).
        int textX = x + PAD_X + ICON_W + PAD_X;
        TextDrawer.draw(g, DallerenConfig.title(), textX, y + 5, TITLE_COLOR);
        TextDrawer.draw(g, DallerenConfig.subtitle(), textX, y + 16, SUB_COLOR);

        // Without click events, detect a fresh left press over the banner by polling.
        if (pollClicks) {
            boolean down = GLFW.glfwGetMouseButton(Minecraft.getInstance().getWindow().handle(),
                    GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
            // This fires only on the up-to-down transition. mouseWasDown updates every frame, so
            // holding the button never reopens the link.
            if (down && !mouseWasDown && hover) TitleScreenOverlay.openLink();
            mouseWasDown = down;
        }
    }

    /**
     * Capped at 308, with at least 10 px free on each side for narrower screens.
     */
    private static int bannerWidth(int w) {
        return Math.min(MAX_W, w - INSET * 2);
    }
}
