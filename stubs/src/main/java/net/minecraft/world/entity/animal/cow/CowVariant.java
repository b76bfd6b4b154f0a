// Stand-in for Minecraft's CowVariant: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.variant.ModelAndTexture;

public record CowVariant(ModelAndTexture<ModelType> modelAndTexture) {
    public enum ModelType {
        NORMAL, COLD, WARM;
    }
}
