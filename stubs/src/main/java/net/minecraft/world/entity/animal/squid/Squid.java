// Stand-in for Minecraft's Squid: only the members this mod uses.
package net.minecraft.world.entity.animal.squid;

public class Squid {
}
