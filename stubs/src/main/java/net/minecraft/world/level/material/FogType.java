// Stand-in for Minecraft's FogType: only the members this mod uses.
package net.minecraft.world.level.material;

public class FogType {
}
