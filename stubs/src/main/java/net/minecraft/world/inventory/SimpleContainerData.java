// Stand-in for Minecraft's SimpleContainerData: only the members this mod uses.
package net.minecraft.world.inventory;

public class SimpleContainerData {
}
