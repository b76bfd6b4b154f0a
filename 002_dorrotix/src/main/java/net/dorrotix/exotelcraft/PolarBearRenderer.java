/*
 * Draws FrostSprite entities with the polar bear models, using the baby layer for young mobs, a
 * shadow radius of 0.9 and one fixed texture. Each frame, extractRenderState copies the entity's
 * standing-animation scale into the render state so the model can rear up.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.polarbear.PolarBearModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.PolarBearRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class PolarBearRenderer extends AgeableMobRenderer<FrostSprite, PolarBearRenderState, PolarBearModel> {
	private static String[] strings = new String[1];
	static { initStrings(); }
	private static void initStrings() {
		strings[0xd20a484e ^ 0xd20a484e] = decodeString("".toCharArray(), 0x75B9L, 0x8FD7B715);
	}
	/**
	 * Set from the decoded table, so it must be declared after the static initializer runs.
	 */
	private static final Identifier polarBearTexture = Identifier.withDefaultNamespace(strings[0xe2265356 ^ 0xe2265356]);
	@Override
	@NotNull
	public PolarBearRenderState createRenderState() {
	    // The base renderer fills a new state object of this type for each entity before it is
	    // drawn.
	    return new PolarBearRenderState();
	}
	public PolarBearRenderer(EntityRendererProvider.Context context) {
	    super(context, new PolarBearModel(context.bakeLayer(ModelLayers.POLAR_BEAR)), new PolarBearModel(context.bakeLayer(ModelLayers.POLAR_BEAR_BABY)), 0.9F);
	}
    @Override
    public @NotNull Identifier getTextureLocation(PolarBearRenderState state) {
		return polarBearTexture;
	}
    @Override
    public void extractRenderState(FrostSprite entity, PolarBearRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // partialTick lets the standing scale blend smoothly between game ticks.
        state.standScale = entity.getStandingAnimationScale(partialTick);
    }
	// reverses the XOR scrambling applied to the embedded strings
	private static String decodeString(char[] chars, long seed, int key) {
		// Every character is XORed with a mask that is rebuilt from the running mask, seed, key
		// and index; the key is also rotated by the index at each step.
		int mask = 0x8767802A ^ key;
		for (int index = 0; index < chars.length; index++) {
			int mixed = mask ^ (int) seed ^ ~index;
			mask = index + ((-(mixed ^ (key - index * chars.length)) * key) & ~index);
			chars[index] = (char) (chars[index] ^ mask);
			int shift = index & 0xFF;
			key = (key >>> -shift) | (key << shift);
			seed ^= (long) shift;
		}
		return new String(chars);
	}
}
