/*
 * Renders piglins with a humanoid model and armor, choosing the brute texture for piglin brutes
 * and the normal one otherwise. Each frame, extractRenderState copies the entity's type, arm pose,
 * crossbow charge time and converting flag into the render state. The texture choice and the
 * shaking check then read that state.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.monster.piglin.PiglinModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.PiglinRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.CrossbowItem;

public class PiglinRenderer extends HumanoidMobRenderer<AbstractPiglin, PiglinRenderState, PiglinModel> {
    private static String[] strings = new String[3];
    private static final Identifier normalTexture;
    private static final Identifier bruteTexture;
    static {
        // Must run before the Identifiers below are built, since they read the filled array.
        initStrings();
        normalTexture = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
        bruteTexture = Identifier.withDefaultNamespace(strings[0]);
    }
    public static final CustomHeadLayer.Transforms headTransforms;
    static {
        // Passed to the superclass as the transforms for items worn on the head.
        headTransforms = new CustomHeadLayer.Transforms(0.0F, 0.0F, 1.0019531F);
    }

    @Override
    public void extractRenderState(AbstractPiglin piglin, PiglinRenderState piglinRenderState, float f) {
        // The superclass fills the shared humanoid state first, and the piglin fields are set
        // after it.
        super.extractRenderState(piglin, piglinRenderState, f);
        piglinRenderState.isBrute = piglin.getType() == EntityType.PIGLIN_BRUTE;
        piglinRenderState.armPose = piglin.getArmPose();
        // Computed each frame from the item the piglin is currently using.
        piglinRenderState.maxCrossbowChageDuration = CrossbowItem.getChargeDuration(piglin.getUseItem(), piglin);
        piglinRenderState.isConverting = piglin.isConverting();
    }

    public PiglinRenderer(
            EntityRendererProvider.Context context,
            ModelLayerLocation modelLayerLocation,
            ModelLayerLocation modelLayerLocation2,
            ArmorModelSet<ModelLayerLocation> armorModelSet,
            ArmorModelSet<ModelLayerLocation> armorModelSet2
    ) {
        // The second baked layer serves as the baby model, and 0.5 is the shadow radius.
        super(
                context,
                new PiglinModel(context.bakeLayer(modelLayerLocation)),
                new PiglinModel(context.bakeLayer(modelLayerLocation2)),
                0.5F,
                headTransforms
        );
        // Two armor model sets are baked with PiglinModel, one for adult and one for baby piglins,
        // and both are drawn through the context's equipment renderer.
        this.addLayer(
                new HumanoidArmorLayer<>(
                        this,
                        ArmorModelSet.bake(armorModelSet, context.getModelSet(), PiglinModel::new),
                        ArmorModelSet.bake(armorModelSet2, context.getModelSet(), PiglinModel::new),
                        context.getEquipmentRenderer()
                )
        );
    }

    @Override
    protected boolean isShaking(PiglinRenderState piglinRenderState) {
        // Converting piglins shake in addition to any case the superclass already shakes for.
        return super.isShaking(piglinRenderState) || piglinRenderState.isConverting;
    }

    @Override
    public PiglinRenderState createRenderState() {
        return new PiglinRenderState();
    }

    @Override
    public Identifier getTextureLocation(PiglinRenderState piglinRenderState) {
        return piglinRenderState.isBrute ? bruteTexture : normalTexture;
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xC311L, -14268443 ^ 0x14bf90cc);
        strings[1] = decodeString("".toCharArray(), 0x10D3AL, 1198366311 ^ 0x5ef558e5);
        strings[2] = decodeString("".toCharArray(), 0xB800L, 1931351449 ^ 0xb9546945);
    }
    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] array, long key, int key2) {
        // Each character is XORed with a mask rebuilt from the previous mask, both keys and its
        // index. key2 is then rotated left by the index's low eight bits and key is XORed with
        // that amount, so every output character depends on all earlier steps.
        int mask = (970500685 ^ 493682616) ^ key2;
        for (int i = 0; i < array.length; i++) {
            int mixed = mask ^ (int) key ^ ~i;
            int offset = key2 - i * array.length;
            mask = i + (-(mixed ^ offset) * key2 & ~i);
            array[i] ^= mask;
            int shift = i & 0xFF;
            key2 = key2 << shift | key2 >>> -shift;
            key ^= shift;
        }
        return new String(array);
    }
}
