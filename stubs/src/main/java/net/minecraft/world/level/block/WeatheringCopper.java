// Stand-in for Minecraft's WeatheringCopper: only the members this mod uses.
package net.minecraft.world.level.block;

import com.google.common.collect.BiMap;
import com.google.common.base.Suppliers;
import com.google.common.collect.HashBiMap;
import java.util.function.Supplier;

public interface WeatheringCopper {
    Supplier<BiMap<Block, Block>> NEXT_BY_BLOCK = Suppliers.memoize(HashBiMap::create);
}
