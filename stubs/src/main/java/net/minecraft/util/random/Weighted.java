// Stand-in for Minecraft's Weighted: only the members this mod uses.
package net.minecraft.util.random;

/**
 * Negative weights are accepted here; Minecraft's record rejects them.
 */
public record Weighted<T>(T value, int weight) {
}
