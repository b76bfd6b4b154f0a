// Stand-in for Minecraft's ContainerHelper: only the members this mod uses.
package net.minecraft.world;

public class ContainerHelper {
}
