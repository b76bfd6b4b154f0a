// Stand-in for Minecraft's ItemUseAnimation: only the members this mod uses.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE,
    EAT,
    DRINK
}
