// Stand-in for Minecraft's ProgressListener: only the members this mod uses.
package net.minecraft.util;

public interface ProgressListener {
}
