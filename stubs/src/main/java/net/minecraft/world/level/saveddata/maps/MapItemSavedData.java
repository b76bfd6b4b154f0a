// Stand-in for Minecraft's MapItemSavedData: only the members this mod uses.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.saveddata.SavedData;

public class MapItemSavedData extends SavedData {
    /**
     * Does nothing here; Minecraft adds the decoration to the stack's map decorations.
     */
    public static void addTargetDecoration(ItemStack stack, BlockPos pos, String type, Holder<MapDecorationType> decorationType) {}
}
