// Stand-in for Minecraft's Mirror: only the members this mod uses.
package net.minecraft.world.level.block;

public enum Mirror {
    ;
}
