/*
 * Registers three fluid types, two water-like and one lava-like, in one DeferredRegister. The
 * namespace, registry names and description ids all come from a string table that the static block
 * decodes at class load. That block must run before the field initializers read the table. Each
 * water-like type takes the source-conversion rule from the server's game rules when it can, and
 * the lava type also changes how entities and items move in it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.pathfinder.PathType;
import net.neoforged.neoforge.common.SoundActions;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class ModRegistries2 {
    // Encoded string table, filled on class load
    private static String[] strings;

    static {
        // Static initializers run in textual order, so this block must stay above the fields.
        // Moved below them, strings would still be null and strings[3] would throw
        // NullPointerException.
        initStrings();
    }

    /**
     * Every holder below is registered through this one register, whose namespace is strings[3].
     */
    public static final DeferredRegister<FluidType> fluidTypes = DeferredRegister.create(
            NeoForgeRegistries.Keys.FLUID_TYPES, strings[3]);

    /**
     * The FluidType is built inside a supplier, so strings[2] is read when the register resolves
     * the entry, not at class load.
     */
    public static final Holder<FluidType> waterFluidType = fluidTypes.register(strings[4], () -> new FluidType(FluidType.Properties.create()
            .descriptionId(strings[2]).fallDistanceModifier(0F).canExtinguish(true).canConvertToSource(true)
            .supportsBoating(true).sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)
            .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.FIRE_EXTINGUISH)
            .canHydrate(true).isWaterLike(true)
            .addDripstoneDripping(0.17578125F, ParticleTypes.DRIPPING_DRIPSTONE_WATER, Blocks.WATER_CAULDRON, SoundEvents.POINTED_DRIPSTONE_DRIP_WATER_INTO_CAULDRON
            )) {
        @Override
        public boolean canConvertToSource(FluidState state, LevelReader level, BlockPos pos) {
            // On a server level the WATER_SOURCE_CONVERSION game rule decides. Any other reader
            // falls back to the default FluidType behaviour.
            if (level instanceof ServerLevel serverlevel) {
                return serverlevel.getGameRules().get(GameRules.WATER_SOURCE_CONVERSION);
            }
            return super.canConvertToSource(state, level, pos);
        }

        @Override
        @Nullable
        public PathType getBlockPathType(FluidState state, BlockGetter level, BlockPos pos, @Nullable Mob mob, boolean originBoat) {
            // Queries that come from a boat get the default path type. Every other query gets
            // null, as the @Nullable return allows.
            return originBoat ? super.getBlockPathType(state, level, pos, mob, true) : null;
        }
    });
    public static final Holder<FluidType> lavaFluidType = fluidTypes.register(strings[5], () -> new FluidType(FluidType.Properties.create()
            .descriptionId(strings[1]).canSwim(false).canDrown(false).pathType(PathType.LAVA).adjacentPathType(null)
            .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL_LAVA)
            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY_LAVA)
            .lightLevel(15).density(3000).viscosity(6000).temperature(1300)
            .addDripstoneDripping(0.05859375F, ParticleTypes.DRIPPING_DRIPSTONE_LAVA, Blocks.LAVA_CAULDRON, SoundEvents.POINTED_DRIPSTONE_DRIP_LAVA_INTO_CAULDRON
            )) {
        @Override
        public double motionScale(Entity entity) {
            // Motion scale is 0.007 where FAST_LAVA holds at the entity's block position.
            // Elsewhere it is a third of that: 0.007 / 3 = 0.0023333333333333335.
            return entity.level().environmentAttributes().getValue(EnvironmentAttributes.FAST_LAVA, entity.blockPosition()) ? 0.007 : 0.0023333333333333335;
        }

        @Override
        public void setItemMovement(ItemEntity entity) {
            // 0.949999988079071 is the float 0.95F widened to double.
            entity.setFluidMovement(0.949999988079071);
        }

        @Override
        public boolean canConvertToSource(FluidState state, LevelReader level, BlockPos pos) {
            if (level instanceof ServerLevel serverlevel) {
                // Same split as the water types, but using the LAVA_SOURCE_CONVERSION game rule.
                return serverlevel.getGameRules().get(GameRules.LAVA_SOURCE_CONVERSION);
            }
            return super.canConvertToSource(state, level, pos);
        }
    });
    /**
     * The properties and both overrides match waterFluidType exactly. Only the registry name and
     * description id differ.
     */
    public static final Holder<FluidType> murkyWaterFluidType = fluidTypes.register(strings[6], () -> new FluidType(FluidType.Properties.create()
            .descriptionId(strings[0]).fallDistanceModifier(0F).canExtinguish(true).canConvertToSource(true)
            .supportsBoating(true).sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)
            .sound(SoundActions.FLUID_VAPORIZE, SoundEvents.FIRE_EXTINGUISH)
            .canHydrate(true).isWaterLike(true)
            .addDripstoneDripping(0.17578125F, ParticleTypes.DRIPPING_DRIPSTONE_WATER, Blocks.WATER_CAULDRON, SoundEvents.POINTED_DRIPSTONE_DRIP_WATER_INTO_CAULDRON
            )) {
        @Override
        public boolean canConvertToSource(FluidState state, LevelReader level, BlockPos pos) {
            if (level instanceof ServerLevel serverlevel) {
                return serverlevel.getGameRules().get(GameRules.WATER_SOURCE_CONVERSION);
            }
            return super.canConvertToSource(state, level, pos);
        }

        @Override
        @Nullable
        public PathType getBlockPathType(FluidState state, BlockGetter level, BlockPos pos, @Nullable Mob mob, boolean originBoat) {
            return originBoat ? super.getBlockPathType(state, level, pos, mob, true) : null;
        }
    });

    /**
     * Overwrites chars in place. Each char is XORed with the rolling value, the low 32 bits of key
     * and ~i, and the compound ^= keeps only the low 16 bits. rolling and key then change before
     * the next index, so every position uses a different mask.
     */
    private static String decrypt(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= rolling ^ (int) key ^ ~i;
            // The multiplication binds tighter than ^ and may overflow int freely. The result then
            // replaces rolling for the next character.
            rolling = Integer.rotateLeft(rolling, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void initStringsPart0() {
        // Each entry gets two long literals, which are XORed together as a compile-time constant,
        // and an int seed.
        strings[0] = decrypt(""
                .toCharArray(), 0xd85424ef67b6b856L ^ 0x74343d349a5dd365L, -961943855);
        strings[1] = decrypt(""
                .toCharArray(), 0xb45107a23ae47627L ^ 0xa42a576a3f32beb7L, 1194169516);
        strings[2] = decrypt(""
                .toCharArray(), 0xab051ea9425e3e59L ^ 0xf9f5c698c9215f72L, -46506981);
        strings[3] = decrypt("".toCharArray(),
                0x1c2eeb3e4a59844eL ^ 0xff77e9c408144824L, 936601852);
        strings[4] = decrypt("".toCharArray(),
                0xa5264efa38f0e50fL ^ 0xf96b7d30d547eef2L, -1820599926);
        strings[5] = decrypt("".toCharArray(),
                0x25667975e2e93cdL ^ 0xa73daca030fe8b2cL, -1221257373);
        strings[6] = decrypt("".toCharArray(),
                0xeb5ffb1bee6833f0L ^ 0xa6923bc30198c103L, -994959758);
    }

    private static void initStrings() {
        // The array length of 7 matches indices 0 to 6 written by initStringsPart0, and every
        // field above reads within that range.
        strings = new String[7];
        initStringsPart0();
    }

}
