// Stand-in for Minecraft's AbstractBoat: only the members this mod uses.
package net.minecraft.world.entity.vehicle.boat;

public class AbstractBoat {
}
