// Stand-in for Minecraft's Vec3i: only the members this mod uses.
package net.minecraft.core;

public class Vec3i {
}
