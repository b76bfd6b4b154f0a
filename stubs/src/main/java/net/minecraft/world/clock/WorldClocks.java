// Stand-in for Minecraft's WorldClocks: only the members this mod uses.
package net.minecraft.world.clock;

public class WorldClocks {
}
