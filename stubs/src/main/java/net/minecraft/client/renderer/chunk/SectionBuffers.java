// Stand-in for Minecraft's SectionBuffers: only the members this mod uses.
package net.minecraft.client.renderer.chunk;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;

public class SectionBuffers implements AutoCloseable {
    private final GpuBuffer vertexBuffer;
    private final GpuBuffer indexBuffer;
    private final int indexCount;
    private final VertexFormat.IndexType indexType;

    public SectionBuffers(GpuBuffer vertexBuffer, GpuBuffer indexBuffer, int indexCount, VertexFormat.IndexType indexType) {
        this.vertexBuffer = vertexBuffer;
        this.indexBuffer = indexBuffer;
        this.indexCount = indexCount;
        this.indexType = indexType;
    }

    public GpuBuffer getVertexBuffer() {
        return this.vertexBuffer;
    }

    public GpuBuffer getIndexBuffer() {
        return this.indexBuffer;
    }

    public int getIndexCount() {
        return this.indexCount;
    }

    public VertexFormat.IndexType getIndexType() {
        return this.indexType;
    }

    /**
     * Does nothing here, while Minecraft's close also closes the vertex and index buffers.
     */
    @Override
    public void close() {
    }
}
