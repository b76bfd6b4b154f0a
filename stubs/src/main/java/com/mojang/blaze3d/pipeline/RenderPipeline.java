// Stand-in for Minecraft's RenderPipeline: only the members this mod uses.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderPipeline {
    private final String location;

    public RenderPipeline(String location) {
        this.location = location;
    }

    public String getLocation() {
        return this.location;
    }

    /**
     * Ignores the snippets in this stub, unlike Minecraft, which starts the builder from their
     * settings.
     */
    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public static class Snippet {
    }

    public static class Builder {
        private String location;

        public Builder withLocation(Object location) {
            this.location = String.valueOf(location);
            return this;
        }

        /**
         * This stub keeps only withLocation's value, unlike Minecraft's builder, which keeps each
         * setting.
         */
        public Builder withVertexShader(Object shader) {
            return this;
        }

        public Builder withFragmentShader(Object shader) {
            return this;
        }

        public Builder withSampler(String sampler) {
            return this;
        }

        public Builder withUniform(String name, UniformType type) {
            return this;
        }

        public Builder withShaderDefine(String flag) {
            return this;
        }

        public Builder withShaderDefine(String name, float value) {
            return this;
        }

        public Builder withDepthWrite(boolean depthWrite) {
            return this;
        }

        public Builder withDepthTestFunction(DepthTestFunction function) {
            return this;
        }

        public Builder withColorWrite(boolean color, boolean alpha) {
            return this;
        }

        public Builder withBlend(BlendFunction blend) {
            return this;
        }

        public Builder withVertexFormat(VertexFormat format, VertexFormat.Mode mode) {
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
