/*
 * Draws a CaveBruteEntity subtype with the vanilla spider model and the spider eyes layer, using
 * one fixed texture built from two STRINGS slots during class initialization. The render state is
 * a plain LivingEntityRenderState: createRenderState hands back a fresh one, and
 * extractRenderState fills it through the base renderer.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.SpiderEyesLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class CaveSpiderRenderer<T extends CaveBruteEntity> extends MobRenderer<T, LivingEntityRenderState, SpiderModel> {
	private static final Identifier TEXTURE;
	private static String[] STRINGS;

	static {
		// Must run before TEXTURE is built on the next line, since that reads both slots.
		initStrings();
		TEXTURE = Identifier.fromNamespaceAndPath(STRINGS[0], STRINGS[1]);
	}

	/**
	 * Chains to the two-argument constructor with the cave spider layer, then replaces the 0.8
	 * shadow radius passed to the base class with 0.5. Only this path casts the smaller shadow;
	 * the other constructor keeps 0.8.
	 */
	public CaveSpiderRenderer(final EntityRendererProvider.Context context) {
		this(context, ModelLayers.CAVE_SPIDER);
		this.shadowRadius = 0.5f;
	}

	public CaveSpiderRenderer(final EntityRendererProvider.Context context, final ModelLayerLocation visualLayer) {
		super(context, new SpiderModel(context.bakeLayer(visualLayer)), 0.8f);
		this.addLayer(new SpiderEyesLayer<>(this));
	}

	/**
	 * Dying spiders roll through 180 degrees instead of the living-entity base's 90.
	 */
	@Override
	protected float getFlipDegrees() {
		return 180.0f;
	}

	public Identifier getTextureLocation(final LivingEntityRenderState state) {
		return CaveSpiderRenderer.TEXTURE;
	}

	public LivingEntityRenderState newRenderState() {
		return new LivingEntityRenderState();
	}

	/**
	 * Calls the base class's extractRenderState explicitly through super. Calling the overridden
	 * version here would loop back through the override below without end.
	 */
	public void extractMobRenderState(final T caveBruteEntity, final LivingEntityRenderState livingEntityRenderState, final float v) {
		super.extractRenderState(caveBruteEntity, livingEntityRenderState, v);
	}

	@Override
	public void extractRenderState(final T caveBruteEntity, final LivingEntityRenderState livingEntityRenderState, final float v) {
		this.extractMobRenderState(caveBruteEntity, livingEntityRenderState, v);
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		return this.newRenderState();
	}

	// Decodes an obfuscated string constant.
	private static String decrypt(final char[] data, long keyLong, final int keyInt) {
		int key = keyInt;

		for (int i = 0; i < data.length; i++) {
			data[i] ^= (char) (key ^ (int)keyLong ^ ~i);
			key = Integer.rotateLeft(key, 3) ^ 1850440538 * i;
			keyLong ^= (long) i;
		}

		return new String(data);
	}

	private static void initStringValues() {
		STRINGS[0] = decrypt("".toCharArray(), 0x87da887fa42dd903L ^ 0x4a978504cc83d298L, 1648200690);
		STRINGS[1] = decrypt("".toCharArray(), 0x9aac6ab380951675L ^ 0xef2f272c05dd2110L, 1523512692);
	}

	private static void initStrings() {
		STRINGS = new String[2];
		initStringValues();
	}
}
