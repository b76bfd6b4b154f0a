// Stand-in for Minecraft's ContainerInput: only the members this mod uses.
package net.minecraft.world.inventory;

public enum ContainerInput {
    PICKUP,
    QUICK_MOVE
}
