/*
 * Builds noise generator settings and resource keys for a custom dimension. Class initialization
 * runs in a strict order: the static block decodes the string table, the keys and default
 * identifier read table entries, and the default NoiseSettings is validated and will throw if
 * invalid. createSettings then combines that default with mod blocks, an aquifer noise router,
 * surface rules and spawn parameter points. The validation messages also come from the table, so
 * the table indices must stay aligned with their uses.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.DataResult;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseSettings;

@Deprecated

public class ExotelNoiseSettings {
	private static String[] noiseStringTable = new String[7];

	static {
		// This block must stay above the fields below, because their initializers read the table
		// and would see nulls if it ran later.
		initNoiseStrings();
	}

	public static final ResourceKey<NoiseGeneratorSettings> noiseSettingsKey = ResourceKey.create(Registries.NOISE_SETTINGS, ExotelMod.makeLocation(noiseStringTable[5]));
	public static final ResourceKey<DimensionType> dimensionKey = ResourceKey.create(Registries.DIMENSION_TYPE, ExotelMod.makeLocation(noiseStringTable[3]));
	public static final Identifier defaultIdentifier = Identifier.fromNamespaceAndPath(noiseStringTable[2], noiseStringTable[4]);

	/**
	 * Trace: -64 + 384 = 320 is checked against the Y limit, 384 % 16 = 0 and -64 % 16 = 0, so
	 * this passes. A failure here would surface as an ExceptionInInitializerError when the class
	 * loads.
	 */
	static final NoiseSettings defaultNoiseSettings = createValidatedNoiseSettings(-64, 384, 1, 2);

	public static NoiseGeneratorSettings createSettings(BootstrapContext<?> bootstap, boolean large, boolean amplified) {
		var noiseSettings = defaultNoiseSettings;
		var neState = ModBlocks.DEFAULT_BLOCK.defaultBlockState();
		var nfState = ModBlocks.DEFAULT_FLUID.defaultBlockState();
		var router = NoiseRouterData2.createNoiseRouterWithAquifers(bootstap.lookup(Registries.DENSITY_FUNCTION),
				bootstap.lookup(Registries.NOISE), amplified, large);
		var surfaceRule = SurfaceRuleProvider.createRules(true, false, true);
		var spawnTarget = new OverworldBiomeMapper().createParameterPoints();
		// 63 is the sea level, and the booleans follow the record's order: mob generation stays
		// on, aquifers are on, ore veins are off and the legacy random source is off.
		return new NoiseGeneratorSettings(noiseSettings, neState, nfState, router, surfaceRule, spawnTarget, 63, false, true, false, false);
	}

	public static NoiseSettings createValidatedNoiseSettings(int minY, int height, int horizontalSizePower, int verticalSizePower) {
		NoiseSettings noiseSettings = new NoiseSettings(minY, height, horizontalSizePower, verticalSizePower);
		// Turns a validation error into an unchecked exception, so callers never receive invalid
		// settings.
		validateNoiseSettings(noiseSettings).error().ifPresent(error -> {
			throw new IllegalStateException(error.message());
		});
		return noiseSettings;
	}
	private static DataResult<NoiseSettings> validateNoiseSettings(NoiseSettings noiseSettings) {
		// Checks run in order and the first failure wins; only the range message gets the limit
		// appended.
		if (noiseSettings.minY() + noiseSettings.height() > DimensionType.MAX_Y + 1) {
			return DataResult.error(() -> noiseStringTable[6] + (DimensionType.MAX_Y + 1));
		} else if (noiseSettings.height() % 16 != 0) {
			return DataResult.error(() -> noiseStringTable[1]);
		} else {
			// Java's remainder keeps the sign, so -64 % 16 is 0 but -60 % 16 is -12, and both
			// non-zero results are rejected.
			return noiseSettings.minY() % 16 != 0
				? DataResult.error(() -> noiseStringTable[0])
				: DataResult.success(noiseSettings);
		}
	}

	private static void initNoiseStrings() {
		noiseStringTable[0] = decryptNoiseStrings("".toCharArray(), 
			0x397559528DC495E9L ^ 0x397559528DC4EAFBL, -263727560 ^ 1658334007);
		noiseStringTable[1] = decryptNoiseStrings("".toCharArray(), 
			0x1E17A6EBFAD75716L ^ 0x1E17A6EBFAD61ACCL, -454696622 ^ -1029274283);
		noiseStringTable[2] = decryptNoiseStrings("".toCharArray(), 
			0xE801889134588B26L ^ 0xE8018891345980DAL, -1226226882 ^ 1602014364);
		noiseStringTable[3] = decryptNoiseStrings("".toCharArray(), 
			0x17116272896CA2B6L ^ 0x17116272896C8237L, 18575244 ^ 0x96dcc35d);
		noiseStringTable[4] = decryptNoiseStrings("".toCharArray(), 
			0x351C0BAB18AD276DL ^ 0x351C0BAB18AC6A64L, 1682474089 ^ 853722586);
		noiseStringTable[5] = decryptNoiseStrings("".toCharArray(), 
			0xF446722970F671FEL ^ 0xF446722970F684ECL, 1495330266 ^ -1394792115);
		noiseStringTable[6] = decryptNoiseStrings("".toCharArray(), 
			0x81686E80980CCC8FL ^ 0x81686E80980CF7EFL, -813758157 ^ -1164315712);
	}

	// Decodes one entry of the string table in place
	private static String decryptNoiseStrings(char[] chars, long seed, int magic) {
		// Same routine as the other string tables, but with a different starting constant, so the
		// seed and magic values only decode correctly here.
		int state = 0x2B1DAAFD ^ magic;
		for (int i = 0; i < chars.length; i++) {
			int mixed = state ^ (int)seed;
			int index = ~i;
			mixed = mixed ^ index;
			int k = magic - i * chars.length;
			state = i | (-(mixed ^ k) * magic);
			chars[i] ^= state;
			int shiftAmount = i & 0xFF;
			magic = (magic << shiftAmount) | (magic >>> -shiftAmount);
			seed ^= shiftAmount;
		}
		return new String(chars);
	}
}
