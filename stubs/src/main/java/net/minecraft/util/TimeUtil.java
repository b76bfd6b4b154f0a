// Stand-in for Minecraft's TimeUtil: only the members this mod uses.
package net.minecraft.util;

public class TimeUtil {
    public static final long NANOSECONDS_PER_MILLISECOND = 1000000L;
}
