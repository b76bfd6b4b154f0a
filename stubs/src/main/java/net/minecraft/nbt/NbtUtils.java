// Stand-in for Minecraft's NbtUtils: only the members this mod uses.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) {
        Identifier id = Identifier.tryParse(tag.getStringOr("Name", ""));
        if (id == null) return Blocks.AIR.defaultBlockState();
        // Reads only Name, giving the default state; Minecraft also applies stored Properties.
        return blocks.get(ResourceKey.create(Registries.BLOCK, id)).map(h -> h.value().defaultBlockState()).orElse(Blocks.AIR.defaultBlockState());
    }

    public static CompoundTag writeBlockState(BlockState state) {
        CompoundTag tag = new CompoundTag();
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        // Writes no Properties, unlike Minecraft.
        if (id != null) tag.putString("Name", id.toString());
        return tag;
    }
}
