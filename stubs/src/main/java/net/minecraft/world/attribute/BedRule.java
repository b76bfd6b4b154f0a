// Stand-in for Minecraft's BedRule: only the members this mod uses.
package net.minecraft.world.attribute;

public class BedRule {
}
