// Stand-in for Minecraft's VisibleForDebug: only the members this mod uses.
package net.minecraft.util;

public @interface VisibleForDebug {
}
