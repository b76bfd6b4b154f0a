/*
 * Uploads a fixed, position-only mesh of six quads to a GPU buffer labelled with a string set up
 * once in the static initializer. The static block fills strings before any call to
 * createQuadBuffer can run, and the label lambda reads strings[0] only when the device asks for
 * it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.renderpearl.api.buffers.GpuBuffer;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;

public class QuadBufferFactory {
    /**
     * Holds a single entry, allocated by initStrings; index 0 is the buffer label.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    // builds the six faces of a unit cube spanning -1..1 on every axis
    public static GpuBuffer createQuadBuffer() {
        // Sized for exactly 24 vertices, four per face over six faces. With a 12-byte position
        // (three floats), that is 12 << 2 = 48 bytes per face and 288 in all, matching the 24
        // addVertex calls below.
        try (
                ByteBufferBuilder byteBufferBuilder = ByteBufferBuilder.exactlySized((DefaultVertexFormat.POSITION.getVertexSize() << 2) * 6)
        ) {
            BufferBuilder builder = new BufferBuilder(byteBufferBuilder, PrimitiveTopology.QUADS, DefaultVertexFormat.POSITION);
            // Each run of four consecutive vertices forms one quad; the runs cover z = 1, x = 1, z
            // = -1, x = -1, y = -1 and y = 1, in that order.
            builder.addVertex(-1.0F, -1.0F,  1.0F);
            builder.addVertex(-1.0F,  1.0F,  1.0F);
            builder.addVertex(1.0F,   1.0F,  1.0F);
            builder.addVertex(1.0F,  -1.0F,  1.0F);
            builder.addVertex(1.0F,  -1.0F,  1.0F);
            builder.addVertex(1.0F,   1.0F,  1.0F);
            builder.addVertex(1.0F,   1.0F,  -1.0F);
            builder.addVertex(1.0F,  -1.0F,  -1.0F);
            builder.addVertex(1.0F,  -1.0F,  -1.0F);
            builder.addVertex(1.0F,   1.0F,  -1.0F);
            builder.addVertex(-1.0F,  1.0F,  -1.0F);
            builder.addVertex(-1.0F, -1.0F,  -1.0F);
            builder.addVertex(-1.0F, -1.0F,  -1.0F);
            builder.addVertex(-1.0F,  1.0F,  -1.0F);
            builder.addVertex(-1.0F,  1.0F,  1.0F);
            builder.addVertex(-1.0F, -1.0F,  1.0F);
            builder.addVertex(-1.0F, -1.0F,  -1.0F);
            builder.addVertex(-1.0F, -1.0F,  1.0F);
            builder.addVertex(1.0F,  -1.0F,  1.0F);
            builder.addVertex(1.0F,  -1.0F,  -1.0F);
            builder.addVertex(-1.0F,  1.0F,  1.0F);
            builder.addVertex(-1.0F,  1.0F,  -1.0F);
            builder.addVertex(1.0F,   1.0F,  -1.0F);
            builder.addVertex(1.0F,   1.0F,  1.0F);
            // The mesh is closed when this inner try exits, right after the buffer is created from
            // its vertex data.
            try (MeshData meshData = builder.buildOrThrow()) {
                return RenderSystem.getDevice().createBuffer(() -> strings[0], 32, meshData.vertexBuffer());
            }
        }
    }

    /**
     * Changes chars in place. Each char is XOR-ed with the running mix, the low 32 bits of key and
     * the complement of its index. Then mix is rotated left by 3 and XOR-ed with index times a
     * constant, where int overflow wraps, and key is XOR-ed with the index.
     */
    private static String decode(char[] chars, long key, int seed) {
        int mix = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mix ^ (int) key ^ ~index;
            mix = Integer.rotateLeft(mix, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decode(""
                .toCharArray(), 0xd215d6de393fd324L ^ 0xe3306441ab8ee8b8L, -1026552114);
    }

    private static void initStrings() {
        // Must run before initStrings0, which writes into the array created here.
        strings = new String[1];
        initStrings0();
    }
}
