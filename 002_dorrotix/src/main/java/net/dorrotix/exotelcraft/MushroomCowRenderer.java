/*
 * Renders the custom mushroom cow with the vanilla mooshroom adult and baby models and the
 * mushroom layer, picking a texture by variant. Each frame, extractRenderState copies the entity's
 * variant into the render state, and getTextureLocation looks that variant up in a static map. The
 * static block builds the map at class load from two restored strings, so decodedStrings must be
 * filled first.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.MushroomCowMushroomLayer;
import net.minecraft.client.renderer.entity.state.MushroomCowRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.animal.cow.MushroomCow;

import org.jetbrains.annotations.NotNull;

public class MushroomCowRenderer extends AgeableMobRenderer<MushroomCowEntity, MushroomCowRenderState, CowModel>
{
    private static String[] decodedStrings;

    @Override
    public void extractRenderState(final MushroomCowEntity cow, final MushroomCowRenderState mushroomCowRenderState, final float n) {
        super.extractRenderState(cow, mushroomCowRenderState, n);
        // The variant has to be copied here, because getTextureLocation sees only the render state
        // and not the entity.
        mushroomCowRenderState.variant = cow.getVariant();
    }
    
    public MushroomCowRenderer(final EntityRendererProvider.Context context) {
        // The last argument, 0.7, is the shadow radius; the two models are the adult and baby
        // mooshroom layers.
        super(context, new CowModel(context.bakeLayer(ModelLayers.MOOSHROOM)), new CowModel(context.bakeLayer(ModelLayers.MOOSHROOM_BABY)), 0.7f);
        // This layer draws the mushrooms on the cow through the block render dispatcher.
        this.addLayer(new MushroomCowMushroomLayer(this, context.getBlockRenderDispatcher()));
    }
    
    @NotNull
    public Identifier getTextureLocation(final MushroomCowRenderState state) {
        // The map holds entries only for BROWN and RED, so the lookup depends on the variant being
        // one of those two.
        return MushroomCowRenderer.textures.get(state.variant);
    }
    
    // Reverses the per-character XOR masking of the embedded string constants.
    private static String decodeString(final char[] charArray, long currentKey, int key) {
        // The mask is derived per character as in the other decoders. The combining step below
        // equals XOR: with c = 12 (1100) and mask = 10 (1010), OR gives 14, AND gives 8, and 14 -
        // 8 = 6 (0110), which is 12 XOR 10.
        int mask = 0xD596E69B ^ key;
        int i = 0;
        while (i < charArray.length) {
            final int mixed = mask ^ (int)currentKey ^ ~i;
            final int step = key - i * charArray.length;
            mask = i + (-(mixed ^ step) * key & ~i);
            final char c = charArray[i];
            charArray[i] = (char)((c | mask) - (c & mask));
            final int shift = i & 0xFF;
            key = Integer.rotateLeft(key, shift);
            currentKey ^= shift;
            ++i;
        }
        return new String(charArray);
    }
    
    @NotNull
    public MushroomCowRenderState createRenderState() {
        // Returns an empty state that extractRenderState fills for each entity.
        return new MushroomCowRenderState();
    }

    private static final Map<MushroomCow.Variant, Identifier> textures;
    
    private static void initDecodedStrings() {
        MushroomCowRenderer.decodedStrings[0] = decodeString("".toCharArray(), 0xBA92L, 0x92AB3461);
        MushroomCowRenderer.decodedStrings[1] = decodeString("".toCharArray(), 0x145F6L, 0x2BDEBA88);
    }

    static {
        // One slot per texture path; both must be written before the map below reads them.
        MushroomCowRenderer.decodedStrings = new String[2];
        initDecodedStrings();
        textures = Util.make(Maps.newHashMap(), hashMap -> {
            // withDefaultNamespace places each path in the game's default namespace.
            hashMap.put(MushroomCow.Variant.BROWN, Identifier.withDefaultNamespace(MushroomCowRenderer.decodedStrings[0]));
            hashMap.put(MushroomCow.Variant.RED, Identifier.withDefaultNamespace(MushroomCowRenderer.decodedStrings[1]));
        });
    }
}
