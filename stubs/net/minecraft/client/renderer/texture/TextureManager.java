// Stand-in for the game's texture manager (Minecraft): textures registered under an id, else the
// asset file assets/NAMESPACE/PATH on the classpath, loaded on first use as the game does.
package net.minecraft.client.renderer.texture;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.resources.Identifier;

public final class TextureManager {
    private final Map<Identifier, AbstractTexture> textures = new HashMap<>();

    public void register(Identifier id, AbstractTexture texture) {
        textures.put(id, texture);
    }

    /** The texture under the id, or null when none is registered and no asset file matches. */
    public AbstractTexture getTexture(Identifier id) {
        AbstractTexture texture = textures.get(id);
        if (texture != null) {
            return texture;
        }
        String asset = "/assets/" + id.getNamespace() + "/" + id.getPath();
        try (InputStream in = TextureManager.class.getResourceAsStream(asset)) {
            if (in == null) {
                return null;
            }
            texture = new DynamicTexture(NativeImage.read(in));
        } catch (Exception e) {
            return null;
        }
        textures.put(id, texture);
        return texture;
    }
}
