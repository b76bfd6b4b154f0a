// Stand-in for Minecraft's DataFixers: only the members this mod uses.
package net.minecraft.util.datafix;

public class DataFixers {
}
