// Stand-in for Minecraft's EnchantmentTags: only the members this mod uses.
package net.minecraft.tags;

public class EnchantmentTags {
}
