// Stand-in for Minecraft's MoverType: only the members this mod uses.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON;
}
