// Stand-in for Minecraft's AbstractMinecart: only the members this mod uses.
package net.minecraft.world.entity.vehicle.minecart;

public class AbstractMinecart {
}
