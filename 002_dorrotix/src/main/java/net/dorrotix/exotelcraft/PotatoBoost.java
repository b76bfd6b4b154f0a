/*
 * A record that stores a float damage bonus as an item data component and adds a green tooltip
 * line showing it. CODEC is the saved form, and STREAM_CODEC is derived from it for the network.
 * The static block must fill translationKeys before CODEC is built, because the codec's field name
 * is read from that array at build time. getPotatoDamageBoost reads the component from a stack,
 * but only when the holder reports isPotato.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

public record PotatoBoost(float damageBoost) implements TooltipProvider {
    /**
     * Filled once by initTranslationKeys: slot 0 is the codec field name and slot 1 is the tooltip
     * translation key.
     */
    private static String[] translationKeys = new String[2];
    public static final Codec<PotatoBoost> CODEC;
    public static final StreamCodec<ByteBuf, PotatoBoost> STREAM_CODEC;

    static {
        // This must run first, because fieldOf on the next line reads translationKeys[0] as soon
        // as CODEC is created and would otherwise get null.
        PotatoBoost.initTranslationKeys();
        CODEC = RecordCodecBuilder.create((RecordCodecBuilder.Instance<PotatoBoost> instance) -> {
            return instance.group(Codec.FLOAT.fieldOf(translationKeys[0]).forGetter(PotatoBoost::getDamageBoost)).apply(instance, PotatoBoost::new);
        });
        // Network encoding reuses CODEC, so synced data has the same shape as saved data.
        STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);
    }

    public PotatoBoost(float damageBoost) {
        this.damageBoost = damageBoost;
    }

    public static float getPotatoDamageBoost(ItemStack itemStack, Entity holder) {
        // The cast throws ClassCastException for any holder that does not implement
        // GridAttachable.
        GridAttachable access = (GridAttachable) holder;
        // A stack with a boost of 2.5 yields 2.5 for a potato holder, but 0 for any other holder
        // or a stack with no component.
        if (access.isPotato()) {
            PotatoBoost boost = itemStack.get(DataComponents2.potatoBoost);
            return boost != null ? boost.damageBoost : 0.0F;
        }
        return 0.0F;
    }

    @Override
    public void addToTooltip(Item.TooltipContext tooltipContext, Consumer<Component> addToTooltip, TooltipFlag tooltipFlag, DataComponentGetter dataComponents) {
        // damageBoost is passed as the format argument of the translated line.
        addToTooltip.accept(Component.translatable(translationKeys[1], this.damageBoost).withStyle(ChatFormatting.GREEN));
    }

    public float getDamageBoost() {
        return this.damageBoost;
    }

    /**
     * Each char is XORed in place with a mask recomputed from key, seed, index and length, so the
     * caller's array is overwritten.
     */
    private static String decryptString(final char[] input, long key, int seed) {
        int mask = (615386088 ^ 290753152) ^ seed;
        for (int index = 0; index < input.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            mask = index + (-(mixed ^ (seed - index * input.length)) * seed & ~index);
            input[index] = (char) (input[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }
        return new String(input);
    }

    private static void initTranslationKeys() {
        translationKeys[0] = decryptString("".toCharArray(), 0x6ad982e11a1a4d35L ^ 0x6ad982e11a1b3074L, -1061920316 ^ 0xc8581891);
        translationKeys[1] = decryptString("".toCharArray(), 0xf60f3c54411cbdb2L ^ 0xf60f3c54411c209cL, 1808500632 ^ 1398846982);
    }
}
