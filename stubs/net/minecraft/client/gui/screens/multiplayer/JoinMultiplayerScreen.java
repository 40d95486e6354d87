// Stand-in for the game's Multiplayer screen (Minecraft): its server list at the vanilla place, and
// a render that prints where the list is.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public class JoinMultiplayerScreen extends Screen {
    protected ServerSelectionList serverSelectionList;

    @Override
    protected void init() {
        serverSelectionList = new ServerSelectionList();
        serverSelectionList.setY(32);
        serverSelectionList.setHeight(height - 96);
        children.add(serverSelectionList);
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int top = serverSelectionList.getY();
        System.out.println("list " + top + " " + (top + serverSelectionList.getHeight()));
    }
}
