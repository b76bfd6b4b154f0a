// Stand-in for Minecraft's DataComponentMatchers: only the members this mod uses.
package net.minecraft.advancements.criterion;

public class DataComponentMatchers {
}
