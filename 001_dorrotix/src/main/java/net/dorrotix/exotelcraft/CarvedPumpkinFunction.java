package net.dorrotix.exotelcraft;

import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

// A carried carved pumpkin and a carried torch within range make a jack o'lantern, as they do at
// the crafting table: both are used up and one carried jack o'lantern takes their place.
public final class CarvedPumpkinFunction {
    private CarvedPumpkinFunction() {
    }

    public static BehaviorType create(double range) {
        // The torch may be carried as an item or as a block. The result is always the default jack
        // o'lantern state.
        return EntitySummoner.create(range,
                carried -> carried.isItem(Items.TORCH) || carried.isBlock(Blocks.TORCH),
                state -> Blocks.JACK_O_LANTERN.defaultBlockState());
    }
}
