/*
 * Describes a ruby upgrading recipe for display as six slot displays: the four inputs, the result
 * and the crafting station. The record has two encodings, a named-field map codec and a stream
 * codec for network buffers, and TYPE pairs them so that type() lets the display be matched back
 * to its codecs.
 */
package net.dorrotix.exotelcraft.world.item.crafting.display;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.crafting.display.RecipeDisplay;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public record RubyUpgradingRecipeDisplay(SlotDisplay template, SlotDisplay base, SlotDisplay firstAddition, SlotDisplay secondAddition, SlotDisplay result, SlotDisplay craftingStation)
        implements RecipeDisplay {
    /**
     * Each field is stored under the exact key given here, so renaming a key makes data written
     * under the old name fail to decode; apply passes the six values to the constructor in
     * declaration order.
     */
    public static final MapCodec<RubyUpgradingRecipeDisplay> MAP_CODEC = RecordCodecBuilder.mapCodec(
            i -> i.group(
                            SlotDisplay.CODEC.fieldOf("template").forGetter(RubyUpgradingRecipeDisplay::template),
                            SlotDisplay.CODEC.fieldOf("base").forGetter(RubyUpgradingRecipeDisplay::base),
                            SlotDisplay.CODEC.fieldOf("firstAddition").forGetter(RubyUpgradingRecipeDisplay::firstAddition),
                            SlotDisplay.CODEC.fieldOf("secondAddition").forGetter(RubyUpgradingRecipeDisplay::secondAddition),
                            SlotDisplay.CODEC.fieldOf("result").forGetter(RubyUpgradingRecipeDisplay::result),
                            SlotDisplay.CODEC.fieldOf("crafting_station").forGetter(RubyUpgradingRecipeDisplay::craftingStation)
                    )
                    .apply(i, RubyUpgradingRecipeDisplay::new)
    );
    /**
     * Writes and reads the six slot displays one after another in this order; sender and receiver
     * must use the same order, since the buffer carries no field names.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RubyUpgradingRecipeDisplay> STREAM_CODEC = StreamCodec.composite(
            SlotDisplay.STREAM_CODEC,
            RubyUpgradingRecipeDisplay::template,
            SlotDisplay.STREAM_CODEC,
            RubyUpgradingRecipeDisplay::base,
            SlotDisplay.STREAM_CODEC,
            RubyUpgradingRecipeDisplay::firstAddition,
            SlotDisplay.STREAM_CODEC,
            RubyUpgradingRecipeDisplay::secondAddition,
            SlotDisplay.STREAM_CODEC,
            RubyUpgradingRecipeDisplay::result,
            SlotDisplay.STREAM_CODEC,
            RubyUpgradingRecipeDisplay::craftingStation,
            RubyUpgradingRecipeDisplay::new
    );
    public static final Type<RubyUpgradingRecipeDisplay> TYPE = new RecipeDisplay.Type<>(MAP_CODEC, STREAM_CODEC);

    public Type<RubyUpgradingRecipeDisplay> type() {
        return TYPE;
    }
}
