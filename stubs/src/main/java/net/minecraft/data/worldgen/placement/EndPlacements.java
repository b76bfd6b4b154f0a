// Stand-in for Minecraft's EndPlacements: only the members this mod uses.
package net.minecraft.data.worldgen.placement;

public class EndPlacements {
}
