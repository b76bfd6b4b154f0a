/*
 * Creates resource keys for four point-of-interest types and registers the matching types, each
 * accepting every state of one block. Names come from a string table filled in the static
 * initializer: entry 0 is the namespace for the two mod types, and entries 1 to 4 are the ids. The
 * table must be filled before any key or registration code reads it. registerAll pairs each id
 * with a block in the same order the static keys use.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ModPoiTypes {
	public static final ResourceKey<PoiType> vanillaPoiKeyA;
	public static final ResourceKey<PoiType> modPoiKeyA;
	public static final ResourceKey<PoiType> vanillaPoiKeyB;
	public static final ResourceKey<PoiType> modPoiKeyB;
	
	private static String[] stringTable = new String[5];
   static {
      // Must run first, because createModPoiKey reads stringTable[0] and every key reads an id
      // from the table.
      initStringTable();
      modPoiKeyB = createModPoiKey(stringTable[1]);
      modPoiKeyA = createModPoiKey(stringTable[4]);
      vanillaPoiKeyB = createVanillaPoiKey(stringTable[2]);
      vanillaPoiKeyA = createVanillaPoiKey(stringTable[3]);
   }
   private static void initStringTable() {
      stringTable[0] = decodeString("".toCharArray(), 0xBB1DL, -688979417 ^ 835763572);
      stringTable[1] = decodeString("".toCharArray(), 0x10413L, -100685277 ^ -1986369558);
      stringTable[2] = decodeString("".toCharArray(), 0x16E31L, -352630083 ^ -1063041305);
      stringTable[3] = decodeString("".toCharArray(), 0xA3DFL, -162925884 ^ 349364540);
      stringTable[4] = decodeString("".toCharArray(), 0x62A6L, -1365263307 ^ 1532631452);
   }

   // Each character is XORed with a mask built from the key, its index and a seed that is rotated every step.
   private static String decodeString(char[] chars, long key, int seed) {
      int mask = 0xA59240 ^ seed;
      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) key ^ ~index;
         // The new mask is built from the previous mask through mixed, so each character's mask
         // depends on every earlier step.
         mask = index | (-(mixed ^ (seed - index * chars.length)) * seed);
         chars[index] = (char) (chars[index] ^ mask);
         // Only the low 8 bits of the index are used, and Integer.rotateLeft itself uses only the
         // low 5 bits of the shift.
         int shift = index & 255;
         seed = Integer.rotateLeft(seed, shift);
         key ^= shift;
      }
      return new String(chars);
   }
	
	
	private static ResourceKey<PoiType> createVanillaPoiKey(String id) {
		// withDefaultNamespace puts the id in the minecraft namespace.
		return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.withDefaultNamespace(id));
	}

	public static PoiType registerVanillaPoiType(String id, Block blockType, int i, int j) {
        // i and j are passed through unchanged to PoiTypes.register.
        return registerPoiType(Identifier.withDefaultNamespace(id), i, j, ImmutableSet.copyOf(blockType.getStateDefinition().getPossibleStates()));
	}
		
	private static ResourceKey<PoiType> createModPoiKey(String id) {
		return ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, Identifier.fromNamespaceAndPath(stringTable[0], id));
	}

	public static PoiType registerModPoiType(String id, Block blockType, int i, int j) {
        return registerPoiType(Identifier.fromNamespaceAndPath(stringTable[0], id), i, j, ImmutableSet.copyOf(blockType.getStateDefinition().getPossibleStates()));
		
	}
	
	public static void registerAll() {
		// The ids match the static keys, so modPoiKeyB names the type for modPoiBlockB, and so on.
		registerModPoiType(stringTable[1], ModBlocks.modPoiBlockB, 0, 1);
		registerModPoiType(stringTable[4], ModBlocks.modPoiBlockA, 1, 1);
		registerVanillaPoiType(stringTable[2], ModBlocks.vanillaPoiBlockB, 0, 1);
		registerVanillaPoiType(stringTable[3], ModBlocks.vanillaPoiBlockA, 0, 1);
	}
	
	private static PoiType registerPoiType(Identifier id, int i, int j, Set<BlockState> types) {
        return PoiTypes.register(BuiltInRegistries.POINT_OF_INTEREST_TYPE, ResourceKey.create(Registries.POINT_OF_INTEREST_TYPE, id), types, i, j);
	}
}
