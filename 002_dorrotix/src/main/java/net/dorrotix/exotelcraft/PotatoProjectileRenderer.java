/*
 * Renders the potato projectile through EyeBeamMobRenderer, passing 1.2f and the given model layer
 * to its constructor. The texture is fixed: one default-namespace identifier built once from the
 * string table when the class initializes, and returned for every render state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;

public class PotatoProjectileRenderer extends EyeBeamMobRenderer {
    /**
     * Declared before the static block so the array exists when initStrings writes to it.
     */
    private static String[] decryptedStrings = new String[1];
    public static final Identifier TEXTURE2;

    @Override
    public Identifier getTextureLocation(GuardianAttackRenderState livingEntityRenderState) {
        return TEXTURE2;
    }

    static {
        initStrings();
        // Assigned only after initStrings has filled index 0.
        TEXTURE2 = Identifier.withDefaultNamespace(decryptedStrings[0]);
    }
    private static void initStrings() {

        decryptedStrings[0] = decryptString("".toCharArray(), 0x4918L, 0x4FBADCF1);

    }
    // Decodes an obfuscated string constant.
    private static String decryptString(char[] stringArray, long stringKey, int keyAddition) {
        int base = 0x9C45E9CE ^ keyAddition;
        for (int i = 0; i < stringArray.length; i++) {
            int mixed = base ^ (int) stringKey ^ ~i;
            base = i + (-(mixed ^ (keyAddition - i * stringArray.length)) * keyAddition & ~i);
            char oldLetter = stringArray[i];
            stringArray[i] = (char) (oldLetter ^ base);
            int seedShift = i & 0xFF;
            int seedAdd = keyAddition >>> -seedShift;
            keyAddition = seedAdd + (keyAddition << seedShift & ~seedAdd);
            stringKey ^= (long) seedShift;
        }
        return new String(stringArray);
    }

    public PotatoProjectileRenderer(EntityRendererProvider.Context context, ModelLayerLocation modelLayerLocation) {
        super(context, 1.2f, modelLayerLocation);
    }
}
