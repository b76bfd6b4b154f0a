// Stand-in for Minecraft's DataProvider: only the members this mod uses.
package net.minecraft.data;

public class DataProvider {
}
