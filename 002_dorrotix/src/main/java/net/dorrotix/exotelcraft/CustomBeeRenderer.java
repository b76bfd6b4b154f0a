/*
 * Renders a custom bee with the vanilla adult and baby bee models and a shadow radius of 0.4, and
 * draws every render state with one fixed texture. The texture identifiers are built once, in the
 * static initializer. initStrings fills decodedStrings through decryptString, and each slot then
 * becomes an identifier in the default namespace. The identifier fields read that array, so
 * initStrings must run first.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.bee.BeeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AgeableMobRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.BeeRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class CustomBeeRenderer extends AgeableMobRenderer<CustomBee, BeeRenderState, BeeModel> {
    private static final Identifier NECTAR;
    private static final Identifier ANGRY;
    private static final Identifier TEXTURE;
    private static final Identifier TEXTURE_BABY;

    public CustomBeeRenderer(EntityRendererProvider.Context context) {
        super(context, new BeeModel(context.bakeLayer(ModelLayers.BEE)), new BeeModel(context.bakeLayer(ModelLayers.BEE_BABY)), 0.4F);
    }

    private static void initStrings() {
        decodedStrings[0] = decryptString(("").toCharArray(), 0x3030L, 1989419461 ^ 0x1D4044CD);
        decodedStrings[1] = decryptString(("").toCharArray(), 0x119AEL, 2023264287 ^ 0x20A88653);
        decodedStrings[2] = decryptString(("").toCharArray(), 0x1B62L, 1545609472 ^ -449867585);
        decodedStrings[3] = decryptString(("").toCharArray(), 0x2264L, -1109332363 ^ 0x13A6541D);
    }

    /**
     * Static initializers run in source order, so this array exists before the static block below
     * calls initStrings. If the block were moved above this line, the array would still be null
     * when initStrings writes to it.
     */
    private static String[] decodedStrings = new String[4];

    // Decodes an obfuscated string constant.
    private static String decryptString(char[] charArray, long j, int i) {
        // The rolling key starts as a fixed constant XORed with i. Each character is then XORed
        // with a new key built from the previous key, j, i, the position and the array length.
        int k = (1123349629 ^ -540171914) ^ i;
        for (int l = 0; l < charArray.length; l++) {
            int mixed = k ^ (int) j ^ ~l;
            k = l + (-(mixed ^ (i - l * charArray.length)) * i & ~l);
            charArray[l] = (char) (charArray[l] ^ k);
            int shift = l & 0xFF;
            // Each step rotates i and flips bits of j by the position, so the same input character
            // gives different output at different positions. The array is changed in place and
            // then wrapped in a new String.
            i = Integer.rotateLeft(i, shift);
            j ^= shift;
        }
        return new String(charArray);
    }

    static {
        initStrings();
        NECTAR = Identifier.withDefaultNamespace(decodedStrings[2]);
        ANGRY = Identifier.withDefaultNamespace(decodedStrings[1]);
        TEXTURE = Identifier.withDefaultNamespace(decodedStrings[3]);
        TEXTURE_BABY = Identifier.withDefaultNamespace(decodedStrings[0]);
    }

    @Override
    public @NotNull BeeRenderState createRenderState() {
        return new BeeRenderState();
    }

    @Override
    public @NotNull Identifier getTextureLocation(BeeRenderState renderState) {
        // Returns the same identifier whatever the fields of the render state hold.
        return TEXTURE;
    }
}
