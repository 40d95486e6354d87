// Stand-in for the game's GUI widget interface (Minecraft).
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
}
