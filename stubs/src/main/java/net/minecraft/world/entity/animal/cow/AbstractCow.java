// Stand-in for Minecraft's AbstractCow: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

public class AbstractCow {
}
