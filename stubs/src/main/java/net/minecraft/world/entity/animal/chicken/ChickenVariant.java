// Stand-in for Minecraft's ChickenVariant: only the members this mod uses.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.world.entity.variant.ModelAndTexture;

public record ChickenVariant(ModelAndTexture<ModelType> modelAndTexture) {
    public enum ModelType {
        NORMAL, COLD;
    }
}
