/*
 * Renders ExoGhastEntity with the vanilla ghast model and switches between two textures by
 * charging state. The static initializer first fills a two-entry string table and then builds both
 * default-namespace texture identifiers from it, so initStringTable must run before those two
 * lines. Each frame, extractRenderState copies the entity's charging flag into the render state,
 * and getTextureLocation reads that flag later to pick the texture.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.ghast.GhastModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.GhastRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class ExoGhastRenderer extends MobRenderer<ExoGhastEntity, GhastRenderState, GhastModel> {
    private static final Identifier chargingTexture;
    private static final Identifier idleTexture;

    /**
     * Filled only in the static block: entry 0 names the charging texture and the other entry
     * names the idle one.
     */
    private static String[] stringTable = new String[2];
    static {
        initStringTable();
        idleTexture = Identifier.withDefaultNamespace(stringTable[1570935399 ^ 1570935398]);
        chargingTexture = Identifier.withDefaultNamespace(stringTable[0]);
    }

    @Override
    public void extractRenderState(ExoGhastEntity livingEntity, GhastRenderState livingEntityRenderState, float f) {
        super.extractRenderState(livingEntity, livingEntityRenderState, f);
        // getTextureLocation reads only this flag, so without this copy the texture would never
        // follow the entity's charging state.
        livingEntityRenderState.isCharging = livingEntity.isCharging();
    }

    public ExoGhastRenderer(EntityRendererProvider.Context context) {
        // Bakes the vanilla GHAST model layer; 1.5F is the shadow radius passed to MobRenderer.
        super(context, new GhastModel(context.bakeLayer(ModelLayers.GHAST)), 1.5F);
    }

    @Override
    @NotNull
    public GhastRenderState createRenderState() {
        return new GhastRenderState();
    }

    private static void initStringTable() {
        stringTable[0] = decodeString("".toCharArray(), 0x41F134A068384A2AL ^ 0x41F134A0683979B6L, -1560241700 ^ -982824512);
        stringTable[1] = decodeString("".toCharArray(), 0x4236E18D4D19BA86L ^ 0x4236E18D4D194A0BL, 0x7952469E);
    }

    // Decodes an obfuscated string table entry in place.
    private static String decodeString(char[] chars, long seed, int keyMixer) {
        int initialHash = -1791691816 ^ 1526692300;
        initialHash = initialHash & ~keyMixer | keyMixer & ~initialHash;

        for (int i = 98266222 ^ 98266222; i < chars.length; i++) {
            int keyPart = (int) seed;
            int maskedKeyPart = initialHash & ~keyPart | keyPart & ~initialHash;
            int allBits = (1850071116 | 0x91BA27B3) & (~-1850071117 | ~1850071116);
            int iMaskPart = i & ~allBits | allBits & ~i;

            int valueXor = (maskedKeyPart | iMaskPart) & (~iMaskPart | ~maskedKeyPart);
            int indexOffset = keyMixer - i * chars.length;

            int negatedValue = ~(valueXor & ~indexOffset | indexOffset & ~valueXor);
            negatedValue += 1;
            int multiply = negatedValue * keyMixer;
            int result = multiply & ~i;
            result += i;
            initialHash = result;

            char currentChar = chars[i];
            // (c | h) - (c & h) equals c XOR h, so each char is XORed with the low 16 bits of the
            // running hash, and the input array is overwritten.
            chars[i] = (char) ((currentChar | initialHash) - (currentChar & initialHash));

            int shiftAmount = ((-184323071 ^ -184322818) | ~i) - ~i;
            int shiftedRight = keyMixer >>> ~(shiftAmount - 1);
            // With the line above, this rotates keyMixer left by shiftAmount, so each character
            // position gets a different key.
            keyMixer = shiftedRight + (keyMixer << shiftAmount & ~shiftedRight);

            seed ^= shiftAmount;
        }

        return new String(chars);
    }


    @Override
    @NotNull
    public Identifier getTextureLocation(GhastRenderState livingEntityRenderState) {
        return livingEntityRenderState.isCharging ? chargingTexture : idleTexture;
    }
}
