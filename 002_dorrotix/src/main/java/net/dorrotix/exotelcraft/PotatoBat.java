/*
 * Defines a Bat subclass that reports itself as a potato through GridAttachable and supplies its
 * own spawn predicate. The predicate rejects or passes early at sea level and above, picks a light
 * limit that differs inside a date window from isHalloween, and outside that window settles half
 * of all checks on a coin flip. Remaining positions go through a random light test and then
 * Bat.checkMobSpawnRules.
 */
package net.dorrotix.exotelcraft;

import java.time.LocalDate;
import java.time.temporal.ChronoField;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ambient.Bat;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PotatoBat extends Bat implements GridAttachable {
    public PotatoBat(EntityType<? extends Bat> entityType, Level level) {
        super(entityType, level);
    }

    public static boolean checkBatatoSpawnRules(EntityType<? extends Bat> type, LevelAccessor level, EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        // Positions at or above the level's sea level end the check here, before any light or date
        // test.
        if (pos.getY() >= level.getSeaLevel()) {
            return (0xb7e31ed5 | -1209852203) - (0xb7e31ed5 & -1209852203) != 0;
        }

        int maxLight = level.getMaxLocalRawBrightness(pos);
        int maxLightLevel = 1982558324 ^ 1982558320;

        if (isHalloween()) {
            maxLightLevel = (0x3ad1abf5 | 986819570) - (0x3ad1abf5 & 986819570);
        } else if (random.nextBoolean()) {
            return (-1979921726 ^ -1979921726) != 0;
        }

        // nextInt draws from 0 to limit minus 1, so brightness b ends the check with probability
        // min(b, limit)/limit; the limit must be positive or nextInt throws.
        if (maxLight > random.nextInt(maxLightLevel)) {
            return (0x2cf88cf3 & ~754486515 | 754486515 & ~0x2cf88cf3) != 0;
        }

        return Bat.checkMobSpawnRules(type, level, reason, pos, random);
    }

    private static boolean isHalloween() {
        // The date comes from the system clock in the default time zone, so the window follows the
        // server's local calendar.
        LocalDate localDate = LocalDate.now();
        int day = localDate.get(ChronoField.DAY_OF_MONTH);
        int month = localDate.get(ChronoField.MONTH_OF_YEAR);
        // True for days at or after a threshold in one month, or at or before a threshold in the
        // following branch's month, so the window spans a month boundary.
        if (month == ((0xe7dae819 | -405084141) - (0xe7dae819 & -405084141))) {
            if (day >= (1587842622 ^ 1587842602)) {
                return (0x8bd9dfc0 & ~-1948655679 | -1948655679 & ~0x8bd9dfc0) != 0;
            }
        } else if (month == ((0x8aede3a2 | -1964121175) - (0x8aede3a2 & -1964121175))) {
            if (day <= (0xe4dda5af & ~-455236180 | -455236180 & ~0xe4dda5af)) {
                return (0x8bd9dfc0 & ~-1948655679 | -1948655679 & ~0x8bd9dfc0) != 0;
            }
        }

        return (-1955166192 ^ -1955166192) != 0;
    }

    @Override
    public boolean isPotato() {
        return (1290053579 ^ 1290053578) != 0;
    }
}
