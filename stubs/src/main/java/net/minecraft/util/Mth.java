// Stand-in for Minecraft's Mth: only the members this mod uses.
package net.minecraft.util;

public class Mth {
}
