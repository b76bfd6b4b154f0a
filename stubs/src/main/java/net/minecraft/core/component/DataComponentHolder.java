// Stand-in for Minecraft's DataComponentHolder: only the members this mod uses.
package net.minecraft.core.component;

public interface DataComponentHolder {
}
