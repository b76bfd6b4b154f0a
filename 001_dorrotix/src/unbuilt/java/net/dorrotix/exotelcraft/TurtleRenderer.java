/*
 * Draws PeatMoleEntity with the adult turtle model and a TurtleRenderState, using a single texture
 * identifier in the default namespace. That identifier is built in the static initializer from a
 * decoded string table. extractTurtleState fills the superclass fields, then sets isOnLand from
 * whether the entity is out of water and on the ground. The overloads taking Entity or
 * LivingEntity cast straight to PeatMoleEntity and TurtleRenderState, so any other type throws
 * ClassCastException.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.animal.turtle.AdultTurtleModel;
import net.minecraft.client.model.animal.turtle.TurtleModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.TurtleRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class TurtleRenderer extends MobRenderer<PeatMoleEntity, TurtleRenderState, TurtleModel> {
    private static final Identifier TEXTURE;
    private static String[] ENCODED_STRINGS;

    static {
        // Must run before TEXTURE is built, because that line reads ENCODED_STRINGS.
        initStrings();
        TEXTURE = Identifier.withDefaultNamespace(ENCODED_STRINGS[(0x83655a53 | 0x83655a53) & (0x7c9aa5ac | 0x7c9aa5ac)]);
    }

    public TurtleRenderer(EntityRendererProvider.Context context) {
        // The float rebuilt from raw int bits is the renderer's shadow radius.
        super(context, new AdultTurtleModel(context.bakeLayer(ModelLayers.TURTLE)), Float.intBitsToFloat(0x195bebf6 ^ 0x2668d8c5));
    }

    public @NotNull TurtleRenderState createTurtleRenderState() {
        return new TurtleRenderState();
    }

    public void extractTurtleState(PeatMoleEntity entity, TurtleRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // The entity counts as on land only when it is both out of water and touching the ground.
        // Each branch yields a constant boolean written as a bit expression.
        state.isOnLand = !entity.isInWater() && entity.onGround() ? (((0xe9db81ad | 0xe9db81ac) & (0x16247e53 | 0x16247e52)) != 0) : ((int)(0x54a0620e06c95aebL ^ 0x6c95aebL) != 0);
    }

    public @NotNull Identifier getTurtleTexture(TurtleRenderState state) {
        return TEXTURE;
    }

    /**
     * Bridges the general signature to the typed one, so the cast throws for any entity that is
     * not a PeatMoleEntity.
     */
    public void extractRenderState(LivingEntity entity, LivingEntityRenderState state, float partialTick) {
        this.extractTurtleState((PeatMoleEntity)entity, (TurtleRenderState)state, partialTick);
    }

    public @NotNull Identifier getTextureLocation(LivingEntityRenderState state) {
        return this.getTurtleTexture((TurtleRenderState)state);
    }

    public void extractRenderState(Entity entity, EntityRenderState state, float partialTick) {
        this.extractTurtleState((PeatMoleEntity)entity, (TurtleRenderState)state, partialTick);
    }

    public @NotNull EntityRenderState createRenderState() {
        return this.createTurtleRenderState();
    }

    /**
     * Overwrites the input array, XORing each char with a key from the running int c, the low bits
     * of p1 and the complement of the index. The explicit (char) cast keeps only the low 16 bits
     * of each key.
     */
    private static String decodeString(char[] encodedChars, long p1, int p2) {
        int c = p2;
        for (int i = 0; i < encodedChars.length; i++) {
            encodedChars[i] ^= (char)(c ^ (int)p1 ^ ~i);
            c = Integer.rotateLeft(c, 3) ^ (i * 1850440538);
            p1 ^= i;
        }
        return new String(encodedChars);
    }

    private static void fillStrings() {
        ENCODED_STRINGS[0] = decodeString(
                "".toCharArray(),
                0x36e80c860e853faL ^ 0x7b7cb6b2eb02c114L,
                -1942647948
        );
    }

    private static void initStrings() {
        // One slot, matching the single entry that fillStrings writes.
        ENCODED_STRINGS = new String[1];
        fillStrings();
    }
}
