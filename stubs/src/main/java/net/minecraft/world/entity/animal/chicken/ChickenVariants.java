// Stand-in for Minecraft's ChickenVariants: only the members this mod uses.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.resources.ResourceKey;

public class ChickenVariants {
    public static final ResourceKey<ChickenVariant> TEMPERATE = null;
}
