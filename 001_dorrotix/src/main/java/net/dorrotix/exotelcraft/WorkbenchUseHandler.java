/*
 * Handles a player using a carried block by opening a crafting menu tied to a CraftingEntity that
 * the block owns. On a server level it looks for entities of that type whose isOwnedBy check
 * matches the carried block. It binds the menu to the first match's position and reports failure
 * when there is none. The menu title is a translatable component built once from a decoded key.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;

public class WorkbenchUseHandler implements PlayerInteraction {
    private static final Component containerTitle;
    private static String[] strings;

    static {
        initStrings();
        containerTitle = Component.translatable(strings[0]);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 position, CarriedBlockEntity carriedBlock) {
        Level world = carriedBlock.level();
        if (world instanceof ServerLevel serverLevel) {
            // The search covers every CraftingEntity in the server level, filtered only by
            // ownership.
            List<? extends CraftingEntity> craftingEntities = serverLevel.getEntities(EntityTypeTest.forClass(CraftingEntity.class), (entity) -> {
                return entity.isOwnedBy(carriedBlock);
            });
            if (craftingEntities.isEmpty()) {
                return InteractionResult.FAIL;
            } else {
                // When several entities match, only the first in the returned list is used.
                CraftingEntity craftingEntity = craftingEntities.getFirst();
                player.openMenu(new SimpleMenuProvider((syncId, inventory, playerx) -> {
                    // The menu's level access uses the entity's block position, and the GridAware
                    // cast links the menu to that entity.
                    CraftingMenu craftingScreenHandler = new CraftingMenu(syncId, inventory, ContainerLevelAccess.create(serverLevel, craftingEntity.blockPosition()));
                    ((GridAware) craftingScreenHandler).setForGrid(craftingEntity);
                    return craftingScreenHandler;
                }, containerTitle));
                return InteractionResult.SUCCESS;
            }
        } else {
            // Off the server it reports success without opening anything.
            return InteractionResult.SUCCESS;
        }
    }

    // Decodes an encoded string literal in place.
    private static String decodeString(final char[] array, long n, int n2) {
        for (int i = 0; i < array.length; ++i) {
            array[i] ^= (char)(n2 ^ (char)n ^ ~i);
            n2 = Integer.rotateLeft(n2, 0x3) ^ i * 1850440538;
            n ^= i;
        }
        return new String(array);
    }

    private static void fillStrings() {
        strings[0] = decodeString("".toCharArray(), 0x4b13164fa36a82dbL ^ 0x68218f79a52b099cL, 1108977280);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }
}
