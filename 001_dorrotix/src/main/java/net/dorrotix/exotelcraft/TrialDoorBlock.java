/*
 * A door that answers trial keys by giving the player a trial trophy instead of opening, and shows
 * a translated hint when used empty-handed. The hint's translation key comes from a one-entry
 * table decoded at class load, so the static block must fill the table before building the
 * component.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.BlockHitResult;

public class TrialDoorBlock extends DoorBlock {
    private static final MutableComponent keyHintMessage;
    private static String[] texts;

    static {
        initTexts();
        keyHintMessage = Component.translatable(texts[0]);
    }

    public TrialDoorBlock(BlockSetType blockSetType, BlockBehaviour.Properties properties) {
        super(blockSetType, properties);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (stack.is(Items.TRIAL_KEY) || stack.is(Items.OMINOUS_TRIAL_KEY)) {
            // The key is not consumed, so each use adds another trophy stack.
            player.getInventory().add(FacingVariantBlock.createStackWithVariant(TrophyType.TRIAL));
            // FAIL returns without calling the DoorBlock handling, so the key never toggles the
            // door.
            return InteractionResult.FAIL;
        }
        return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The DoorBlock toggle is not called here, so an empty hand shows the hint instead of
        // opening the door.
        player.sendOverlayMessage(keyHintMessage);
        return InteractionResult.PASS;
    }

    private static String decodeText(char[] chars, long key, int seed) {
        int mask = seed;
        for(int index = 0; index < chars.length; ++index ) {
            // Each char is XORed with the rolling mask, the low key bits and the complemented
            // index.
            chars[index ] = (char) (chars[index ] ^ mask ^ (int)key ^ ~index);
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key = key ^ (long)index;
        }

        return new String(chars);
    }

    private static void fillTexts() {
        texts[0] = decodeText("".toCharArray(), 0x317f5224c65f2172L ^ 0x5fee9fb9e57e0c63L, -1764740586);
    }

    private static void initTexts() {
        texts = new String[1];
        fillTexts();
    }
}
