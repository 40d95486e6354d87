// Stand-in for the GUI drawing context of older game versions (Minecraft): the same trace as
// GuiGraphicsExtractor, plus the blit forms those versions call.
package net.minecraft.client.gui;

import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics extends GuiGraphicsExtractor {
    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        traceBlit(texture, x, y, width, height);
    }

    public void blit(Function<ResourceLocation, RenderType> renderType, ResourceLocation texture, int x, int y,
            float u, float v, int width, int height, int textureWidth, int textureHeight) {
        traceBlit(texture, x, y, width, height);
    }
}
