// Stand-in for Minecraft's PlacementModifierType: only the members this mod uses.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

@FunctionalInterface
public interface PlacementModifierType<P extends PlacementModifier> {
    MapCodec<P> codec();
}
