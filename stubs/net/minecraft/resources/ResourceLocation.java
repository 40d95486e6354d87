// Stand-in for the resource id of older game versions (Minecraft); shares Identifier's form.
package net.minecraft.resources;

public class ResourceLocation extends Identifier {
    public ResourceLocation(String namespace, String path) {
        super(namespace, path);
    }

    public static ResourceLocation tryBuild(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }
}
