// Stand-in for Minecraft's DyeColor: only the members this mod uses.
package net.minecraft.world.item;

public enum DyeColor {
    ;
}
