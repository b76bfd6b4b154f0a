// Stand-in for Minecraft's RenderSetup: only the members this mod uses.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class RenderSetup {
    final RenderPipeline pipeline;
    final Map<String, Identifier> textures;
    final TextureTransform textureTransform;
    final OutputTarget outputTarget;
    final int bufferSize;
    /**
     * Fixed to the block format here; Minecraft takes the vertex format from the pipeline.
     */
    final VertexFormat format = DefaultVertexFormat.BLOCK;

    private RenderSetup(RenderSetupBuilder builder) {
        this.pipeline = builder.pipeline;
        this.textures = builder.textures;
        this.textureTransform = builder.textureTransform;
        this.outputTarget = builder.outputTarget;
        this.bufferSize = builder.bufferSize;
    }

    public static RenderSetupBuilder builder(RenderPipeline pipeline) {
        return new RenderSetupBuilder(pipeline);
    }

    public static class RenderSetupBuilder {
        private final RenderPipeline pipeline;
        private final Map<String, Identifier> textures = new LinkedHashMap<>();
        private TextureTransform textureTransform = TextureTransform.DEFAULT_TEXTURING;
        private OutputTarget outputTarget = OutputTarget.MAIN_TARGET;
        private int bufferSize = 1536;

        RenderSetupBuilder(RenderPipeline pipeline) {
            this.pipeline = pipeline;
        }

        public RenderSetupBuilder withTexture(String name, Identifier texture) {
            this.textures.put(name, texture);
            return this;
        }

        public RenderSetupBuilder setTextureTransform(TextureTransform textureTransform) {
            this.textureTransform = textureTransform;
            return this;
        }

        public RenderSetupBuilder setOutputTarget(OutputTarget outputTarget) {
            this.outputTarget = outputTarget;
            return this;
        }

        public RenderSetupBuilder bufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public RenderSetup createRenderSetup() {
            return new RenderSetup(this);
        }
    }
}
