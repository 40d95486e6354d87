// Stand-in for the game's mouse press (Minecraft): position in GUI-scaled units and the button.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
