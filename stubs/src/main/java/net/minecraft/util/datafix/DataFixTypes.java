// Stand-in for Minecraft's DataFixTypes: only the members this mod uses.
package net.minecraft.util.datafix;

public class DataFixTypes {
}
