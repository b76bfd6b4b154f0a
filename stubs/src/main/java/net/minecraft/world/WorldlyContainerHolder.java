// Stand-in for Minecraft's WorldlyContainerHolder: only the members this mod uses.
package net.minecraft.world;

public class WorldlyContainerHolder {
}
