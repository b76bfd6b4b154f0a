// Stand-in for Minecraft's HoneycombItem: only the members this mod uses.
package net.minecraft.world.item;

import java.util.function.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import net.minecraft.world.level.block.Block;

public class HoneycombItem extends Item {
    /**
     * Empty here; Minecraft fills it with waxing pairs.
     */
    public static final Supplier<BiMap<Block, Block>> WAXABLES = Suppliers.memoize(HashBiMap::create);

    public HoneycombItem(Item.Properties properties) {
        super(properties);
    }
}
