// Stand-in for Minecraft's StructurePoolElement: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

public class StructurePoolElement {
    private final StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    public static Function<StructureTemplatePool.Projection, SinglePoolElement> single(String id) { return projection -> new SinglePoolElement(id, projection); }

    public StructureTemplatePool.Projection getProjection() { return projection; }

    public static class SinglePoolElement extends StructurePoolElement {
        private final String template;

        protected SinglePoolElement(String template, StructureTemplatePool.Projection projection) {
            super(projection);
            this.template = template;
        }
    }
}
