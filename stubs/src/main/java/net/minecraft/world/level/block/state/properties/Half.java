// Stand-in for Minecraft's Half: only the members this mod uses.
package net.minecraft.world.level.block.state.properties;

public enum Half {
    TOP;
}
