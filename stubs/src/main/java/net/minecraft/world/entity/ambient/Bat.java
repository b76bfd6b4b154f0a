// Stand-in for Minecraft's Bat: only the members this mod uses.
package net.minecraft.world.entity.ambient;

public class Bat {
}
