// Stand-in for Minecraft's DripstoneThickness: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public enum DripstoneThickness {
    TIP_MERGE, TIP, FRUSTUM, MIDDLE, BASE;
}
