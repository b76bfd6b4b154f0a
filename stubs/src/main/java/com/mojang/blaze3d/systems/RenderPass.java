// Stand-in for Minecraft's RenderPass: only the members this mod uses.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;
import java.util.Collection;
import java.util.function.BiConsumer;

public class RenderPass implements AutoCloseable {
    /**
     * Keeps nothing in this stub; in Minecraft the pipeline set here is used by the draws that
     * follow.
     */
    public void setPipeline(RenderPipeline pipeline) {
    }

    public void bindTexture(String name, GpuTextureView texture, GpuSampler sampler) {
    }

    public <T> void drawMultipleIndexed(Collection<Draw<T>> draws, GpuBuffer indexBuffer, VertexFormat.IndexType indexType, Collection<String> dynamicUniforms, T uniformArgument) {
    }

    @Override
    public void close() {
    }

    public interface UniformUploader {
        void upload(String name, GpuBufferSlice slice);
    }

    public record Draw<T>(int slot, GpuBuffer vertexBuffer, GpuBuffer indexBuffer, VertexFormat.IndexType indexType, int firstIndex, int indexCount, BiConsumer<T, UniformUploader> uniformUploaderConsumer) {
    }
}
