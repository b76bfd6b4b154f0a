/*
 * Block entity that counts down a cooldown on each tick call and, every INTERVAL calls, finds
 * experience orbs in a cube around its block and tells each one to target this position. It also
 * holds an integer amount, which is saved and loaded together with the cooldown. The amount is
 * exposed as a ValueTooltip implicit component, and removeComponentsFromTag drops it from the
 * saved tag.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExperienceMagnetBlockEntity extends BlockEntity {

    public static final String AMOUNT_KEY = "amount";

    /**
     * Full edge length of the search cube in blocks, so orbs up to 5 blocks from the block centre
     * on each axis are found.
     */
    private static final double RANGE = 10.0;
    private static final int INTERVAL = 5;

    private static final String DELAY_KEY = "delay";

    /**
     * Counts down in tick; a new entity starts at INTERVAL.
     */
    private int cooldown = INTERVAL;
    private int amount;

    private static String[] strings;

    static {
        initStrings();
    }

    public ExperienceMagnetBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ENCHANTING_TABLE_ENTITY, pos, state);
    }

    @Override
    public void loadAdditional(ValueInput input) {
        this.amount = input.getIntOr(strings[0], 0);
        // A missing key loads as 0, so the next tick scans at once and resets the countdown.
        this.cooldown = input.getIntOr(strings[1], 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putInt(strings[0], this.amount);
        output.putInt(strings[1], this.cooldown);
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);

        // The component takes the value amount has at the moment of collection.
        components.set(DataComponents2.valueTooltip, new ValueTooltip(this.amount));
    }

    /**
     * Removes saved data that is covered by the implicit components.
     * @param output BlockEntity tag
     */
    public void removeComponentsFromTag(ValueOutput output) {
        // Only the amount entry is discarded; the cooldown stays in the tag.
        output.discard(strings[0]);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ExperienceMagnetBlockEntity blockEntity) {
        // Pre-decrement: with INTERVAL 5, a new entity scans on the fifth call and then on every
        // fifth call after that.
        if (--blockEntity.cooldown <= 0) {
            blockEntity.cooldown = INTERVAL;

            // AABB.ofSize takes full sizes around the block centre: pos (0, 64, 0) gives a box
            // from (-4.5, 59.5, -4.5) to (5.5, 69.5, 5.5).
            AABB area = AABB.ofSize(Vec3.atCenterOf(pos), RANGE, RANGE, RANGE);
            List<ExperienceOrb> experienceOrbs = level.getEntities(
                    EntityTypeTest.forClass(ExperienceOrb.class),
                    area,
                    experienceOrb -> true
            );

            for (ExperienceOrb experienceOrb : experienceOrbs) {
                ((ExperienceSource)experienceOrb).targetBlock(pos);
            }
        }
    }

    // Decodes an encoded string constant in place
    private static String decode(char[] chars, long key, int seed) {
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decode("".toCharArray(),
                0x80365b0f2027dbeaL ^ 0xc1c4496c82b4e118L, 2140449314);
        strings[1] = decode("".toCharArray(),
                0x75c7a1c4c7c58b7L ^ 0xa0636e023e52b44eL, 2090007851);
    }

    private static void initStrings() {
        // Two slots, read as the amount key (index 0) and the cooldown key (index 1) by load and
        // save.
        strings = new String[2];
        initStrings0();
    }

}
