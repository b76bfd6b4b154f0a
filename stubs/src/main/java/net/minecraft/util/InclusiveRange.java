// Stand-in for Minecraft's InclusiveRange: only the members this mod uses.
package net.minecraft.util;

public record InclusiveRange<T>(T minInclusive, T maxInclusive) {
}
