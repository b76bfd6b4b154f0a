/*
 * Renders BoneWalkerMonster entities as humanoids, using TranslucentHumanoidModel for both body
 * models and for both armor sets. The static block fills the strings table when the class loads.
 * After that, getTextureLocation builds the texture identifier from the table's first two entries
 * on every call, whatever the render state holds. The constructor bakes the two body layers and
 * hands them to the superclass, then adds an armor layer baked from the two armor model sets.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

public class CustomHumanoidRenderer extends HumanoidMobRenderer<BoneWalkerMonster, HumanoidRenderState, TranslucentHumanoidModel> {
    /**
     * Written once by initStrings during class loading. Index 0 is the texture namespace and index
     * 1 the texture path.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public static final CustomHeadLayer.Transforms HEAD_TRANSFORMS = new CustomHeadLayer.Transforms(0.0F, 0.0F, 1.001953125F);
    public CustomHumanoidRenderer(EntityRendererProvider.Context context, ModelLayerLocation first, ModelLayerLocation second, ArmorModelSet<ModelLayerLocation> armorModelSet, ArmorModelSet<ModelLayerLocation> armorModelSet2) {
        // The first baked layer becomes the superclass's main model and the second its baby model.
        // The shadow radius is 0.5, and HEAD_TRANSFORMS places worn head items.
        super(context, new TranslucentHumanoidModel(context.bakeLayer(first)), new TranslucentHumanoidModel(context.bakeLayer(second)), 0.5F, HEAD_TRANSFORMS);
        // Both armor sets are baked with TranslucentHumanoidModel::new, so armor uses the same
        // model class as the body. The first set is for adults and the second for babies.
        this.addLayer(new HumanoidArmorLayer<>(
                this,
                ArmorModelSet.bake(armorModelSet, context.getModelSet(), TranslucentHumanoidModel::new),
                ArmorModelSet.bake(armorModelSet2, context.getModelSet(), TranslucentHumanoidModel::new),
                context.getEquipmentRenderer()
        ));
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState state) {
        // The state is ignored, so every entity of this renderer gets the same texture.
        return Identifier.fromNamespaceAndPath(strings[0], strings[1]);
    }

    @Override
    public HumanoidRenderState createRenderState() {
        return new HumanoidRenderState();
    }

    // Decodes an obfuscated string literal.
    private static String decrypt(char[] chars, long key, int seed) {
        // Each char is XORed with the rolling state, the low 32 bits of key and the complement of
        // its index. For example, at i = 0 the mask is seed ^ (int) key ^ -1. The state then
        // rotates left 3 bits and is XORed with i * 1850440538, which wraps on int overflow, and
        // key absorbs i. The passed array is overwritten in place.
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        // Each entry uses its own key, the XOR of two constants, and its own seed. This must run
        // after initStrings has allocated the array.
        strings[0] = decrypt("".toCharArray(),
                0xd234114195dd0000L ^ 0x6aa4c18b1b594efdL, -1809916671);
        strings[1] = decrypt(""
                .toCharArray(), 0xa27880e27d14b29bL ^ 0xb46c121adc3d7300L, -1058576065);
    }

    private static void initStrings() {
        // Sized for exactly the two entries that fillStrings writes.
        strings = new String[2];
        fillStrings();
    }
}
