// Stand-in for Minecraft's SingleKeyCache: only the members this mod uses.
package net.minecraft.util;

public class SingleKeyCache<T, U> {
}
