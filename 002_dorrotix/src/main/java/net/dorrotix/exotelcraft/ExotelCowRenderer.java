/*
 * Draws MilkCowEntity with the vanilla cow models, using the adult model or the baby model as the
 * entity's age requires, and a 0.7 shadow radius. Every entity gets the same texture,
 * TEXTURE_LOCATION, which the static block builds once from the two entries of lookupNames after
 * initStrings fills them. The render state is a plain LivingEntityRenderState with no extra
 * fields.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;


public class ExotelCowRenderer extends AgeableMobRenderer<MilkCowEntity, LivingEntityRenderState, CowModel> {
    /**
     * Filled only by initStrings and read only by the static block, so it has to be populated
     * before TEXTURE_LOCATION is built.
     */
    private static String[] lookupNames = new String[2];
    private static final Identifier TEXTURE_LOCATION;

    public ExotelCowRenderer(EntityRendererProvider.Context context) {
        super(context, new CowModel(context.bakeLayer(ModelLayers.COW)), new CowModel(context.bakeLayer(ModelLayers.COW_BABY)), 0.7F);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public void extractRenderState(MilkCowEntity livingEntity, LivingEntityRenderState livingEntityRenderState, float f) {
        super.extractRenderState(livingEntity, livingEntityRenderState, f);
    }

    /**
     * Ignores the state, so babies and adults share one texture.
     */
    public Identifier getTextureLocation(LivingEntityRenderState livingEntityRenderState) {
        return TEXTURE_LOCATION;
    }

    private static void initStrings() {
        lookupNames[0] = decodeString("".toCharArray(), 0x16305L, 0x84353B75);
        lookupNames[1] = decodeString("".toCharArray(), 0x7ED6L, 0xA7E02A55);
    }

    // Decodes an obfuscated string literal in place.
    private static String decodeString(char[] chars, long seed, int key) {
        int mask = 0x52CE360F ^ key;
        for (int index = 0; index < chars.length; index++) {
            // Each character's mask is re-derived from the previous mask, the seed, the key, the
            // index and the array length, so a character's result depends on every earlier step of
            // the same call.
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

    static {
        initStrings();
        // The namespace is taken from index 1 and the path from index 0, the reverse of array
        // order. This must follow initStrings, or both arguments would be null.
        TEXTURE_LOCATION = Identifier.fromNamespaceAndPath(lookupNames[1], lookupNames[0]);
    }
}
