// Stand-in for the game's GUI drawing context (Minecraft): each fill, blit and text call prints one
// trace line instead of drawing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public int guiWidth() {
        return Minecraft.getInstance().getWindow().getGuiScaledWidth();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d %08x%n", x1, y1, x2, y2, color);
    }

    /**
     * Pipeline, u, v and texture size are ignored here; the game uses them to choose and draw the
     * texture region.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        traceBlit(texture, x, y, width, height);
    }

    public void drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" %d %d %08x%n", text, x, y, color);
    }

    protected void traceBlit(Identifier texture, int x, int y, int width, int height) {
        boolean missing = Minecraft.getInstance().getTextureManager().getTexture(texture) == null;
        System.out.printf("blit %s %d %d %d %d%s%n", texture, x, y, width, height, missing ? " missing" : "");
    }
}
