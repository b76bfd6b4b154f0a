// Stand-in for Minecraft's BufferBuilder: only the members this mod uses.
package com.mojang.blaze3d.vertex;

import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;

public class BufferBuilder implements VertexConsumer {
    private final ByteBufferBuilder buffer;
    private final VertexFormat format;
    private int vertices;

    /**
     * The mode is ignored in this stub.
     */
    public BufferBuilder(ByteBufferBuilder buffer, VertexFormat.Mode mode, VertexFormat format) {
        this.buffer = buffer;
        this.format = format;
    }

    public BufferBuilder(ByteBufferBuilder buffer, PrimitiveTopology topology, com.mojang.renderpearl.api.vertex.VertexFormat format) {
        this.buffer = buffer;
        this.format = format;
    }

    /**
     * Only the vertex count is kept, so the MeshData returned holds no bytes; Minecraft's builder
     * packs every attribute written.
     */
    public MeshData build() {
        return this.vertices == 0 ? null : new MeshData();
    }

    public MeshData buildOrThrow() {
        MeshData data = this.build();
        if (data == null) {
            throw new IllegalStateException("BufferBuilder was empty");
        }
        return data;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        this.vertices++;
        return this;
    }

    @Override
    public VertexConsumer setColor(int r, int g, int b, int a) {
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer setNormal(float x, float y, float z) {
        return this;
    }
}
