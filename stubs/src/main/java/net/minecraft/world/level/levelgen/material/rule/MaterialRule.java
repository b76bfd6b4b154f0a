// Stand-in for Minecraft's MaterialRule: only the members this mod uses.
package net.minecraft.world.level.levelgen.material.rule;

public class MaterialRule {
}
