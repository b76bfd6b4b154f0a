// Stand-in for Minecraft's HoeItem: only the members this mod uses.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class HoeItem extends Item {
    public HoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties);
    }

    /**
     * Always false; Minecraft checks the clicked face and the block above.
     */
    public static boolean onlyIfAirAbove(UseOnContext context) {
        return false;
    }

    public static Consumer<UseOnContext> changeIntoState(BlockState state) {
        return context -> {
        };
    }
}
