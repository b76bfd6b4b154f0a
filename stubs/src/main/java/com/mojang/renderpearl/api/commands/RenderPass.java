// Stand-in for Minecraft's RenderPass (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.commands;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.renderpearl.api.textures.GpuSampler;
import com.mojang.renderpearl.api.textures.GpuTextureView;
import java.util.Collection;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * Every method in this stub has an empty body, so nothing is bound, uploaded or drawn. The game's
 * render pass sends these calls to the GPU.
 */
public class RenderPass implements AutoCloseable {
    public void pushDebugGroup(Supplier<String> label) {
    }

    public void popDebugGroup() {
    }

    public void setPipeline(RenderPipeline pipeline) {
    }

    public void setUniform(String name, GpuBufferSlice slice) {
    }

    public void setUniform(String name, GpuTextureView texture, GpuSampler sampler) {
    }

    public void setVertexBuffer(int slot, GpuBufferSlice slice) {
    }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.IndexType type) {
    }

    public void drawIndexed(int indexCount, int instanceCount, int firstIndex, int baseVertex, int firstInstance) {
    }

    public <T> void drawMultipleIndexed(Collection<? extends Draw<?>> draws, GpuBuffer indexBuffer, VertexFormat.IndexType indexType, Collection<String> dynamicUniforms, T uniformArgument) {
    }

    @Override
    public void close() {
    }

    public interface UniformUploader {
        void setUniform(String name, GpuBufferSlice slice);
    }

    public record Draw<T>(int slot, GpuBuffer vertexBuffer, GpuBuffer indexBuffer, VertexFormat.IndexType indexType, int firstIndex, int indexCount, int baseVertex, BiConsumer<GpuBufferSlice[], UniformUploader> uniformUploaderConsumer) {
    }
}
