/*
 * Defines a block with a horizontal facing property. Placement turns the block toward the player,
 * and rotate and mirror carry the facing through the game's rotation rules. At class load, a
 * static block restores one string and builds a translatable description from it. Element 0 of
 * decodedStrings must be filled before description is built from it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class DirectionalBlock2 extends Block {
    private static final Component description;
    private static String[] decodedStrings;
    public static final EnumProperty<Direction> FACING;

    static {
        // The array must exist before initDecodedStrings writes slot 0, and that call must come
        // before the description line below, which reads the slot.
        DirectionalBlock2.decodedStrings = new String[1];
        initDecodedStrings();
        // Uses the vanilla horizontal facing property, so only the four horizontal directions are
        // legal values.
        FACING = HorizontalDirectionalBlock.FACING;
        description = Component.translatable(DirectionalBlock2.decodedStrings[0]);
    }

    @Override
    public BlockState mirror(final BlockState blockState, final Mirror mirror) {
        // Mirroring is done as a rotation: the Mirror picks a Rotation for the current facing, and
        // rotating the whole state goes through rotate below.
        return blockState.rotate(mirror.getRotation((Direction) blockState.getValue(DirectionalBlock2.FACING)));
    }

    // Reverses the per-character XOR masking of the embedded string constants.
    private static String decodeString(final char[] charArray, long currentKey, int key) {
        // The mask starts from a fixed constant mixed with key and is derived again for every
        // character from the running mask, both keys and the index. Because key is rotated left by
        // the index and currentKey has the index XORed in, each position gets its own mask.
        int mask = 0xFB9DB477 ^ key;
        int i = 0;
        while (i < charArray.length) {
            final int mixed = mask ^ (int)currentKey ^ ~i;
            final int step = key - i * charArray.length;
            mask = i + (-(mixed ^ step) * key & ~i);
            final char c = charArray[i];
            charArray[i] = (char)(c ^ mask);
            final int shift = i & 0xFF;
            key = Integer.rotateLeft(key, shift);
            currentKey ^= shift;
            ++i;
        }
        return new String(charArray);
    }

    @Override
    public BlockState getStateForPlacement(final BlockPlaceContext blockPlaceContext) {
        // Taking the opposite of the player's horizontal direction makes the block face the
        // player; for example, placing while looking east gives FACING = WEST.
        return this.defaultBlockState().setValue(DirectionalBlock2.FACING, blockPlaceContext.getHorizontalDirection().getOpposite());
    }

    protected void createBlockStateDefinition(final StateDefinition.Builder<Block, BlockState> builder) {
        // Registering FACING here is what lets the constructor and placement call setValue on it;
        // without it, those calls would fail because the property would not belong to the state.
        builder.add(new Property[] { DirectionalBlock2.FACING });
    }

    public BlockState rotate(final BlockState blockState, final Rotation rotation) {
        return blockState.setValue(DirectionalBlock2.FACING, rotation.rotate((Direction) blockState.getValue(DirectionalBlock2.FACING)));
    }

    public DirectionalBlock2(final BlockBehaviour.Properties properties) {
        super(properties);
        // NORTH is the facing of any state not produced through getStateForPlacement.
        this.registerDefaultState(this.stateDefinition.any().setValue(DirectionalBlock2.FACING, Direction.NORTH));
    }

    private static void initDecodedStrings() {
        DirectionalBlock2.decodedStrings[0] = decodeString("".toCharArray(), 0xE6A0L, 0x97C0E363);
    }
}
