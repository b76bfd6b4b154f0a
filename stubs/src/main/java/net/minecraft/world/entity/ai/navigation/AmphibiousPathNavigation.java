// Stand-in for Minecraft's AmphibiousPathNavigation: only the members this mod uses.
package net.minecraft.world.entity.ai.navigation;

public class AmphibiousPathNavigation {
}
