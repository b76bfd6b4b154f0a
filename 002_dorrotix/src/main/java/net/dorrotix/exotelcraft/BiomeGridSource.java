/*
 * Turns a name-to-Setting table into a fixed 64 by 64 grid and answers biome queries from it. Each
 * constructor copies the table and then calls fillGrid, which asks pickBiome for every cell using
 * coordinates scaled to 0..1. getBiome scales its inputs the same way to read a cell back. The
 * Setting found there then gives a biome key for the requested ExotelBiomes variant.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class BiomeGridSource {
   /**
    * Insertion-ordered, so getAllBiomeKeys and getBiomesByName follow the order in which the
    * constructor added entries.
    */
   private final Map<String, Setting> biomesByName = new LinkedHashMap<>();
   /**
    * Flat array of 64x64 cells, indexed x + z * 64.
    */
   private final Setting[] grid;
   private static String[] biomeKeyNames;

   static {
      // Sized for the eight names that initBiomeKeyNames fills.
      biomeKeyNames = new String[8];
      initBiomeKeyNames();
   }

   // Decodes an obfuscated string in place.
   private static String decodeString(char[] chars, long k, int m) {
      int prevEnc = 0xC649B468 ^ m;

      for (int index = 0; index < chars.length; index++) {
         int mixed = prevEnc ^ (int) k ^ ~index;
         int offset = m - index * chars.length;
         prevEnc = index + (-(mixed ^ offset) * m & ~index);
         char c = chars[index];
         chars[index] = (char) (c ^ prevEnc);
         int shift = index & 0xFF;
         m = Integer.rotateLeft(m, shift);
         k ^= (long) shift;
      }

      return new String(chars);
   }

   public List<ResourceKey<Biome>> getAllBiomeKeys() {
      List<ResourceKey<Biome>> out = new ArrayList();
      this.biomesByName.values().forEach((biome) -> {
         // Adds three keys per entry, in map order, so the list holds three times the entry count
         // and keeps repeats.
         out.add(biome.biomeFor(ExotelBiomes.PRIMARY));
         out.add(biome.biomeFor(ExotelBiomes.SECONDARY));
         out.add(biome.biomeFor(ExotelBiomes.TERTIARY));
      });
      return out;
   }

   public ResourceKey<Biome> getBiome(double x, double z, ExotelBiomes dimensionType) {
      // Uses the same /63 scaling as fillGrid: x = 0.5 gives 31.5, which is truncated to column
      // 31.
      int blockX = (int)(x * 63.0D);
      int blockZ = (int)(z * 63.0D);
      return this.grid[blockX + blockZ * 64].biomeFor(dimensionType);
   }

   public Map<String, Setting> getBiomesByName() {
      // Returns a copy, so callers can change it without affecting this table, though the Setting
      // values themselves are shared.
      return new LinkedHashMap(this.biomesByName);
   }

   private Setting pickBiome(float xRnd, float zRnd) {
      // zRnd becomes the product x * z, which most later tests use, while x alone sets the bands.
      // For example, column 10, row 63 gives x ≈ 0.159 and a product of ≈ 0.159. That fails the
      // first three tests and, being under 0.4, selects biomeKeyNames[3]. Columns 0 to 9 have x
      // below 0.15 and always get biomeKeyNames[5].
      zRnd *= xRnd;
      if (xRnd < 0.15F) {
         return this.biomesByName.get(biomeKeyNames[5]);
      } else if (zRnd < 0.125F) {
         if (xRnd < 0.55F) {
            return this.biomesByName.get(biomeKeyNames[3]);
         } else {
            return xRnd < 0.9F ? this.biomesByName.get(biomeKeyNames[2]) : this.biomesByName.get(biomeKeyNames[0]);
         }
      } else if (zRnd > 0.6F && xRnd < 0.75F) {
         return this.biomesByName.get(biomeKeyNames[4]);
      } else if (xRnd < 0.85F) {
         if (zRnd < 0.4F) {
            return this.biomesByName.get(biomeKeyNames[3]);
         } else {
            return xRnd < 0.65F ? this.biomesByName.get(biomeKeyNames[6]) : this.biomesByName.get(biomeKeyNames[1]);
         }
      } else {
         return zRnd > 0.85F ? this.biomesByName.get(biomeKeyNames[7]) : this.biomesByName.get(biomeKeyNames[6]);
      }
   }

   private void fillGrid() {
      for(int x = 0; x < 64; ++x) {
         for(int z = 0; z < 64; ++z) {
            this.grid[x + z * 64] = this.pickBiome((float)x / 63.0F, (float)z / 63.0F);
         }
      }

   }

   private static void initBiomeKeyNames() {
      biomeKeyNames[0] = decodeString("".toCharArray(), 0x9CC7L, 0x8CFB1147);
      biomeKeyNames[1] = decodeString("".toCharArray(), 0x8270L, 0xEA2D0AF9);
      biomeKeyNames[2] = decodeString("".toCharArray(), 0x754AL, 0x6C58421E);
      biomeKeyNames[3] = decodeString("".toCharArray(), 0x11B67L, 0x98F97ED6);
      biomeKeyNames[4] = decodeString("".toCharArray(), 0xBE1EL, 0xBF4485FF);
      biomeKeyNames[5] = decodeString("".toCharArray(), 0x3E30L, 0x7C91C52F);
      biomeKeyNames[6] = decodeString("".toCharArray(), 0x1619FL, 0xDBDFE1A4);
      biomeKeyNames[7] = decodeString("".toCharArray(), 0x12CF5L, 0x63EC18FB);
   }

   public BiomeGridSource(BiomeSettings settings) {
      this.grid = new Setting[4096];

      for (String sKey : settings.properties.keySet()) {
         this.biomesByName.put(sKey, settings.properties.get(sKey));
      }

      this.fillGrid();
   }

   // 001's biome config (ModMapRegistry) keeps the same name-to-biome table under entries.
   public BiomeGridSource(SettingsData settings) {
      this.grid = new Setting[4096];
      this.biomesByName.putAll(settings.entries);
      this.fillGrid();
   }
}
