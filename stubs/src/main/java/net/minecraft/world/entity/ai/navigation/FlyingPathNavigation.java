// Stand-in for Minecraft's FlyingPathNavigation: only the members this mod uses.
package net.minecraft.world.entity.ai.navigation;

public class FlyingPathNavigation {
}
