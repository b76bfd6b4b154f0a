// Stand-in for Minecraft's MeshData: only the members this mod uses.
package com.mojang.blaze3d.vertex;

import java.nio.ByteBuffer;

public class MeshData implements AutoCloseable {
    /**
     * Always empty here; Minecraft's MeshData holds the built vertex bytes.
     */
    private final ByteBuffer vertexBuffer = ByteBuffer.allocate(0);
    private final DrawState drawState = new DrawState(0, 0, VertexFormat.IndexType.SHORT);

    public ByteBuffer vertexBuffer() {
        return this.vertexBuffer;
    }

    public ByteBuffer indexBuffer() {
        return null;
    }

    public DrawState drawState() {
        return this.drawState;
    }

    @Override
    public void close() {
    }

    public record DrawState(int vertexCount, int indexCount, com.mojang.renderpearl.api.pipeline.IndexType indexType) {
    }
}
