/*
 * Registry handle specialised for blocks that also implements ItemLike, so it can be passed
 * wherever an item-like value is expected. Its default methods forward to the block resolved from
 * get(). wrap adapts a plain RegistryObject by delegating all four accessors to it.
 */
package net.dorrotix.exotelcraft.core.registry;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public interface BlockRegistryObject<B extends Block> extends RegistryObject<B>, ItemLike {

    /**
     * Resolves the block on each call and returns its m_49966_ state; nothing is cached.
     */
    @SuppressWarnings("UnrecognizedMethod")
    default BlockState defaultBlockState(){
        return get().m_49966_();
    }

    @NotNull
    @Override
    default Item m_5456_() {
        return get().m_5456_();
    }

    static <B extends Block> BlockRegistryObject<B> wrap(RegistryObject<B> object){
        return new BlockRegistryObject<>() {
            @Override
            public ResourceKey<B> getResourceKey() {
                return object.getResourceKey();
            }

            @Override
            public ResourceLocation getId() {
                return object.getId();
            }

            @Override
            public B get() {
                return object.get();
            }

            @Override
            public Holder<B> asHolder() {
                return object.asHolder();
            }
        };
    }
}
