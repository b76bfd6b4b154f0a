// Stand-in for Minecraft's CustomHeadLayer: only the members this mod uses.
package net.minecraft.client.renderer.entity.layers;

public class CustomHeadLayer {
    public record Transforms(float horizontalScale, float verticalScale, float skullYOffset) {
        public static final Transforms DEFAULT = new Transforms(0.0F, 0.0F, 1.0F);
    }
}
