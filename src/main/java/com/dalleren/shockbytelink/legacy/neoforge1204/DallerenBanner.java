package com.dalleren.shockbytelink.legacy.neoforge1204;

import java.util.Iterator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;

/**
 * "Get your own Minecraft server" banner on the Multiplayer screen, drawn above the
 * server list, which is moved down to make room for it.
 */
public final class DallerenBanner {
    /** Banner height. The server list starts just below it. */
    public static final int BANNER_H = 28;
    public static final int GAP = 4;
    /**
     * The banner occupies y 32 to 60 and the list starts at 64, leaving a 4-pixel gap.
     */
    public static final int RESERVED = BANNER_H + GAP; // 32 - the band the banner occupies
    public static final int LIST_TOP = RESERVED;
    public static final int BOTTOM_MARGIN = 64;

    private static final int MAX_W = 308;
    private static final int INSET = 10;
    private static final int PANEL = 0xE0101722;
    private static final int BORDER = 0xFF2C6FA8;
    private static final int BORDER_HOVER = 0xFF5CC8FF;
    private static final int TITLE_COLOR = 0xFFFFFFFF;
    private static final int SUB_COLOR = 0xFFAFC6DA;

    // Icon is shown at a fixed on-screen size so the whole banner keeps a locked,
    // readable ratio across GUI scales.
    private static final int ICON_W = 16;
    private static final int ICON_H = 18;
    private static final int PAD_X = 10;

    /**
     * Gates both drawing and click handling, so the banner only appears once the list has actually
     * been moved out of its way.
     */
    private static boolean listMoved = false;

    private DallerenBanner() {
    }

    public static boolean listMoved() {
        return listMoved;
    }

    /**
     * Must run after each init, because a resize re-creates the list at its default bounds.
     */
    public static void positionList(Screen screen, int guiWidth, int guiHeight) {
        listMoved = false;
        try {
            // The list starts below the banner band.
            int top = LIST_TOP + RESERVED;
            int bottom = guiHeight - BOTTOM_MARGIN;
            // Skips the move, which also hides the banner, when the list would be shorter than 32.
            // With a 64 bottom margin this needs guiHeight of at least 160.
            if (bottom - top < 32) {
                return;
            }
            for (GuiEventListener child : screen.children()) {
                if (child instanceof ServerSelectionList list) {
                    list.setY(top);
                    list.setHeight(bottom - top);
                    listMoved = true;
                    // Only the first ServerSelectionList child is moved.
                    return;
                }
            }
        } catch (Throwable ignored) {
            // Layout padding only - a version mismatch must never crash the screen.
            listMoved = false;
        }
    }

    private static int width(int guiWidth) {
        // For example, guiWidth 427 gives 308 and guiWidth 200 gives 180, keeping at least 10
        // pixels on each side.
        return Math.min(MAX_W, guiWidth - INSET * 2);
    }

    public static void render(GuiGraphics graphics, int guiWidth, int mouseX, int mouseY) {
        if (!listMoved) {
            return;
        }
        DallerenLogo.ensureLoaded();

        int w = width(guiWidth);
        int x = (guiWidth - w) / 2;
        int y = LIST_TOP;
        int h = BANNER_H;

        // Must match the rectangle tested in contains, so the hover highlight and the clickable
        // area agree.
        boolean hover = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
        int border = hover ? BORDER_HOVER : BORDER;

        graphics.fill(x, y, x + w, y + h, PANEL);
        graphics.fill(x, y, x + w, y + 1, border);
        graphics.fill(x, y + h - 1, x + w, y + h, border);
        graphics.fill(x, y, x + 1, y + h, border);
        graphics.fill(x + w - 1, y, x + w, y + h, border);

        // Logo at fixed on-screen size + a locked left padding, vertically centered.
        graphics.blit(DallerenLogo.TEXTURE, x + PAD_X, y + (h - ICON_H) / 2,
                0, 0, ICON_W, ICON_H, ICON_W, ICON_H);

        Font font = Minecraft.getInstance().font;
        // Text starts 36 pixels in: padding, icon, then padding again.
        int textX = x + PAD_X + ICON_W + PAD_X;
        graphics.drawString(font, DallerenConfig.title(), textX, y + 5, TITLE_COLOR, true);
        graphics.drawString(font, DallerenConfig.subtitle(), textX, y + 16, SUB_COLOR, true);
    }

    public static boolean contains(double mouseX, double mouseY, int guiWidth) {
        if (!listMoved) {
            return false;
        }
        int w = width(guiWidth);
        int x = (guiWidth - w) / 2;
        // Same bounds as the rectangle drawn by render; change both together.
        return mouseX >= x && mouseX < x + w && mouseY >= LIST_TOP && mouseY < LIST_TOP + BANNER_H;
    }
}
