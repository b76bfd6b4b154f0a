// Stand-in for Minecraft's RenderPipeline (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

import com.mojang.renderpearl.api.vertex.VertexFormat;

public class RenderPipeline extends com.mojang.blaze3d.pipeline.RenderPipeline {
    public RenderPipeline(String location) {
        super(location);
    }

    /**
     * In this stub the snippets are ignored, and every Builder setter except withLocation drops
     * its argument. A built pipeline therefore keeps only its location, unlike the game's builder.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public static class Snippet extends com.mojang.blaze3d.pipeline.RenderPipeline.Snippet {
    }

    public static class Builder {
        private String location;

        public Builder withLocation(Object location) {
            this.location = String.valueOf(location);
            return this;
        }

        public Builder withVertexShader(Object shader) {
            return this;
        }

        public Builder withFragmentShader(Object shader) {
            return this;
        }

        public Builder withShaderDefine(String flag) {
            return this;
        }

        public Builder withShaderDefine(String name, float value) {
            return this;
        }

        public Builder withBindGroupLayout(BindGroupLayout layout) {
            return this;
        }

        public Builder withVertexBinding(int slot, VertexFormat format) {
            return this;
        }

        public Builder withPrimitiveTopology(PrimitiveTopology topology) {
            return this;
        }

        public Builder withDepthStencilState(DepthStencilState state) {
            return this;
        }

        public Builder withColorTargetState(ColorTargetState state) {
            return this;
        }

        public RenderPipeline build() {
            return new RenderPipeline(this.location);
        }

        public Snippet buildSnippet() {
            return new Snippet();
        }
    }
}
