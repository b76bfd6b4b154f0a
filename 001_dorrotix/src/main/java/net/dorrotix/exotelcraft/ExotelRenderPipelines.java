/*
 * Builds the mod's render pipelines and registers each one with RenderPipelines while the class
 * initializes. Several pipelines share small snippets that fix bind-group layouts, vertex formats,
 * topology and shaders; the pipelines built on them mostly differ only in location, blend mode and
 * one shader define value. Shader names, locations and define names are looked up by index in a
 * string table. The static block fills that table first, because every field initializer below
 * reads it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.renderpearl.api.pipeline.BlendFunction;
import com.mojang.renderpearl.api.pipeline.ColorTargetState;
import com.mojang.renderpearl.api.pipeline.DepthStencilState;
import com.mojang.renderpearl.api.pipeline.PrimitiveTopology;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import net.minecraft.client.renderer.BindGroupLayouts;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class ExotelRenderPipelines {
    /**
     * This is null until initStringTable runs, so any pipeline field that reads an entry before
     * then would throw a NullPointerException.
     */
    private static String[] stringTable;

    static {
        // Java runs static initializers in textual order, so this block must stay above the first
        // field that reads stringTable.
        initStringTable();
    }

    /**
     * These are the projection, dynamic-transform and globals layouts shared by the two textured
     * pipelines. Sampler layouts are added per pipeline.
     */
    private static final RenderPipeline.Snippet BASE_SNIPPET = RenderPipeline.builder(new RenderPipeline.Snippet[0])
            .withBindGroupLayout(BindGroupLayouts.PROJECTION)
            .withBindGroupLayout(BindGroupLayouts.DYNAMIC_TRANSFORMS)
            .withBindGroupLayout(BindGroupLayouts.GLOBALS)
            .buildSnippet();

    /**
     * Builds on the library's matrices-and-fog snippet. It uses entry 0 as both the vertex and
     * fragment shader, block vertex format, quads and default depth-stencil.
     */
    private static final RenderPipeline.Snippet FOG_SNIPPET = RenderPipeline.builder(new RenderPipeline.Snippet[]{RenderPipelines.MATRICES_FOG_SNIPPET})
            .withVertexShader(stringTable[0])
            .withFragmentShader(stringTable[0])
            .withBindGroupLayout(BindGroupLayouts.SAMPLER0_SAMPLER1_SAMPLER2)
            .withVertexBinding(0, DefaultVertexFormat.BLOCK)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .withDepthStencilState(DepthStencilState.DEFAULT)
            .buildSnippet();

    /**
     * Adds only a location and the default (non-blended) color target to the fog snippet.
     */
    public static final RenderPipeline fogPipeline = RenderPipelines.register(
            RenderPipeline.builder(new RenderPipeline.Snippet[]{FOG_SNIPPET})
                    .withLocation(stringTable[1])
                    .withColorTargetState(ColorTargetState.DEFAULT)
                    .build()
    );

    /**
     * Uses the same vertex shader (entry 3) and layout as texturedPipeline, but a different
     * fragment shader (entry 4) and translucent blending.
     */
    public static final RenderPipeline texturedTranslucentPipeline = RenderPipelines.register(RenderPipeline.builder(
                    new RenderPipeline.Snippet[]{BASE_SNIPPET})
            .withLocation(stringTable[2])
            .withVertexShader(stringTable[3])
            .withFragmentShader(stringTable[4])
            .withBindGroupLayout(BindGroupLayouts.SAMPLER0)
            .withVertexBinding(0, DefaultVertexFormat.POSITION_TEX)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .build()
    );

    /**
     * Opaque counterpart of texturedTranslucentPipeline, with fragment shader entry 6 and the
     * default color target.
     */
    public static final RenderPipeline texturedPipeline = RenderPipelines.register(RenderPipeline.builder(new RenderPipeline.Snippet[]{BASE_SNIPPET})
            .withLocation(stringTable[5])
            .withVertexShader(stringTable[3])
            .withFragmentShader(stringTable[6])
            .withBindGroupLayout(BindGroupLayouts.SAMPLER0)
            .withVertexBinding(0, DefaultVertexFormat.POSITION_TEX)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .withColorTargetState(ColorTargetState.DEFAULT)
            .build()
    );

    /**
     * Built without a snippet, so only the projection and dynamic-transform layouts are listed
     * here and the globals layout from BASE_SNIPPET is absent. Its vertex format carries a
     * per-vertex color.
     */
    public static final RenderPipeline coloredTranslucentPipeline = RenderPipelines.register(
            RenderPipeline.builder(new RenderPipeline.Snippet[0])
                    .withBindGroupLayout(BindGroupLayouts.PROJECTION)
                    .withBindGroupLayout(BindGroupLayouts.DYNAMIC_TRANSFORMS)
                    .withLocation(stringTable[7])
                    .withVertexShader(stringTable[8])
                    .withFragmentShader(stringTable[8])
                    .withBindGroupLayout(BindGroupLayouts.SAMPLER0)
                    .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
                    .withVertexBinding(0, DefaultVertexFormat.POSITION_TEX_COLOR)
                    .withPrimitiveTopology(PrimitiveTopology.QUADS)
                    .build()
    );

    /**
     * Entry 11 is a valued define, set to 0.1 here. The three following defines carry no value.
     * The generic block pipelines reuse the same define name with 0.5 and 0.01.
     */
    public static final RenderPipeline entityPipeline = RenderPipelines.register(RenderPipeline.builder(new RenderPipeline.Snippet[]{RenderPipelines.MATRICES_FOG_SNIPPET})
            .withLocation(stringTable[9])
            .withVertexShader(stringTable[10])
            .withFragmentShader(stringTable[10])
            .withShaderDefine(stringTable[11], 0.1F)
            .withShaderDefine(stringTable[12])
            .withShaderDefine(stringTable[13])
            .withShaderDefine(stringTable[14])
            .withBindGroupLayout(BindGroupLayouts.SAMPLER0)
            .withVertexBinding(0, DefaultVertexFormat.ENTITY)
            .withPrimitiveTopology(PrimitiveTopology.QUADS)
            .withColorTargetState(ColorTargetState.DEFAULT)
            .build()
    );

    /**
     * This private field has the same name as RenderPipelines.GENERIC_BLOCKS_SNIPPET. The
     * qualified reference in the builder still reads the library's snippet, while the pipelines
     * below read this one. The shaders are named by the namespace in entry 15 and the path in
     * entry 16.
     */
    private static final RenderPipeline.Snippet GENERIC_BLOCKS_SNIPPET = RenderPipeline.builder(new RenderPipeline.Snippet[]{RenderPipelines.GENERIC_BLOCKS_SNIPPET})
            .withBindGroupLayout(BindGroupLayouts.PROJECTION)
            .withBindGroupLayout(BindGroupLayouts.DYNAMIC_TRANSFORMS)
            .withBindGroupLayout(BindGroupLayouts.SAMPLER2)
            .withVertexShader(Identifier.fromNamespaceAndPath(stringTable[15], stringTable[16]))
            .withFragmentShader(Identifier.fromNamespaceAndPath(stringTable[15], stringTable[16]))
            .buildSnippet();

    /**
     * Uses the snippet with no extra define, at the default opaque color target.
     */
    public static final RenderPipeline genericBlocksPipeline = RenderPipelines.register(RenderPipeline.builder(new RenderPipeline.Snippet[]{GENERIC_BLOCKS_SNIPPET})
            .withLocation(Identifier.fromNamespaceAndPath(stringTable[15], stringTable[17]))
            .withColorTargetState(ColorTargetState.DEFAULT)
            .build()
    );

    /**
     * Same as genericBlocksPipeline except for a location of its own and the entry-11 define set
     * to 0.5.
     */
    public static final RenderPipeline definedGenericPipeline = RenderPipelines.register(RenderPipeline.builder(new RenderPipeline.Snippet[]{GENERIC_BLOCKS_SNIPPET})
            .withLocation(Identifier.fromNamespaceAndPath(stringTable[15], stringTable[18]))
            .withShaderDefine(stringTable[11], 0.5F)
            .withColorTargetState(ColorTargetState.DEFAULT)
            .build()
    );

    /**
     * Translucent variant, with the entry-11 define at 0.01.
     */
    public static final RenderPipeline translucentGenericPipeline = RenderPipelines.register(RenderPipeline.builder(new RenderPipeline.Snippet[]{GENERIC_BLOCKS_SNIPPET})
            .withLocation(Identifier.fromNamespaceAndPath(stringTable[15], stringTable[19]))
            .withColorTargetState(new ColorTargetState(BlendFunction.TRANSLUCENT))
            .withShaderDefine(stringTable[11], 0.01F)
            .build()
    );

    /**
     * The empty body is enough: the first call triggers class initialization, which builds and
     * registers every pipeline above.
     */
    public static void preload() {}

    /**
     * Each index here must match the index used by the field initializers. Each key argument is
     * the XOR of two long constants, evaluated at compile time.
     */
    private static void initStringTableEntries() {
        stringTable[0] = decryptString("".toCharArray(), 0xddb0d5e561a1c290L ^ 0xddd644bb8ac99a92L, 418713630);
        stringTable[1] = decryptString("".toCharArray(), 0x6dc4019a2c267c81L ^ 0x24c684d664c414a6L, 1684787649);
        stringTable[2] = decryptString("".toCharArray(), 0xac45dec25b1c0dcdL ^ 0xfc6dcfa2940d29beL, 1805969747);
        stringTable[3] = decryptString("".toCharArray(), 0xb0c395a8e5555ad1L ^ 0xdadd95901a733f3bL, 1304203672);
        stringTable[4] = decryptString("".toCharArray(), 0xf1aa3930b93d600aL ^ 0x62bed90bc9ea7bd5L, 234843265);
        stringTable[5] = decryptString("".toCharArray(), 0xae1edf150dfe6f9eL ^ 0xb104cbe11b1ca1f5L, 1161527948);
        stringTable[6] = decryptString("".toCharArray(), 0x840af02ce7a2ae6bL ^ 0xb1399a9d3d6e52f3L, -725712432);
        stringTable[7] = decryptString("".toCharArray(), 0xca99026056fcda4fL ^ 0x7517a2a3a5828c31L, -1711740746);
        stringTable[8] = decryptString("".toCharArray(), 0xf0d4e2060b42480dL ^ 0x8b375b09b83488efL, 1025992897);
        stringTable[9] = decryptString("".toCharArray(), 0xd3b9daeda8676f10L ^ 0xfd068530d447b000L, -1081057420);
        stringTable[10] = decryptString("".toCharArray(), 0x4232dd5e7ea1da7bL ^ 0x2063a05a67a5bb76L, 1683301065);
        stringTable[11] = decryptString("".toCharArray(), 0x824f6a7d75071739L ^ 0xc221ed9f5ce6c06eL, -1346079273);
        stringTable[12] = decryptString("".toCharArray(), 0x11a98d88bee3e429L ^ 0xfef7144d1b4dc6ecL, 2015644622);
        stringTable[13] = decryptString("".toCharArray(), 0x5deca4e8b40f36f6L ^ 0x210ca243883138bdL, -2013644318);
        stringTable[14] = decryptString("".toCharArray(), 0xa7c4e578057a2821L ^ 0xb32f6f05accc2189L, -1040200206);
        stringTable[15] = decryptString("".toCharArray(), 0x8d9d5da4ba902f73L ^ 0xb29634e263048827L, 633452508);
        stringTable[16] = decryptString("".toCharArray(), 0xbcd9ab67975982f7L ^ 0xca0ce18224eebfeeL, 651714628);
        stringTable[17] = decryptString("".toCharArray(), 0xc1cbb4d10e1f92deL ^ 0xa9d1b955f2db49aL, 756508734);
        stringTable[18] = decryptString("".toCharArray(), 0x85ac5752572bbc6bL ^ 0x96faf17f760ecb38L, -269046698);
        stringTable[19] = decryptString("".toCharArray(), 0xb43b3efd81113c7aL ^ 0xa62fb0d0907afafcL, -2085511673);
    }

    // Decodes one string table entry in place with a rolling XOR key.
    private static String decryptString(char[] data, long key, int seed) {
        String result;
        // The seed becomes a running hash that changes after every character, so each position
        // gets a different mask.
        int hash = seed;

        for (int i = 0; i < data.length; i++) {
            // The cast to int keeps the low 32 bits of key, and the cast to char keeps only the
            // low 16 bits of the combined mask. ~i mixes in the position. The array passed in is
            // modified in place.
            data[i] ^= (char) (hash ^ (int) key ^ (~i));
            // i * 0x6E4B7B5A overflows and wraps under Java int arithmetic. rotateLeft moves bits
            // around rather than discarding them.
            hash = Integer.rotateLeft(hash, 3) ^ (i * 0x6E4B7B5A);
            // At i = 0 this leaves key unchanged. Later positions fold the index into the key seen
            // by the next character.
            key ^= i;
        }

        result = new String(data);
        return result;
    }

    private static void initStringTable() {
        // Twenty slots cover indices 0 through 19, the highest used by the fields above.
        stringTable = new String[20];
        initStringTableEntries();
    }
}
