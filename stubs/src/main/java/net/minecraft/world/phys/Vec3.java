// Stand-in for Minecraft's Vec3: only the members this mod uses.
package net.minecraft.world.phys;

public class Vec3 {
}
