/*
 * An item data component holding one integer, shown as a single translated tooltip line with the
 * number passed as the argument. The same int is used for disk storage through CODEC and for
 * network sync through STREAM_CODEC. The translation key is built once, when the class is
 * initialised, by running a character array through decodeString into decodedStrings.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

public record ValueTooltip(int value) implements TooltipProvider
{

    public static final ValueTooltip NO_VALUE = new ValueTooltip(10);
    
    /**
     * Both codecs map the record to and from a plain int via getAmount, so the saved and synced
     * forms carry nothing but the number.
     */
    public static final Codec<ValueTooltip> CODEC = Codec.INT.xmap(ValueTooltip::new, ValueTooltip::getAmount);
    
    public static final StreamCodec<ByteBuf, ValueTooltip> STREAM_CODEC = ByteBufCodecs.INT.map(ValueTooltip::new, ValueTooltip::getAmount);

    @Override
    public void addToTooltip(Item.TooltipContext context, Consumer<Component> display, TooltipFlag flag, DataComponentGetter components)
    {
        // This relies on decodedStrings being filled by the static block before any tooltip is
        // drawn.
        display.accept(Component.translatable(decodedStrings[0], value));
    }

    public int getAmount() {
        return value;
    }
    /**
     * The static initialiser runs after this declaration, so the array exists before initStrings
     * writes into it.
     */
    private static String[] decodedStrings = new String[1];
    static
    {
        initStrings();
        
    }
    private static void initStrings()
    {
		decodedStrings[0] = decodeString("".toCharArray(), 0x3811bae569414d43L ^ 0x3811bae569406785L, (int) ((long) -39187175 ^ -954626623));
    }

    // Decodes an obfuscated string in place using the given seed and key.
    private static String decodeString(char[] chars, long seed, int key)
    {
        int mask = (int) ((long) -629112316 ^ 875817543);
        // The expression is mask XOR key, giving the starting state.
        int state = mask & ~key | key & ~mask;
        int start = (int) -953468761L;
        for (int i = (start | 0xc72b38a7) & (~-953468761 | ~start); i < chars.length; i++)
        {
            int seedLow = (int) seed;
            int mixed = state & ~seedLow | seedLow & ~state;
            int base = (int) -1414556216L;
            int allBits = base & ~1414556215 | 0x54506a37 & ~base;
            int inverted = (i | allBits) & (~allBits | ~i);
            // The expression works out as mixed XOR inverted.
            int combined = (mixed | inverted) - (mixed & inverted);
            int offset = key - i * chars.length;
            state = i + ((~((combined | offset) & (~offset | ~combined)) + 1) * key & ~i);
            char c = chars[i];
            // XORs the character with the current state and writes it back into the same array, so
            // the caller's array is changed.
            chars[i] = (char) (c & ~state | state & ~c);
            int shift = ((int) ((long) -1975312523 ^ -1975312502) | ~i) - ~i;
            int shifted = key >>> ~(shift - 1);
            // Rotates key left by shift bits, so the next character uses a different key.
            key = shifted + (key << shift & ~shifted);
            seed ^= (long) shift;
        }
        return new String(chars);
    }
    
}
