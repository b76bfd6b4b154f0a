/*
 * Wraps a door key's offers as an ordered list of layout and item pairs. It has a codec for saved
 * data and a stream codec for the network, and both keep list order.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

// What a door key offers at the door shop: each layout with the item it gives.
public record DoorData(List<Entry> entries) {
    /**
     * The saved form is a bare list of entries, with no object around it.
     */
    public static final Codec<DoorData> CODEC = Entry.CODEC.listOf().xmap(DoorData::new, DoorData::entries);
    /**
     * The list is sent as a length followed by each entry; it needs a RegistryFriendlyByteBuf
     * because ItemStack.STREAM_CODEC does.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DoorData> STREAM_CODEC = Entry.STREAM_CODEC.apply(ByteBufCodecs.list()).map(DoorData::new, DoorData::entries);

    public record Entry(LayoutMenu.Layout layout, ItemStack offer) {
        /**
         * fieldOf makes both layout and offer required, so an entry missing either fails to
         * decode.
         */
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                LayoutMenu.Layout.CODEC.fieldOf("layout").forGetter(Entry::layout),
                ItemStack.CODEC.fieldOf("offer").forGetter(Entry::offer)
        ).apply(instance, Entry::new));
        public static final StreamCodec<RegistryFriendlyByteBuf, Entry> STREAM_CODEC = StreamCodec.composite(
                LayoutMenu.Layout.STREAM_CODEC, Entry::layout,
                ItemStack.STREAM_CODEC, Entry::offer,
                Entry::new);
    }
}
