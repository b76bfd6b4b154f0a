// Stand-in for Minecraft's PatchedDataComponentMap: only the members this mod uses.
package net.minecraft.core.component;

public class PatchedDataComponentMap {
}
