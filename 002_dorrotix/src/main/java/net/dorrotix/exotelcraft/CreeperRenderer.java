/*
 * Draws an EdibleAnimal entity with the vanilla creeper model at half size, adding the creeper
 * power overlay layer. The static initializer builds the texture identifier once from a string
 * produced by decodeString, and getTextureLocation returns it for every render state.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.creeper.CreeperModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.CreeperPowerLayer;
import net.minecraft.client.renderer.entity.state.CreeperRenderState;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;

public class CreeperRenderer extends MobRenderer<EdibleAnimal, CreeperRenderState, CreeperModel> {
    private static String[] strings;

    @Override
    public void extractRenderState(EdibleAnimal creeper, CreeperRenderState state, float partialTicks) {
        super.extractRenderState(creeper, state, partialTicks);
    }

    private static final Identifier TEXTURE;

    @Override
    protected void scale(CreeperRenderState renderState, PoseStack poseStack) {
        // Halves the model on all three axes before it is drawn.
        poseStack.scale(0.5F, 0.5F, 0.5F);
    }

    // XOR-decodes an obfuscated string in place, evolving the mask, iv and key per character
    private static String decodeString(char[] array, long key, int iv) {
        // The mask starts from iv and is rebuilt each step from the key, index and array length,
        // so each character's XOR value depends on the steps before it.
        int mask = 0x4793F899 ^ iv;
        for(int i = 0;i < array.length;i++) {
            int mixed = mask ^ (int) key ^ ~i;
            mask = i + ((-(mixed ^ (iv - i * array.length)) * iv) & ~i);

            int temp = array[i];
            temp ^= mask;
            array[i] = (char) temp;

            // Only the index's low eight bits feed the rotation and key update.
            int shift = i & 0xFF;
            iv = Integer.rotateLeft(iv, shift);
            key ^= (long) shift;
        }

        return new String(array);
    }

    @Override
    public @NotNull Identifier getTextureLocation(CreeperRenderState state) {
        return TEXTURE;
    }

    @Override
    public @NotNull CreeperRenderState createRenderState() {
        return new CreeperRenderState();
    }

    static {
        strings = new String[1];
        // initStrings must fill the array before TEXTURE reads its first slot.
        initStrings();
        TEXTURE = Identifier.withDefaultNamespace(strings[0]);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xc4e27afc2a0bf5eaL ^ 0xc4e27afc2a0a829aL, 111211102 ^ 0x5a4f9768);
    }

    public CreeperRenderer(EntityRendererProvider.Context context) {
        // 0.2F is the shadow radius given to MobRenderer.
        super(context, new CreeperModel(context.bakeLayer(ModelLayers.CREEPER)), 0.2F);
        this.addLayer(new CreeperPowerLayer(this, context.getModelSet()));
    }
}
