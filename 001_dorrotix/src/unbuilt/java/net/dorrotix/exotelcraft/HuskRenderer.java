/*
 * Renders husks with the zombie renderer, using husk and registry-supplied model and armor layers.
 * Every render state gets one fixed texture, built in the static block from two stringTable
 * entries.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;

public class HuskRenderer extends ZombieRenderer {
    private static final Identifier TEXTURE;

    public HuskRenderer(EntityRendererProvider.Context context) {
        // The husk model and armor layers come from the game. The other layer and armor set come
        // from ModelLayerRegistry.
        super(context, ModelLayers.HUSK, ModelLayerRegistry.layerNovemdenary, ModelLayers.HUSK_ARMOR, ModelLayerRegistry.tertiaryArmorLayerSet);
    }

    @Override
    public Identifier getTextureLocation(ZombieRenderState zombieRenderState) {
        // The render state is ignored, so every husk gets the same texture.
        return TEXTURE;
    }
    private static void initStrings() {
        stringTable = new String[2];
        initStringsPart0();
    }

    private static String[] stringTable;

    static {
        // The table is filled before TEXTURE reads entries 0 and 1.
        initStrings();
        TEXTURE = Identifier.fromNamespaceAndPath(stringTable[0
        ], stringTable[1
        ]);
    }

    private static void initStringsPart0() {
        char[] key0 = "".toCharArray();
        long fallbackLow0 = 0x79fbacf8b5eaf33fL;
        long fallbackHigh0 = 0xc6355493f4127f39L;
        int seed0 = 393699577;
        stringTable[0] = decryptString(key0, fallbackHigh0 ^ fallbackLow0, seed0);

        char[] key1 = "".toCharArray();
        long fallbackLow1 = 0x1c0af24cc56c24ddL;
        long fallbackHigh1 = 0xafcc11c2ee05aa84L;
        int seed1 = 607928140;
        stringTable[1] = decryptString(key1, fallbackHigh1 ^ fallbackLow1, seed1);
    }

    /**
     * Same per-character XOR routine as in the other classes. The result has the key's length.
     */
    private static String decryptString(char[] key, long seed, int rotation) {
        char[] result = new char[key.length];
        int rotHash = rotation;
        long currentSeed = seed;

        for (int i = 0; i < result.length; i++) {
            result[i] = key[i];
            result[i] ^= (char) (rotHash ^ (int) currentSeed ^ ~i);
            rotHash = Integer.rotateLeft(rotHash, 3) ^ (i * 1850440538);
            currentSeed ^= i;
        }
        return new String(result);
    }
}
