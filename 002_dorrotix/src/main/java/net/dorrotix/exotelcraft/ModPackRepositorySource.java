/*
 * Supplies the pack repository with packs built from a Fabric mod's own files. loadPacks looks up
 * a mod container by an id stored in a static table, then creates one built-in pack for each root
 * path of that mod. Each pack is named after the mod, marked compatible and given no feature
 * flags. The static initializer fills the id table, so it is set before loadPacks can run.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackCompatibility;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraft.world.flag.FeatureFlagSet;

public class ModPackRepositorySource implements RepositorySource {
	private static String[] lookupStrings;

	static {
		lookupStrings = new String[1];
		initStrings();
	}

	// Decodes an obfuscated string constant in place
	private static String decode(char[] chars, long seed, int key) {
		// Same rolling-XOR scheme as the other decode methods, with its own starting constant; the
		// result depends on seed and key as well as on the chars.
		int mask = 0xc4203cef ^ key;

		for (int index = 0; index < chars.length; ++index) {
			int mixed = mask ^ (int) seed ^ ~index;
			int offset = key - index * chars.length;
			mask = index + (-(mixed ^ offset) * key & ~index);
			chars[index] = (char) (chars[index] ^ mask);
			int shift = index & 255;
			int rotated = key >>> -shift;
			key = rotated + (key << shift & ~rotated);
			seed ^= shift;
		}

		return new String(chars);
	}

	private static void initStrings() {
		lookupStrings[0] = decode("".toCharArray(), 0x13c55L, 0x722cb154);
	}

	public void loadPacks(Consumer<Pack> consumer) {
		// Optional.get throws NoSuchElementException when no mod with that id is loaded, so
		// loadPacks fails instead of adding nothing.
		ModContainer container = FabricLoader.getInstance().getModContainer(lookupStrings[0]).get();
		ModMetadata metadata = container.getMetadata();
		// A mod with several root paths produces several packs that share the same id and name.
		container.getRootPaths().forEach(rootPath -> {
			PackLocationInfo locationInfo = new PackLocationInfo(metadata.getId(), Component.literal(metadata.getName()), PackSource.BUILT_IN, Optional.empty());
			Pack.ResourcesSupplier resources = new PathPackResources.PathResourcesSupplier(rootPath);
			Pack.Position position = Pack.Position.TOP;
			// The pack is required and placed at the top by default, but its position is not
			// fixed.
			PackSelectionConfig selectionConfig = new PackSelectionConfig(true, position, false);
			Pack.Metadata packMetadata = new Pack.Metadata(Component.literal(metadata.getName()), PackCompatibility.COMPATIBLE, FeatureFlagSet.of(), List.of());
			Pack pack = new Pack(locationInfo, resources, packMetadata, selectionConfig);
			consumer.accept(pack);
		});
	}
}
