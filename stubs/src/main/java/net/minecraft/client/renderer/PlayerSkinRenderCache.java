// Stand-in for Minecraft's PlayerSkinRenderCache: only the members this mod uses.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.component.ResolvableProfile;

public class PlayerSkinRenderCache {
    public RenderInfo getOrDefault(ResolvableProfile profile) {
        // Render type is null.
        return new RenderInfo(null);
    }

    public record RenderInfo(RenderType renderType) {
    }
}
