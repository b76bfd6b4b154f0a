// Stand-in for Minecraft's ChickenVariants: only the members this mod uses.
package net.minecraft.world.entity.animal.chicken;

import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class ChickenVariants {
    public static final ResourceKey<ChickenVariant> TEMPERATE = ResourceKey.create(Registries.CHICKEN_VARIANT, Identifier.withDefaultNamespace("temperate"));
}
