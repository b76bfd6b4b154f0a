// Stand-in for Minecraft's ChestType: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public enum ChestType {
    SINGLE, LEFT, RIGHT;
}
