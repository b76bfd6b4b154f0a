// Stand-in for Minecraft's UUIDUtil: only the members this mod uses.
package net.minecraft.core;

public class UUIDUtil {
}
