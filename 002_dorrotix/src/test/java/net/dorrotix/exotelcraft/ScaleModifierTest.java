/*
 * Tests ScaleModifier: that the default value survives an encode and decode through the shape
 * serializer's stream codec, and which changes make a modifier non-default.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.util.Optional;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

class ScaleModifierTest {
    // The entity-data serializer the mod registers (TransformSerializers, from EntityDataSerializersMixin).
    @Test
    void transformSerializerCarriesTheDefaultModifier() {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
        TransformSerializers.shapeSerializer.codec().encode(buf, ScaleModifier.DEFAULT);
        // Decoding reads from the same buffer the encode wrote to, so equality shows the codec
        // reads back the same fields in the same order.
        assertEquals(ScaleModifier.DEFAULT, TransformSerializers.shapeSerializer.codec().decode(buf));
    }

    @Test
    void defaultMeansNoEntityNoSkinAndScaleOneWithinTolerance() {
        // A scale within a small tolerance of 1 still counts as default, so 1.000001 passes as 1.
        // A real scale of 2, or any entity type even with an empty skin, makes the modifier
        // non-default.
        assertTrue(ScaleModifier.DEFAULT.withScale(1.000001F).isDefault());
        assertFalse(ScaleModifier.DEFAULT.withScale(2.0F).isDefault());
        assertFalse(ScaleModifier.DEFAULT.withEntityType(EntityType.PIG, Optional.empty()).isDefault());
    }
}
