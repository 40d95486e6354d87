// Stand-in for Forge's screen events (the Forge loader is not served here), each type with its own
// small bus that keeps listeners and posts to them.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public abstract class ScreenEvent {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    /** Listeners in the order they were added; a predicate answering true cancels the event. */
    public static final class Bus<T extends ScreenEvent> {
        private final List<Predicate<T>> listeners = new ArrayList<>();

        public void addListener(Consumer<T> listener) {
            listeners.add(e -> {
                listener.accept(e);
                return false;
            });
        }

        /**
         * Any event type may be cancelled through this stub's bus; Forge allows cancelling only
         * events it declares cancellable.
         */
        public void addListener(Predicate<T> listener) {
            listeners.add(listener);
        }

        /** Returns true when a listener cancelled the event; later listeners then do not run. */
        public boolean post(T event) {
            // Listeners run strictly in the order added; Forge's bus also orders them by priority.
            for (Predicate<T> listener : listeners) {
                if (listener.test(event)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class Init {
        public static final class Post extends ScreenEvent {
            public static final Bus<Post> BUS = new Bus<>();

            /**
             * Unlike Forge's init event, this one gives no way to add or remove the screen's
             * widgets.
             */
            public Post(Screen screen) {
                super(screen);
            }
        }
    }

    public static final class Render {
        public static final class Post extends ScreenEvent {
            public static final Bus<Post> BUS = new Bus<>();
            private final GuiGraphicsExtractor graphics;
            private final int mouseX;
            private final int mouseY;

            public Post(Screen screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
                super(screen);
                this.graphics = graphics;
                this.mouseX = mouseX;
                this.mouseY = mouseY;
            }

            public GuiGraphicsExtractor getGuiGraphics() {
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
        public static final class Pre extends ScreenEvent {
            public static final Bus<Pre> BUS = new Bus<>();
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
