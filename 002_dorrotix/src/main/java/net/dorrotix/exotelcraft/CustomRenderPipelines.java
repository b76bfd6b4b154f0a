/*
 * Builds and registers a set of render pipelines once, when the class is first initialized. A
 * static block fills a table of names before any pipeline field is built. Two shared snippets hold
 * settings common to several pipelines, and each pipeline adds its own location, shaders,
 * samplers, blending, depth and vertex format on top of a base. Java runs static initializers in
 * source order, so the table fill must come first and each snippet must come before the pipelines
 * that use it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

public class CustomRenderPipelines {
	/**
	 * Holds the 21 names read by the field initializers below; initStrings sets slots 0 to 20.
	 */
	private static String[] strings = new String[21];
	static {
		// This block sits above the snippet and pipeline fields, so it runs before them; moved
		// below, those fields would read null entries.
		initStrings();
	}

	/**
	 * Joins the projection matrices and globals snippets so that the position-texture pipelines
	 * below can share them.
	 */
	private static final RenderPipeline.Snippet PROJECTION_GLOBALS_SNIPPET = RenderPipeline.builder(
			RenderPipelines.MATRICES_PROJECTION_SNIPPET,
			RenderPipelines.GLOBALS_SNIPPET
	).buildSnippet();
	/**
	 * Used only by BLOCK_PIPELINE, which adds just a location; the single name at slot 10 serves
	 * as both the vertex and fragment shader, with three samplers over block-format quads.
	 */
	private static final RenderPipeline.Snippet CUSTOM_SHADER_SNIPPET = RenderPipeline.builder(RenderPipelines.MATRICES_FOG_SNIPPET)
			.withVertexShader(strings[10])
			.withFragmentShader(strings[10])
			.withSampler(strings[9])
			.withSampler(strings[12])
			.withSampler(strings[4])
			.withVertexFormat(DefaultVertexFormat.BLOCK, VertexFormat.Mode.QUADS)
			.buildSnippet();
	public static final RenderPipeline BLOCK_PIPELINE = RenderPipelines.register(
			RenderPipeline.builder(CUSTOM_SHADER_SNIPPET)
					.withLocation(strings[3])
					.build()
	);
	/**
	 * Turns depth writes off but leaves depth testing at the base setting, so the quads are still
	 * hidden behind nearer geometry.
	 */
	public static final RenderPipeline QUAD_PIPELINE = RenderPipelines.register(RenderPipeline.builder(
			PROJECTION_GLOBALS_SNIPPET
	).withLocation(strings[5])
			.withVertexShader(strings[1])
			.withFragmentShader(strings[11])
			.withSampler(strings[9])
			.withDepthWrite(false)
			.withVertexFormat(DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS)
			.build()
	);
	/**
	 * Turns the depth test off and writes colour but not alpha, so the quads draw over everything
	 * without changing the target's alpha.
	 */
	public static final RenderPipeline NO_DEPTH_PIPELINE = RenderPipelines.register(
			RenderPipeline.builder(PROJECTION_GLOBALS_SNIPPET)
					.withLocation(strings[18])
					.withVertexShader(strings[1])
					.withFragmentShader(strings[15])
					.withSampler(strings[9])
					.withDepthWrite(false)
					.withDepthTestFunction(DepthTestFunction.NO_DEPTH_TEST)
					.withColorWrite(true, false)
					.withVertexFormat(DefaultVertexFormat.POSITION_TEX, VertexFormat.Mode.QUADS)
					.build()
	);
	/**
	 * The only pipeline here with vertex colour in its format, blended as translucent over
	 * existing pixels.
	 */
	public static final RenderPipeline TRANSLUCENT_COLOR_PIPELINE = RenderPipelines.register(
			RenderPipeline.builder(RenderPipelines.MATRICES_PROJECTION_SNIPPET)
					.withLocation(strings[16])
					.withVertexShader(strings[0])
					.withFragmentShader(strings[0])
					.withSampler(strings[9])
					.withBlend(BlendFunction.TRANSLUCENT)
					.withDepthWrite(false)
					.withVertexFormat(DefaultVertexFormat.POSITION_TEX_COLOR, VertexFormat.Mode.QUADS)
					.build()
	);
	/**
	 * Adds two uniform buffers to the generic blocks snippet; the four pipelines below differ from
	 * it only in location, one shader define and, for two of them, translucent blending.
	 */
	private static final RenderPipeline.Snippet UNIFORM_SHADER_SNIPPET = RenderPipeline.builder(RenderPipelines.GENERIC_BLOCKS_SNIPPET)
			.withUniform(strings[17], UniformType.UNIFORM_BUFFER)
			.withUniform(strings[20], UniformType.UNIFORM_BUFFER)
			.withVertexShader(Identifier.fromNamespaceAndPath(strings[2], strings[8]))
			.withFragmentShader(Identifier.fromNamespaceAndPath(strings[2], strings[8]))
			.buildSnippet();
	public static final RenderPipeline UNIFORM_SHADER_PIPELINE = RenderPipelines.register(
			RenderPipeline.builder(UNIFORM_SHADER_SNIPPET)
					.withLocation(Identifier.fromNamespaceAndPath(strings[2], strings[7]))
					.build()
	);
	/**
	 * The same define takes 0.5 here, 0.01 in TRANSLUCENT_PIPELINE and 0.1 in GLOW_PIPELINE.
	 */
	public static final RenderPipeline SHADER_DEFINED_PIPELINE = RenderPipelines.register(
			RenderPipeline.builder(UNIFORM_SHADER_SNIPPET)
					.withLocation(Identifier.fromNamespaceAndPath(strings[2], strings[14]))
					.withShaderDefine(strings[13], 0.5F)
					.build()
	);
	public static final RenderPipeline TRANSLUCENT_PIPELINE = RenderPipelines.register(
			RenderPipeline.builder(UNIFORM_SHADER_SNIPPET)
					.withLocation(Identifier.fromNamespaceAndPath(strings[2], strings[6]))
					.withBlend(BlendFunction.TRANSLUCENT)
					.withShaderDefine(strings[13], 0.01F)
					.build()
	);
	public static final RenderPipeline GLOW_PIPELINE = RenderPipelines.register(
			RenderPipeline.builder(UNIFORM_SHADER_SNIPPET)
					.withLocation(Identifier.fromNamespaceAndPath(strings[2], strings[19]))
					.withShaderDefine(strings[13], 0.1F)
					.withBlend(BlendFunction.TRANSLUCENT)
					.build()
	);

	/**
	 * Has no body; calling it makes the JVM initialize the class, which builds and registers every
	 * pipeline at that point rather than on the first field access.
	 */
	public static void warmUp() {
	}

	/**
	 * Each call uses its own pair of key and seed values; the results go into fixed slots that the
	 * fields above read by index.
	 */
	private static void initStrings() {
		strings[0] = decodeString("".toCharArray(), 0xDCADL, 0xD9183683);
		strings[1] = decodeString("".toCharArray(), 0x08CFL, 0x7541D143);
		strings[2] = decodeString("".toCharArray(), 0x482BL, 0xB2C09137);
		strings[3] = decodeString("".toCharArray(), 0x9EE5L, 0x8DFF3DE4);
		strings[4] = decodeString("".toCharArray(), 0x0FF0L, 0x8EF68E30);
		strings[5] = decodeString("".toCharArray(), 0xE636L, 0x84D85F55);
		strings[6] = decodeString("".toCharArray(), 0x0116F3L, 0xCA691E31);
		strings[7] = decodeString("".toCharArray(), 0x01596BL, 0x15F58C9F);
		strings[8] = decodeString("".toCharArray(), 0x0183AAL, 0x3DAD7A96);
		strings[9] = decodeString("".toCharArray(), 0x6031L, 0x37AFEB25);
		strings[10] = decodeString("".toCharArray(), 0xF49BL, 0x56F452A9);
		strings[11] = decodeString("".toCharArray(), 0x012951L, 0x2777C433);
		strings[12] = decodeString("".toCharArray(), 0x017D44L, 0x3DF08DA3);
		strings[13] = decodeString("".toCharArray(), 0x4AABL, 0x65C43054);
		strings[14] = decodeString("".toCharArray(), 0x013DAFL, 0x117A9EC1);
		strings[15] = decodeString("".toCharArray(), 0x015E24L, 0xD1E2BF1C);
		strings[16] = decodeString("".toCharArray(), 0x017E9CL, 0x681B6DB0);
		strings[17] = decodeString("".toCharArray(), 0x3ED0L, 0x18AC6BC4);
		strings[18] = decodeString("".toCharArray(), 0x113BL, 0x61CD2DD8);
		strings[19] = decodeString("".toCharArray(), 0x017D82L, 0x29EE65B2);
		strings[20] = decodeString("".toCharArray(), 0x8005L, 0xC6224D57);
	}

	// XOR-decodes the characters in place with a running state derived from the key and seed
	private static String decodeString(char[] chars, long key, int seed) {
		// Runs on each character in place. It mixes the running state with the key, the index and
		// the array length, then XORs the character with the new state's low 16 bits. It then
		// rotates the seed left by the index, masked to 0 to 255, and XORs that amount into the
		// key. Each character therefore depends on every earlier step.
		int state = 0x24D97A11 ^ seed;
		for (int index = 0; index < chars.length; index++) {
			int mixed = state ^ (int) key ^ ~index;
			int offset = seed - index * chars.length;
			state = index + (-(mixed ^ offset) * seed & ~index);
			chars[index] = (char) (chars[index] ^ state);
			int shift = index & 0xFF;
			seed = Integer.rotateLeft(seed, shift);
			key ^= (long) shift;
		}
		return new String(chars);
	}
}
