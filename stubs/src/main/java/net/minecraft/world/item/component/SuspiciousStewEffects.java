// Stand-in for Minecraft's SuspiciousStewEffects: only the members this mod uses.
package net.minecraft.world.item.component;

public class SuspiciousStewEffects {
    public static class Entry {
    }
}
