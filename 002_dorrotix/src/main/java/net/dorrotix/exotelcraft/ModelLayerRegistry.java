/*
 * Fills a model-layer map builder with the mod's layer definitions, pairing each layer location
 * with the mesh factory that builds it, and logs a message once every entry is added. The message
 * text is prepared by the static initializer when the class loads, so it is ready before
 * registerLayers can run.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.client.model.animal.bat.BatModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class ModelLayerRegistry {
    /**
     * Holds the single log message and is filled once at class load.
     */
    private static String[] strings = new String[1];

    static {
        initStrings();
    }

    /**
     * Each location may appear only once, because ImmutableMap.Builder rejects duplicate keys when
     * the map is built.
     */
    public static void registerLayers(ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> builder) {
        builder.put(CustomModelLayers.primaryLayer, ChestRenderer.createSingleBodyLayer());
        builder.put(CustomModelLayers.secondaryLayer, ChestRenderer.createDoubleBodyLeftLayer());
        builder.put(CustomModelLayers.tertiaryLayer, ChestRenderer.createDoubleBodyRightLayer());
        builder.put(SwimTailModel.LAYER_LOCATION, SwimTailModel.createBodyLayer());
        LayerDefinition adultLayer = ExotelQuadrupedModel.createBodyLayer();
        // The baby layer is derived from the adult definition by applying babyTransform, so both
        // layers share one mesh and differ only by that transform.
        LayerDefinition babyLayer = adultLayer.apply(ExotelQuadrupedModel.babyTransform);
        builder.put(CustomModelLayers.quinaryLayer, adultLayer);
        builder.put(CustomModelLayers.senaryLayer, babyLayer);
        builder.put(CustomModelLayers.registeredPrimaryLayer, BatModel.createBodyLayer());
        builder.put(CustomModelLayers.registeredSecondaryLayer, TailedCreatureModel.createLayer());
        builder.put(CustomModelLayers.registeredTertiaryLayer, TailedCreatureModel.buildMesh());
        builder.put(CustomModelLayers.registeredQuaternaryLayer, MagmaCubeOuterModel.createBodyLayer());
        builder.put(CustomModelLayers.registeredQuinaryLayer, MagmaCubeOuterModel.createOuterLayer());
        // Logging comes after every put, so the message shows that all entries were added without
        // an exception.
        ExotelMod.info(strings[0]);
    }

    // Decodes the characters in place with a rolling key.
    private static String decryptString(char[] charArray, long seed, int length) {
        // Each character is XORed with a key that is recomputed at every index from the previous
        // key, the seed, the index and the length value. The length value is rotated left by the
        // index after each step, so each key depends on all earlier steps.
        int keyHash = 0x1bebd93e ^ length;
        for (int i = 0; i < charArray.length; i++) {
            int mixed = keyHash ^ (int) seed ^ ~i;
            int offset = length - i * charArray.length;
            keyHash = i + (-(mixed ^ offset) * length & ~i);
            charArray[i] = (char) (charArray[i] ^ keyHash);
            int shift = i & 0xff;
            length = Integer.rotateLeft(length, shift);
            seed ^= shift;
        }
        return new String(charArray);
    }

    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(),
                0xeb0376a4d4c501c4L ^ 0xeb0376a4d4c58f06L, 1661718524 ^ 0x958dd006);
    }
}
