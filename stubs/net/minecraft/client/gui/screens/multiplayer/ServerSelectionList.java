// Stand-in for the game's server list widget (Minecraft).
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.components.AbstractSelectionList;

public class ServerSelectionList extends AbstractSelectionList {
}
