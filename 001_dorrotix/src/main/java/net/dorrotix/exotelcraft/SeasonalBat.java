/*
 * A bat whose spawn check allows only spots below sea level. Outside a yearly window, checked
 * against the system date, it also rejects half of all attempts and uses a tighter light limit.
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

public class SeasonalBat extends Bat implements EntityExtension {

	public SeasonalBat(EntityType<? extends Bat> batType, Level level) {
		super(batType, level);
	}
	
	@Override
	public boolean isPotato() {
		return true;
	}
	
	public static boolean checkSeasonalSpawn(EntityType<? extends Bat> entityType, LevelAccessor level, EntitySpawnReason spawnReason, BlockPos blockPos, RandomSource random) {
		if (blockPos.getY() >= level.getSeaLevel())
			return false;
		
		int i = level.getMaxLocalRawBrightness(blockPos);
		int j = 4;
		// At light 5, a spawn always fails outside the window, because nextInt(4) tops out at 3.
		// Inside the window, rolls of 5 and 6 out of 0–6 pass, which is two in seven.
		if (isHolidaySeason())
			j = 7;
		else if (random.nextBoolean())
			return false;
		
		if (i > random.nextInt(j))
			return false;
		
		return checkMobSpawnRules(entityType, level, spawnReason, blockPos, random);
	}
	
	private static boolean isHolidaySeason() {
		//Halloween
		LocalDate date = LocalDate.now();
		int d = date.get(ChronoField.DAY_OF_MONTH);
		int M = date.get(ChronoField.MONTH_OF_YEAR);
		// True from day 20 of month 10 through day 3 of month 11, with both ends included.
		return M == 10 && d >= 20 || M == 11 && d <= 3;
	}
}
