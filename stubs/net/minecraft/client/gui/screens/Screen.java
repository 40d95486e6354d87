// Stand-in for the game's screen base (Minecraft): size, widgets, render and click entry points.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.MouseButtonEvent;

public abstract class Screen {
    public int width;
    public int height;
    protected final List<GuiEventListener> children = new ArrayList<>();

    /** Opens or resizes the screen: sets the GUI-scaled size and rebuilds the widgets. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {
    }

    public List<? extends GuiEventListener> children() {
        return children;
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void renderWithTooltipAndSubtitles(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        render(graphics, mouseX, mouseY, partialTick);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        System.out.printf("screen click %d %d %d%n", (int) event.x(), (int) event.y(), event.button());
        return false;
    }
}
