/*
 * Builds a carried-behaviour registry with separate block and item defaults plus one block entry
 * and one item entry. It checks that each lookup returns the same factory instance. A second test
 * reads a private flag through reflection to show that a builder round trip keeps the spawner
 * marking.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.Test;

// The lookup ItemInteractions.builtRegistry answers for CarriedBlockEntity (forState / forItem / forStack).
class CarriedBehaviourRegistryTest {
    @Test
    void blockEntryServesItsStateAndItsItemOthersGetTheDefaults() {
        Block block = new Block(BlockBehaviour.Properties.of());
        // Registering the block creates its item, which lets forItem map that item back to the
        // block's entry.
        Item blockItem = Items.registerBlock(block);
        ExoEntityFactory blockDefault = ExoEntityFactory.builder().build();
        ExoEntityFactory itemDefault = ExoEntityFactory.builder().build();
        ExoEntityFactory tnt = ExoEntityFactory.builder().build();
        ExoEntityFactory pearl = ExoEntityFactory.builder().build();
        RegistryBuilder registry = RegistryBuilder.of(blockDefault, itemDefault)
                .addBlock(block, tnt)
                .addItem(Items.ENDER_PEARL, pearl)
                .build();

        assertSame(tnt, registry.forState(block.defaultBlockState()));
        // A block entry also answers for the block's own item, not just its states.
        assertSame(tnt, registry.forItem(blockItem));
        assertSame(pearl, registry.forItem(Items.ENDER_PEARL));
        // A block with no entry gets the block default and an item with no entry gets the item
        // default; the two are never mixed.
        assertSame(blockDefault, registry.forState(Blocks.OBSIDIAN.defaultBlockState()));
        assertSame(itemDefault, registry.forItem(Items.STICK));
    }

    @Test
    void aFactoryCopiedWithToBuilderStaysFireImmune() throws Exception {
        // createWithState and createWithStack hand this flag to setFireImmune; ModEntities stops at its hidden ids here.
        Field fromSpawner = ExoEntityFactory.class.getDeclaredField("fromSpawner");
        // The flag is private, so reflection is the only way to read it; fromSpawner sets it and
        // toBuilder().build() must carry it over.
        fromSpawner.setAccessible(true);
        assertTrue(fromSpawner.getBoolean(ExoEntityFactory.builder().fromSpawner().build().toBuilder().build()));
    }
}
