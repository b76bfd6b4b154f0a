// Stand-in for Minecraft's CubeMapTexture: only the members this mod uses.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class CubeMapTexture extends ReloadableTexture {
    public CubeMapTexture(Identifier resourceId) {
        super(resourceId);
    }
}
