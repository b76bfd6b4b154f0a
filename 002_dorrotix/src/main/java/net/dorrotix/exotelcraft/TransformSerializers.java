/*
 * Lets ScaleModifier travel in synced entity data. The stream codec delegates reading and writing
 * to ScaleModifier. The serializer wraps that codec, and registerSerializers adds it to the
 * vanilla serializer registry, which gives it the id that entity data packets use.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;

public class TransformSerializers {

    public static final StreamCodec<FriendlyByteBuf, ScaleModifier> shapeCodec = new StreamCodec<>() {
        @Override
        public ScaleModifier decode(FriendlyByteBuf object) {
            return ScaleModifier.read(object);
        }

        @Override
        public void encode(FriendlyByteBuf object, ScaleModifier data) {
            ScaleModifier.write(object, data);
        }
    };

    public static final EntityDataSerializer<ScaleModifier> shapeSerializer = EntityDataSerializer.forValueType(shapeCodec);

    public static void registerSerializers() {
        EntityDataSerializers.registerSerializer(shapeSerializer);
    }
}
