// Stand-in for NeoForge's screen events (the NeoForge loader is not served here), posted on the real
// net.neoforged:bus.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static final class Init {
        public static final class Post extends ScreenEvent {
            /**
             * Unlike NeoForge's init event, this one gives no way to add or remove the screen's
             * widgets.
             */
            public Post(Screen screen) {
                super(screen);
            }
        }
    }

    public static final class Render {
        public static final class Post extends ScreenEvent {
            private final GuiGraphics graphics;
            private final int mouseX;
            private final int mouseY;

            /**
             * No partial tick is kept here; NeoForge's render event also carries it.
             */
            public Post(Screen screen, GuiGraphics graphics, int mouseX, int mouseY) {
                super(screen);
                this.graphics = graphics;
                this.mouseX = mouseX;
                this.mouseY = mouseY;
            }

            public GuiGraphics getGuiGraphics() {
                return graphics;
            }

            public int getMouseX() {
                return mouseX;
            }

            public int getMouseY() {
                return mouseY;
            }
        }
    }

    public static final class MouseButtonPressed {
        public static final class Pre extends ScreenEvent implements ICancellableEvent {
            private final double mouseX;
            private final double mouseY;
            private final int button;

            public Pre(Screen screen, double mouseX, double mouseY, int button) {
                super(screen);
                this.mouseX = mouseX;
                this.mouseY = mouseY;
                this.button = button;
            }

            public double getMouseX() {
                return mouseX;
            }

            public double getMouseY() {
                return mouseY;
            }

            public int getButton() {
                return button;
            }
        }
    }
}
