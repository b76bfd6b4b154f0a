// Stand-in for Minecraft's Raid: only the members this mod uses.
package net.minecraft.world.entity.raid;

public class Raid {
}
