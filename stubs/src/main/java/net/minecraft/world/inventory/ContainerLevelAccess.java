// Stand-in for Minecraft's ContainerLevelAccess: only the members this mod uses.
package net.minecraft.world.inventory;

public class ContainerLevelAccess {
}
