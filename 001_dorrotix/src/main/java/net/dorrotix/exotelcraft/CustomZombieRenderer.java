/*
 * Renders zombies with one fixed texture. It bakes two zombie body models and two armor model sets
 * from the given layer locations and hands them to the zombie renderer base. The texture
 * identifier is built once in the static initializer from a string table, under the default
 * namespace, so every render state gets the same texture.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.monster.zombie.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractZombieRenderer;
import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.zombie.Zombie;

public class CustomZombieRenderer
        extends AbstractZombieRenderer<Zombie, ZombieRenderState, ZombieModel<ZombieRenderState>> {
    public ZombieRenderState newRenderState() {
        return new ZombieRenderState();
    }

    /**
     * Assigned only in the static block, after the string table is filled.
     */
    private static final Identifier TEXTURE_LOCATION;


    /**
     * Ignores the state, so every zombie drawn by this renderer shares TEXTURE_LOCATION.
     */
    @Override
    public Identifier getTextureLocation(ZombieRenderState state) {
        return TEXTURE_LOCATION;
    }

    public CustomZombieRenderer(EntityRendererProvider.Context context) {
        // Default layers: the standard zombie layer, CustomModelLayers.layerOctodenary as the
        // second model, the standard zombie armor set and
        // CustomModelLayers.secondaryArmorLayerSet.
        this(context, ModelLayers.ZOMBIE, CustomModelLayers.layerOctodenary, ModelLayers.ZOMBIE_ARMOR, CustomModelLayers.secondaryArmorLayerSet);
    }

    public CustomZombieRenderer(
            EntityRendererProvider.Context context,
            ModelLayerLocation modelLocation,
            ModelLayerLocation secondModelLocation,
            ArmorModelSet<ModelLayerLocation> innerArmorSet,
            ArmorModelSet<ModelLayerLocation> outerArmorSet
    ) {
        // Each layer location is baked into its own ZombieModel, and each armor set is baked
        // against the context's model set with ZombieModel::new.
        super(
                context,
                new ZombieModel<>(context.bakeLayer(modelLocation)),
                new ZombieModel<>(context.bakeLayer(secondModelLocation)),
                ArmorModelSet.bake(innerArmorSet, context.getModelSet(), ZombieModel::new),
                ArmorModelSet.bake(outerArmorSet, context.getModelSet(), ZombieModel::new)
        );
    }

    public ZombieRenderState createRenderState() {
        // Delegates to newRenderState, so each call yields a fresh ZombieRenderState.
        return this.newRenderState();
    }

    // === String decoding ===

    private static String decodeString(char[] arr, long k1, int k2) {
        // XORs each character in place with a rolling state that is rotated and mixed with the
        // index after every character, then builds a new String from the modified array.
        int state = k2;
        for (int i = 0; i < arr.length; i++) {
            arr[i] ^= (char) (state ^ (int) k1 ^ ~i);
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            k1 ^= i;
        }
        return new String(arr);
    }

    private static String[] GetStringFromFileMod;

    private static void fillStrings() {
        GetStringFromFileMod[0] = decodeString("".toCharArray(), 0x20aa925efe0d5f4cL ^ 0x9b6f75a3d4ec1d72L, 1657451990);
    }

    static {
        // The array must exist before fillStrings writes slot 0, and TEXTURE_LOCATION reads that
        // slot only afterwards.
        GetStringFromFileMod = new String[1];
        fillStrings();
        TEXTURE_LOCATION = Identifier.withDefaultNamespace(GetStringFromFileMod[0]);
    }

}
