// Stand-in for Minecraft's Explosion: only the members this mod uses.
package net.minecraft.world.level;

public class Explosion {
}
