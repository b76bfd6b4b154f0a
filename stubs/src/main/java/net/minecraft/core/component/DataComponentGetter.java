// Stand-in for Minecraft's DataComponentGetter: only the members this mod uses.
package net.minecraft.core.component;

public class DataComponentGetter {
}
