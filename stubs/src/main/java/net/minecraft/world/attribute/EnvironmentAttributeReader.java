// Stand-in for Minecraft's EnvironmentAttributeReader: only the members this mod uses.
package net.minecraft.world.attribute;

import net.minecraft.core.BlockPos;

public interface EnvironmentAttributeReader {
    <Value> Value getValue(EnvironmentAttribute<Value> attribute, BlockPos pos);
}
