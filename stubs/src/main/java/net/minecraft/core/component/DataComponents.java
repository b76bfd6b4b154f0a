// Stand-in for Minecraft's DataComponents: only the members this mod uses.
package net.minecraft.core.component;

public class DataComponents {
}
