/*
 * Draws a plain string on a GUI graphics object through a text-drawing method found by reflection,
 * so the same code works whichever text type that method accepts. The first draw call resolves the
 * method and a mode once. Every later call converts the string to that mode's payload and invokes
 * the method with the client font, position and color. All failures are swallowed, so a missing
 * method just leaves the label undrawn.
 */
package com.dalleren.shockbytelink;

import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Text-draw dispatch selected once by reflection.
 *
 * <p>Prefers a drawer taking a {@code FormattedCharSequence}, then one taking a
 * {@code Component}, then one taking a plain {@code String}. Drawing is
 * best-effort and can never escape into the hosting screen.
 */
final class TextDrawer {
    /** Candidate text-drawing method names. */
    private static final String[] NAMES = {"text", "drawString"};

    /**
     * The mode is stored alongside the chosen method and decides which payload conversion draw
     * uses.
     */
    private static final int AS_SEQUENCE = 0;  // (Font, FormattedCharSequence, int,int,int[,bool])
    private static final int AS_COMPONENT = 1; // (Font, Component, int,int,int[,bool])
    private static final int AS_STRING = 2;    // (Font, String, int,int,int[,bool])

    /**
     * Set before resolve runs, so resolution is tried only once; if nothing matched, draw stays
     * null and each call returns early.
     */
    private static boolean resolved = false;
    private static Method draw;
    private static int textMode;
    private static Method componentLiteral;
    private static Method visualOrderText;

    private TextDrawer() {}

    static void draw(GuiGraphicsExtractor g, String s, int x, int y, int color) {
        try {
            if (!resolved) {
                resolved = true;
                resolve();
            }
            if (draw == null) return;
            Object text = payload(s);
            if (text == null) return;
            Font font = Minecraft.getInstance().font;
            // Six-parameter variants take a trailing boolean, which is passed here as true.
            if (draw.getParameterCount() == 6) {
                draw.invoke(g, font, text, x, y, color, Boolean.TRUE);
            } else {
                draw.invoke(g, font, text, x, y, color);
            }
        } catch (Throwable ignored) {
            // Text is decorative; a failing drawer only suppresses the label.
        }
    }

    private static void resolve() {
        Class<?> component = type("net.minecraft.network.chat.Component");
        Class<?> sequence = type("net.minecraft.util.FormattedCharSequence");
        if (component != null) {
            try {
                componentLiteral = component.getMethod("literal", String.class);
                visualOrderText = component.getMethod("getVisualOrderText");
            } catch (Throwable ignored) {
            }
        }

        // Sequence mode needs both Component methods because payload chains them; String mode is
        // the last resort.
        if (sequence != null && componentLiteral != null && visualOrderText != null
                && tryResolve(sequence, AS_SEQUENCE)) return;
        if (component != null && componentLiteral != null && tryResolve(component, AS_COMPONENT)) return;
        tryResolve(String.class, AS_STRING);
    }

    private static boolean tryResolve(Class<?> text, int mode) {
        Class<?> g = GuiGraphicsExtractor.class;
        for (String name : NAMES) {
            // For each name, the six-parameter form is tried before the five-parameter form, and
            // the first public match wins.
            for (Class<?>[] params : new Class<?>[][] {
                    {Font.class, text, int.class, int.class, int.class, boolean.class},
                    {Font.class, text, int.class, int.class, int.class}}) {
                try {
                    draw = g.getMethod(name, params);
                    textMode = mode;
                    return true;
                } catch (Throwable ignored) {
                }
            }
        }
        return false;
    }

    private static Object payload(String s) throws Exception {
        switch (textMode) {
            // For example, "Hi" becomes Component.literal("Hi"), and then that component's
            // visual-order text.
            case AS_SEQUENCE: return visualOrderText.invoke(componentLiteral.invoke(null, s));
            case AS_COMPONENT: return componentLiteral.invoke(null, s);
            default: return s;
        }
    }

    /**
     * Returns null when the class is absent, which disables the modes that need it.
     */
    private static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
