// Stand-in for Minecraft's GroundPathNavigation: only the members this mod uses.
package net.minecraft.world.entity.ai.navigation;

public class GroundPathNavigation {
}
