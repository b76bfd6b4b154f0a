/*
 * Declares something that can aim at a block and report a total value, plus two static helpers
 * that drop experience orbs biased by a direction. awardWithDirectionCraftmine splits an amount
 * into orb-sized pieces. It tries to merge each piece into an existing orb and otherwise spawns a
 * new orb built by createCraftmineExperienceOrb.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface ExperienceSource {
    void targetBlock(BlockPos target);

    static ExperienceOrb createCraftmineExperienceOrb(Level level, Vec3 pos, Vec3 direction, int value) {
        ExperienceOrb orb = new ExperienceOrb(EntityType.EXPERIENCE_ORB, level);
        orb.setPos(pos);
        // Yaw and velocity are randomized only off the client, while the orb value below is set on
        // both sides.
        if (!orb.level().isClientSide()) {
            orb.setYRot((float) (orb.getRandom().nextDouble() * Double.longBitsToDouble(0x593C1E6D13AA1307L ^ 0x194A9E6D13AA1307L)));
            Vec3 randomVel = new Vec3(
                    (orb.getRandom().nextDouble() * Double.longBitsToDouble(0x25AAE9F9B2C14347L ^ 0x1A63706012C14347L) - Double.longBitsToDouble(0x83097D36151BC217L ^ 0xBCB0E4AFB51BC217L)) * Double.longBitsToDouble(0x289B0FE43D136911L ^ 0x689B0FE43D136911L),
                    orb.getRandom().nextDouble() * Double.longBitsToDouble(0x8151EE478A490514L ^ 0xBE9877DE13D09C8EL) * Double.longBitsToDouble(0x8AE564F0A6660C74L ^ 0xCAE564F0A6660C74L),
                    (orb.getRandom().nextDouble() * Double.longBitsToDouble(0x72321AC94863765EL ^ 0x4DFB8350E863765EL) - Double.longBitsToDouble(0x3C8200597F887D48L ^ 0x33B99C0DF887D48L)) * Double.longBitsToDouble(0x5BC95F3E29C19A15L ^ 0x1BC95F3E29C19A15L)
            );
            // The random velocity is rescaled when the direction passes both checks: its squared
            // length is above one constant and its dot product with the random velocity is below
            // another.
            if (direction.lengthSqr() > Double.longBitsToDouble(0x42FCEC3A862680F6L ^ 0x42FCEC3A862680F6L) && direction.dot(randomVel) < Double.longBitsToDouble(0x8FCCF6A288C8BFA4L ^ 0x8FCCF6A288C8BFA4L)) {
                randomVel = randomVel.scale(Double.longBitsToDouble(0xFA38613B0CF05543L ^ 0x45C8613B0CF05543L));
            }
            orb.setDeltaMovement(randomVel);
        }
        orb.setValue(value);
        return orb;
    }

    static void awardWithDirectionCraftmine(ServerLevel level, Vec3 pos, Vec3 direction, int amount) {
        // Each pass removes one orb's worth from amount until nothing is left; zero or negative
        // input spawns nothing.
        while (amount > 0) {
            int orbValue = ExperienceOrb.getExperienceValue(amount);
            amount -= orbValue;
            if (!ExperienceOrb.tryMergeToExisting(level, pos, orbValue)) {
                level.addFreshEntity(createCraftmineExperienceOrb(level, pos, direction, orbValue));
            }
        }
    }

    int getTotalValue();
}
