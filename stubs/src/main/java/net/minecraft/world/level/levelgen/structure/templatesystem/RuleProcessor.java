// Stand-in for Minecraft's RuleProcessor: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class RuleProcessor {
}
