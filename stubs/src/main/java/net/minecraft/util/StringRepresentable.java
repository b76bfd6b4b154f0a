// Stand-in for Minecraft's StringRepresentable: only the members this mod uses.
package net.minecraft.util;

public class StringRepresentable {
}
