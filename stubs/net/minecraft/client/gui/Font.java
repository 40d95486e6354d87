// Stand-in for the game's font (Minecraft): the launcher's trace prints text, so it holds nothing.
package net.minecraft.client.gui;

public final class Font {
}
