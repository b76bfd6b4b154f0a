// Stand-in for Minecraft's PathNavigation: only the members this mod uses.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
}
