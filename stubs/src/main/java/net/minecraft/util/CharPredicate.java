// Stand-in for Minecraft's CharPredicate: only the members this mod uses.
package net.minecraft.util;

@FunctionalInterface
public interface CharPredicate {
    boolean test(char c);
}
