/*
 * Renders PotatoBat entities with the vanilla bat model. Each frame, extractRenderState fills a
 * BatRenderState from createRenderState with the entity's resting flag and fly and rest animation
 * states, so the model animates from that copy. The texture is one fixed default-namespace
 * identifier, built at class load from strings[0].
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.bat.BatModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.BatRenderState;
import net.minecraft.resources.Identifier;

public class BatRenderer extends MobRenderer<PotatoBat, BatRenderState, BatModel> {

    private static String[] strings;

    static {
        strings = new String[1];
        initStrings();
    }

    // Decodes an obfuscated string literal in place
    private static String decrypt(char[] chars, long seed, int key) {
        int mask = 0x13FCA43F ^ key;
        // Each character is XORed with a mask rebuilt from the seed, key and index, and the key
        // rotates left by the index, so each position gets its own mask.
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index + (-(mixed ^ offset) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        char[] chars = ""
                .toCharArray();
        strings[0] = decrypt(chars, 0x4771L, 0x9AFC7143);
    }

    @Override
    public BatRenderState createRenderState() {
        return new BatRenderState();
    }

    /**
     * Static fields initialize in textual order, so this must stay below the static block, or
     * strings is still null here.
     */
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace(strings[0]);

    @Override
    public Identifier getTextureLocation(BatRenderState state) {
        return TEXTURE;
    }

    public BatRenderer(EntityRendererProvider.Context context) {
        // 0.25F is the shadow radius given to MobRenderer.
        super(context, new BatModel(context.bakeLayer(CustomModelLayers.registeredPrimaryLayer)), 0.25F);
    }

    @Override
    public void extractRenderState(PotatoBat entity, BatRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.isResting = entity.isResting();
        state.flyAnimationState.copyFrom(entity.flyAnimationState);
        state.restAnimationState.copyFrom(entity.restAnimationState);
    }
}
