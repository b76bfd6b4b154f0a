/*
 * Stores an integer level on item stacks as a data component, serialized by a one-field codec that
 * is reused for the network. A positive level shows as a gold tooltip line. Each level also fixes
 * a factor that grows with the level; scaleByFactor uses it to pull values toward 1, and advanced
 * tooltips print it. addLevel raises a stack's level by one.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipProvider;

public class LevelTooltipComponent implements TooltipProvider {
    /**
     * This is filled in the static block before CODEC is built, because the codec reads its field
     * name from strings[2] during class initialization.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public static final Codec<LevelTooltipComponent> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(Codec.INT.fieldOf(strings[2]).forGetter((component) -> {
            return component.level;
        })).apply(instance, LevelTooltipComponent::new);
    });
    /**
     * Both codecs carry only the level; the factor is recomputed by the constructor after
     * decoding.
     */
    public static final StreamCodec<ByteBuf, LevelTooltipComponent> STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);
    private final int level; private final float factor;
    
    public LevelTooltipComponent(int lvl) {
        this.level = lvl; this.factor = computeFactor(level);
    }
    
    public boolean isActive() { return this.level > 0; }
    
    public int getLevel() { return level; }
    
    /**
     * Level 1 uses one translation key, and higher levels pass the level as an argument to a
     * second key. Level 0 or below adds no gold line, but advanced tooltips still print the raw
     * factor, which is then 0.
     */
    public void addToTooltip(Item.TooltipContext ctx, Consumer<Component> consumer, TooltipFlag flag, DataComponentGetter getter) {
    	if(isActive()) consumer.accept((level == 1 ? Component.translatable(strings[0]) : Component.translatable(strings[1], level)).withStyle(ChatFormatting.GOLD));
        if (flag.isAdvanced()) consumer.accept(Component.literal("" + this.factor).withStyle(ChatFormatting.GRAY));
    }
    
    // The exponent offset is about 6.2283
    private static float computeFactor(int lvl) { return lvl <= 0 ? 0.0F : 1.0F - (float)Math.pow(0.75, (double)lvl + Double.longBitsToDouble(0x4018e9bda6575633L)); }
    
    /**
     * Shrinks the gap to 1 by the factor: f=0.2 with factor 0.5 gives 1 - 0.8*0.5 = 0.6. Inactive
     * levels return f unchanged, which factor 0 would give anyway.
     */
    public float scaleByFactor(float f) { return this.isActive() ? 1.0F - (1.0F - f) * (1.0F - this.factor) : f; }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        else if (other != null && this.getClass() == other.getClass()) {
           LevelTooltipComponent tooltip = (LevelTooltipComponent)other;
           // Only the level is compared, since the factor is derived from it.
           return this.level == tooltip.level;
        }
        else return false;
     }
    
    @Override
    public int hashCode() { return Objects.hash(new Object[]{this.level}); }
    
    /**
     * Components are replaced, not mutated: an existing level becomes a new instance with level+1,
     * and an absent component becomes level 1.
     */
    public static void addLevel(ItemStack stack) {
    	LevelTooltipComponent tooltip;
    	if((tooltip = stack.get(ModDataComponents.LEVEL_TOOLTIP)) != null) { 
    		stack.set(ModDataComponents.LEVEL_TOOLTIP, new LevelTooltipComponent(tooltip.level + 1));
    	}else stack.set(ModDataComponents.LEVEL_TOOLTIP, new LevelTooltipComponent(1));
    }

    // Decodes an entry of the obfuscated string table
    private static String decrypt(char[] chars, long key, int seed) {
        // Each char is XORed with the rolling state, the low 32 bits of key and ~i. The state then
        // rotates left by 3 and mixes in i*1850440538, and key absorbs i, so each position gets a
        // different mask. The input array is changed in place.
        int state = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= state ^ (int) key ^ ~i;
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decrypt(""
                .toCharArray(), 0x7e2d2d20d5bccff0L ^ 0x9d11926422cfcdbbL, 510475328);
        strings[1] = decrypt(""
                .toCharArray(), 0x75a319b0d4320362L ^ 0xbfee46a1cc18df27L, 1672487569);
        strings[2] = decrypt("".toCharArray(),
                0x993083c68f8dce77L ^ 0xf958201c3749b159L, -424186435);
    }

    private static void initStrings() {
        strings = new String[3];
        fillStrings();
    }
}
