// Stand-in for the game's in-memory texture (Minecraft): holds the decoded image.
package net.minecraft.client.renderer.texture;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
    private final NativeImage image;

    public DynamicTexture(Supplier<String> label, NativeImage image) {
        this.image = image;
    }

    public DynamicTexture(NativeImage image) {
        this.image = image;
    }
}
