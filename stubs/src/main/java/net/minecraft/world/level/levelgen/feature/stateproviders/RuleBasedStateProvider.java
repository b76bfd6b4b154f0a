// Stand-in for Minecraft's RuleBasedStateProvider: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class RuleBasedStateProvider extends BlockStateProvider {
    private final List<Pair<BlockPredicate, BlockStateProvider>> rules;

    private RuleBasedStateProvider(List<Pair<BlockPredicate, BlockStateProvider>> rules) {
        this.rules = rules;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private final List<Pair<BlockPredicate, BlockStateProvider>> rules = new ArrayList<>();

        public Builder ifTrueThenProvide(BlockPredicate predicate, BlockStateProvider provider) {
            rules.add(Pair.of(predicate, provider));
            return this;
        }

        public RuleBasedStateProvider build() { return new RuleBasedStateProvider(List.copyOf(rules)); }
    }
}
