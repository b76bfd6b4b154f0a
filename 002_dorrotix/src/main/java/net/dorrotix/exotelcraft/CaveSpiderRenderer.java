/*
 * Renders the wall-climbing spider entity with the vanilla cave-spider model and the glowing
 * spider-eyes layer, using one fixed texture for every render state. The static block builds the
 * `strings` table first and then forms TEXTURE from it, which is why `strings` is declared above
 * that block. The one-argument constructor hands off to the two-argument one, which bakes the
 * model and adds the eyes layer. It then overrides the shadow radius that constructor passed to
 * `MobRenderer`.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.SpiderEyesLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class CaveSpiderRenderer<T extends WallClimbingSpider> extends MobRenderer<T, LivingEntityRenderState, SpiderModel> {
    private static final Identifier TEXTURE;

    private static String[] strings = new String[2];

    static {
        initStrings();
        // `strings[1]` supplies the namespace and `strings[0]` the path, so the two slots must not
        // be swapped.
        TEXTURE = Identifier.fromNamespaceAndPath(strings[1], strings[0]);
    }

    public CaveSpiderRenderer(EntityRendererProvider.Context context) {
        this(context, ModelLayers.CAVE_SPIDER);
        // Runs after the delegated constructor has passed 0.8F to `MobRenderer`, so renderers made
        // through this constructor end up with a 0.5F shadow.
        this.shadowRadius = 0.5F;
    }

    public CaveSpiderRenderer(EntityRendererProvider.Context context, ModelLayerLocation modelLayerLocation) {
        super(context, new SpiderModel(context.bakeLayer(modelLayerLocation)), 0.8F);
        this.addLayer(new SpiderEyesLayer(this));
    }

    /**
     * `LivingEntityRenderer` uses this angle for the death roll; 180 turns the spider fully onto
     * its back.
     */
    protected float getFlipDegrees() {
        return 180.0F;
    }

    @Override
    public void extractRenderState(T entityMob, LivingEntityRenderState livingEntityRenderState, float v) {
        super.extractRenderState(entityMob, livingEntityRenderState, v);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    /**
     * Ignores the state and returns the same identifier for every spider.
     */
    public Identifier getTextureLocation(LivingEntityRenderState livingEntityRenderState) {
        return TEXTURE;
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] encodedChars, long key, int iv) {
        // Each character is XORed with a rolling `state` that mixes `key`, `iv`, the index and the
        // array length. The array passed in is overwritten before a new String is built from it.
        int state = 0xa70088cd ^ iv;
        for (int i = 0; i < encodedChars.length; i++) {
            int mixed = state ^ (int) key ^ ~i;
            int offset = iv - i * encodedChars.length;
            state = i + (~((mixed ^ offset) - 1) * iv & ~i);
            encodedChars[i] = (char) (encodedChars[i] ^ state);
            int shift = i & 0xff;
            // The shift count `~(shift - 1)` equals `-shift`, and Java uses only its low five
            // bits, so carry holds the top `shift` bits. Adding them back under the left shift
            // rotates `iv`; for i = 0 the carry is all of `iv`, so `iv` is left unchanged.
            int carry = iv >>> ~(shift - 1);
            iv = carry + (iv << shift & ~carry);
            key ^= (long) shift;
        }
        return new String(encodedChars);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x17ea2L, 0x6cc5c1fd);
        strings[1] = decodeString("".toCharArray(), 0xbbcbL, 0x0b8a163e);
    }
}
