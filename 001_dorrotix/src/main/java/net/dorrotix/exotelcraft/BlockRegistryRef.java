/*
 * Wraps a Block as a registry holder keyed by its built-in registry key, and resolves the current
 * registry entry on demand.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;

public abstract class BlockRegistryRef extends RegistryHolder<Block>{

    protected final Block block;

    public BlockRegistryRef(Block def){
        super(Registries.BLOCK,def.builtInRegistryHolder().key());
        block=def;
    }

    public Block getBlock(){
        // Ids are compared by reference, so an unchanged id skips the lookup. Otherwise a missing
        // registry entry falls back to the stored block.
        if(getId()==getDefaultId())return block;
        return Objects.requireNonNullElse(BuiltInRegistries.BLOCK.getValue(getId()), block);
    }
}
