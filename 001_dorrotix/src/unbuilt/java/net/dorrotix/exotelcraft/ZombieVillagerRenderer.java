/*
 * Renders TunnelLurkerEntity with the zombie villager adult and baby models, including armor.
 * Every frame, extractRenderState copies the entity's converting flag and variant number into the
 * render state. getTextureLocation then picks one of five variant textures or a default, and
 * isShaking makes the model shake while converting. The texture ids are built at class load from
 * the strings array, which a static initializer fills before the texture fields are set. Each
 * overridden hook only hands off to a public or protected helper that does the work.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.zombie.ZombieVillagerModel;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.Identifier;

public class ZombieVillagerRenderer extends HumanoidMobRenderer<TunnelLurkerEntity, ZombieVillagerRenderState2, ZombieVillagerModel<ZombieVillagerRenderState2>> {
    /**
     * Index 0 is the namespace for every texture; indexes 1 to 6 are the paths for the default
     * texture and variants 0 to 4.
     */
    private static String[] strings;

    static {
        // Has to stay above the texture fields: static initializers run in source order, and those
        // fields read strings.
        initStrings();
    }

    private static final Identifier DEFAULT_TEXTURE = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
    private static final Identifier TEXTURE_0 = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
    private static final Identifier TEXTURE_1 = Identifier.fromNamespaceAndPath(strings[0], strings[3]);
    private static final Identifier TEXTURE_2 = Identifier.fromNamespaceAndPath(strings[0], strings[4]);
    private static final Identifier TEXTURE_3 = Identifier.fromNamespaceAndPath(strings[0], strings[5]);
    private static final Identifier TEXTURE_4 = Identifier.fromNamespaceAndPath(strings[0], strings[6]);

    public ZombieVillagerRenderer(EntityRendererProvider.Context context) {
        // Passes the adult model, the baby model, a shadow radius of 0.5 and the villager head
        // transforms used for worn heads.
        super(
                context,
                new ZombieVillagerModel<>(context.bakeLayer(ModelLayers.ZOMBIE_VILLAGER)),
                new ZombieVillagerModel<>(context.bakeLayer(ModelLayers.ZOMBIE_VILLAGER_BABY)),
                0.5F,
                VillagerRenderer.CUSTOM_HEAD_TRANSFORMS
        );
        // The armor layer uses separate adult and baby armor models, both baked from the same
        // context's model set.
        addLayer(new HumanoidArmorLayer<>(
                this,
                ArmorModelSet.bake(ModelLayers.ZOMBIE_VILLAGER_ARMOR, context.getModelSet(), ZombieVillagerModel::new),
                ArmorModelSet.bake(ModelLayers.ZOMBIE_VILLAGER_BABY_ARMOR, context.getModelSet(), ZombieVillagerModel::new),
                context.getEquipmentRenderer()
        ));
    }

    public Identifier textureFor(ZombieVillagerRenderState2 entity) {
        // Variants 0 to 4 map to their own textures; any other number, such as 7 or -1, falls back
        // to the default texture.
        return switch(entity.variant) {
            case 0->TEXTURE_0;
            case 1->TEXTURE_1;
            case 2->TEXTURE_2;
            case 3->TEXTURE_3;
            case 4->TEXTURE_4;
            default ->DEFAULT_TEXTURE;
        };
    }

    public ZombieVillagerRenderState2 newRenderState() {
        return new ZombieVillagerRenderState2();
    }

    public void extractVillagerState(TunnelLurkerEntity villager, ZombieVillagerRenderState2 villagerRenderState, float f) {
        // The parent state is filled first, so the two fields set below are the only ones this
        // class adds on top of it.
        super.extractRenderState(villager, villagerRenderState, f);
        villagerRenderState.isConverting = villager.isConverting();
        villagerRenderState.variant = villager.getVariant();
    }

    protected boolean shouldShake(ZombieVillagerRenderState2 entity) {
        // Shakes whenever the parent rule says so, and also for the whole time the entity is
        // converting.
        return super.isShaking(entity) || entity.isConverting;
    }

    @Override
    public void extractRenderState(TunnelLurkerEntity entity, ZombieVillagerRenderState2 humanoidRenderState, float f) {
        // The override only hands off, so subclasses can change extractVillagerState to alter what
        // is copied.
        extractVillagerState(entity, humanoidRenderState, f);
    }

    @Override
    protected boolean isShaking(ZombieVillagerRenderState2 livingEntityRenderState) {
        return shouldShake(livingEntityRenderState);
    }

    @Override
    public Identifier getTextureLocation(ZombieVillagerRenderState2 livingEntityRenderState) {
        return textureFor(livingEntityRenderState);
    }

    @Override
    public ZombieVillagerRenderState2 createRenderState() {
        return newRenderState();
    }



/**
 * Allocates exactly seven slots, one per index used by the texture fields above; adding a texture
 * means enlarging this array too.
 */
private static void initStrings() {strings = new String[7];populateStrings();}private static void populateStrings() {strings[0] = decryptString("".toCharArray(), 0xa1588592fb5813d9L ^ 0x8edc674d27ff80ddL, -1732394292);strings[1] = decryptString("".toCharArray(), 0xa9400162a8e00d02L ^ 0x856dbb769899eb2L, 1381044144);strings[2] = decryptString("".toCharArray(), 0x4c0fdd1555b8c295L ^ 0x5fc5224699e4fceeL, -188840576);strings[3] = decryptString("".toCharArray(), 0x4b1d44e8e01d745fL ^ 0x1ff905f26cf0806fL, 1205520471);strings[4] = decryptString("".toCharArray(), 0x251e3566ee6e57a8L ^ 0x5af77ff87733abd5L, 1428132525);strings[5] = decryptString("".toCharArray(), 0x768b792d00a6952fL ^ 0xd38df65fd1085d46L, -688257619);strings[6] = decryptString("".toCharArray(), 0x8746fe0b801892c6L ^ 0x4d9a6195f4ff3aa4L, -1716257180);}

    // Decodes an obfuscated string constant in place.
    private static String decryptString(final char[] arr, long key, int seedValue) {
        // Same scheme as in BiomeSources: the mask for each char mixes the rolling n, the low 32
        // bits of key and ~i, so identical input chars at different positions come out different.
        int n = seedValue;
        for (int i = 0; i < arr.length; ++i) {
            arr[i] ^= (char)(n ^ (int)key ^ ~i);
            n = Integer.rotateLeft(n, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(arr);
    }
}
