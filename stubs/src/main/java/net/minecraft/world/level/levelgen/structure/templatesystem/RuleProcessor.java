// Stand-in for Minecraft's RuleProcessor: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

public class RuleProcessor extends StructureProcessor {
    private final List<ProcessorRule> rules;

    public RuleProcessor(List<? extends ProcessorRule> rules) {
        this.rules = List.copyOf(rules);
    }
}
