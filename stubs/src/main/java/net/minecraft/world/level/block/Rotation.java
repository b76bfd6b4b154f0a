// Stand-in for Minecraft's Rotation: only the members this mod uses.
package net.minecraft.world.level.block;

public enum Rotation {
    ;
}
