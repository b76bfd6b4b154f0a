// Stand-in for Minecraft's SectionRenderDispatcher: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

import net.minecraft.core.BlockPos;

public class SectionRenderDispatcher {
    public static class RenderSection {
        private final BlockPos renderOrigin;
        private SectionMesh sectionMesh = new SectionMesh();

        public RenderSection(BlockPos renderOrigin) {
            this.renderOrigin = renderOrigin;
        }

        public SectionMesh getSectionMesh() {
            return this.sectionMesh;
        }

        public BlockPos getRenderOrigin() {
            return this.renderOrigin;
        }
    }
}
