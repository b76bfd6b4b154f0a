// Stand-in for Minecraft's PackOutput: only the members this mod uses.
package net.minecraft.data;

public class PackOutput {
}
