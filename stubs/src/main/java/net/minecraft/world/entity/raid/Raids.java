// Stand-in for Minecraft's Raids: only the members this mod uses.
package net.minecraft.world.entity.raid;

public class Raids {
}
