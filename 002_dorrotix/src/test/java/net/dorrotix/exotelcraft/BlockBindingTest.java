package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.Test;

/**
 * The blocks ModBlocks binds to the crafting-table and cauldron constants. ModBlocks itself does not load in a test (its
 * first block casts its properties to PropertiesFactory, which the Properties mixin implements, and its registrar's
 * PlatformBridge looks its platform up by a hidden name), so these go through the block classes below it.
 */
class BlockBindingTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final Level CLIENT = new Level(null, null, null, null, true, false, 0L, 0) {};

    private static Object menuOf(Block block) {
        // Menu id 0, a player-less inventory and a null player: only the class of the menu is
        // checked.
        return block.defaultBlockState().getMenuProvider(CLIENT, POS).createMenu(0, new Inventory(null), null);
    }

    @Test
    void eachTableOpensTheMenuThatChecksTheConstantItStandsAt() {
        // Each message names the ModBlocks constant the block class stands for.
        assertInstanceOf(WorkbenchMenu2.class, menuOf(new CustomCraftingTableBlock(BlockBehaviour.Properties.of())), "WORKBENCH");
        // WorkbenchBlock (SKY_MENU_BLOCK) opens SkyMenu, whose constructor stops at ModMenuTypes' hidden look-up.
        assertInstanceOf(LevelAccessCraftingMenu.class, menuOf(new ExoCraftingTableBlock2(BlockBehaviour.Properties.of())), "CUSTOM_CRAFTING_TABLE");
        assertInstanceOf(CraftingMenuWithAccess.class, menuOf(new ExoCraftingTableBlock3(BlockBehaviour.Properties.of())), "CRAFTING_TABLE");
    }

    @Test
    void theFullCauldronTakesTheEmptyBucketAndTheEmptyOneOnlyTheWaterBucket() {
        // On the server each interaction then sets the other cauldron constant, which needs ModBlocks.
        CauldronInteraction.bootStrap();
        CustomCauldronBlock empty = new ItemShredderBlock(BlockBehaviour.Properties.of());
        CustomCauldronBlock full = new FireQuenchingLiquid(BlockBehaviour.Properties.of());
        // SUCCESS means the held item had an interaction here; TRY_WITH_EMPTY_HAND is the answer
        // for an item with none.
        assertEquals(InteractionResult.SUCCESS, use(full, Items.BUCKET));
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, use(full, Items.WATER_BUCKET));
        assertEquals(InteractionResult.TRY_WITH_EMPTY_HAND, use(empty, Items.BUCKET));
        // The water bucket is found in the empty-bucket map, which is why it is the item the empty
        // cauldron accepts.
        assertTrue(CauldronInteraction.EMPTY_BUCKET_INTERACTIONS.containsKey(Items.WATER_BUCKET));
    }

    private static InteractionResult use(CustomCauldronBlock cauldron, net.minecraft.world.item.Item item) {
        // Null player and hit result, so the outcome can turn only on the held item and the
        // cauldron.
        return cauldron.useItemOn(new ItemStack(item), cauldron.defaultBlockState(), CLIENT, POS, null, InteractionHand.MAIN_HAND, null);
    }
}
