// Stand-in for Minecraft's StructureTemplatePool: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.core.Holder;

public class StructureTemplatePool {
    private final Holder<StructureTemplatePool> fallback;
    private final List<Pair<StructurePoolElement, Integer>> rawTemplates = new ArrayList<>();

    public StructureTemplatePool(Holder<StructureTemplatePool> fallback, List<Pair<Function<Projection, ? extends StructurePoolElement>, Integer>> templates, Projection projection) {
        this.fallback = fallback;
        for (Pair<Function<Projection, ? extends StructurePoolElement>, Integer> pair : templates) rawTemplates.add(Pair.of(pair.getFirst().apply(projection), pair.getSecond()));
    }

    public Holder<StructureTemplatePool> getFallback() { return fallback; }

    public enum Projection {
        TERRAIN_MATCHING,
        RIGID
    }
}
