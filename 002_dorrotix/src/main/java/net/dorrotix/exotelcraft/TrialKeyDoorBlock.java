/*
 * Door block that cannot be opened by hand: an empty-hand use shows a translated message and
 * returns PASS without calling DoorBlock's toggle. A trial key or ominous trial key gives the
 * player a trial trophy and returns FAIL without delegating, while other items use DoorBlock's
 * handling. The codec stores the block set type under a table field name together with the
 * standard properties. The static block decodes both strings before CODEC and NO_TRIAL_MESSAGE
 * read them.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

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

public class TrialKeyDoorBlock extends DoorBlock {

    /**
     * The table is allocated at declaration so initStrings can fill it in the static block that
     * follows.
     */
    private static String[] strings = new String[(int) ((long) -2126958603 ^ -2126958601)];

    // Fills the lookup table with the decoded string constants.
    private static void initStrings() {
        int firstIndex = (int) -1851425136L;
        int firstKey = (int) 1224475826L;
        strings[firstIndex & ~-1851425136 | 0x91a57e90 & ~firstIndex] = decodeDoorString(""
                .toCharArray(), 0xb3dfb564165b2bc4L ^ 0xb3dfb564165a7d1bL, (firstKey | 0x6044980) & (~100944256 | ~firstKey));
        int secondIndex = (int) 1906749046L;
        strings[secondIndex & ~1906749047 | 0x71a6ae77 & ~secondIndex] = decodeDoorString(""
                .toCharArray(), 0xf779cff7d5b2d51bL ^ 0xf779cff7d5b27e75L, (int) ((long) -519999623 ^ -2145600003));
    }
    static {
        initStrings();
    }
    /**
     * Rebuilds the door from its BlockSetType and Properties, matching the constructor's parameter
     * order.
     */
    public static final MapCodec<TrialKeyDoorBlock> CODEC = RecordCodecBuilder.<TrialKeyDoorBlock>mapCodec(
            instance -> instance.group(BlockSetType.CODEC.fieldOf(TrialKeyDoorBlock.strings[(int) ((long) -536112523 ^ -536112524)]).forGetter(DoorBlock::type), propertiesCodec())
                    .apply(instance, TrialKeyDoorBlock::new)
    );
    /**
     * Built once from a table slot, so it depends on initStrings having already run.
     */
    private static final MutableComponent NO_TRIAL_MESSAGE = Component.translatable(strings[(int) ((long) 616559637 ^ 616559637)]);

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        int overlaySeed = (int) 1933893204L;
        // The boolean argument selects the overlay or the chat display; it comes from a constant
        // expression compared with zero.
        player.displayClientMessage(NO_TRIAL_MESSAGE, (overlaySeed | 0x7344de55) - (overlaySeed & 0x7344de55) != 0);
        // PASS without calling super leaves the door's open state unchanged.
        return InteractionResult.PASS;
    }

    public TrialKeyDoorBlock(BlockSetType blockSetType, BlockBehaviour.Properties properties) {
        super(blockSetType, properties);
    }

    // Decodes one string constant from its encoded characters, key and seed.
    private static String decodeDoorString(char[] chars, long key, int seed) {
        int baseSeed = (int) -1415298745L;
        int base = (baseSeed | 0xd981ba44) & (~-645809596 | ~baseSeed);
        // The starting mask is the seed XORed with a computed base; (a | b) - (a & b) equals a ^
        // b.
        int mask = (base | seed) - (base & seed);
        int startSeed = (int) 835724063L;
        for (int index = startSeed & ~835724063 | 0x31d0231f & ~startSeed; index < chars.length; index++) {
            int keyBits = (int) key;
            int keyMix = (mask | keyBits) - (mask & keyBits);
            int constantSeed = (int) 1594282180L;
            int indexKey = constantSeed & ~-1594282181 | 0xa0f92f3b & ~constantSeed;
            int indexMix = (index | indexKey) & (~indexKey | ~index);
            int combined = (keyMix | indexMix) & (~indexMix | ~keyMix);
            int offset = seed - index * chars.length;
            // -(combined ^ offset) times seed, masked off the index bits and added to index, gives
            // each character's mask. The two lines after it rotate seed left by shift.
            mask = index + (~((combined & ~offset | offset & ~combined) - 1) * seed & ~index);
            char c = chars[index];
            chars[index] = (char) (c & ~mask | mask & ~c);
            int shift = ((int) ((long) -1278395065 ^ -1278394952) | ~index) - ~index;
            int carried = seed >>> ~shift + 1;
            seed = carried + (seed << shift & ~carried);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (stack.is(Items.TRIAL_KEY)||stack.is(Items.OMINOUS_TRIAL_KEY)) {
                // Each use with either key adds a fresh TRIAL trophy, and the key stack itself is
                // not touched here.
                player.getInventory().add(TrophyBlock.createTrophy(TrophyType.TRIAL));

            // FAIL ends this interaction without DoorBlock's item handling.
            return InteractionResult.FAIL;
        } else {
            return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
        }
    }

    @Override
    public MapCodec<? extends TrialKeyDoorBlock> codec() {
        return CODEC;
    }
}
