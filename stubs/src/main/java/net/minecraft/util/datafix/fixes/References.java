// Stand-in for Minecraft's References: only the members this mod uses.
package net.minecraft.util.datafix.fixes;

public class References {
}
