// Stand-in for the game's render type of older versions (Minecraft): a marker, nothing is rendered.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final RenderType GUI_TEXTURED = new RenderType();

    private RenderType() {}

    public static RenderType guiTextured(ResourceLocation texture) {
        return GUI_TEXTURED;
    }
}
