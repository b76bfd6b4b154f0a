// Stand-in for Minecraft's SpeleothemThickness: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public enum SpeleothemThickness {
    TIP_MERGE, TIP, FRUSTUM, MIDDLE, BASE;
}
