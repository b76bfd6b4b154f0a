// Stand-in for Minecraft's DamageTypeTags: only the members this mod uses.
package net.minecraft.tags;

public class DamageTypeTags {
}
