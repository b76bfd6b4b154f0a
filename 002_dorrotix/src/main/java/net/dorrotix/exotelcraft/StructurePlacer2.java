/*
 * Places two structure templates from the same namespace around a position, and only when the
 * level is a ServerLevel. The first is anchored one block lower on each axis. The second is
 * anchored eight blocks lower on x and z and three lower on y, and it is placed after the first,
 * so its blocks are set later wherever the two meet. The static initializer fills the string table
 * before any call can read it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class StructurePlacer2 {
   private static String[] strings = new String[3];

   static {
      initStrings();
   }

   public static void placeStructure(LevelAccessor level, double x, double y, double z) {
      ServerLevel serverLevel;
      // Any other LevelAccessor skips both placements without signalling anything.
      if (level instanceof ServerLevel) {
         serverLevel = (ServerLevel)level;
         StructureTemplateManager manager = serverLevel.getStructureManager();
         Identifier id = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
         StructureTemplate template = manager.getOrCreate(id);
         if (template != null) {
            // The int cast truncates toward zero, not toward floor: x 10.7 gives 9, but x -0.5
            // gives -1.5, which becomes -1 rather than -2.
            BlockPos pos = new BlockPos((int)(x - 1.0), (int)(y - 1.0), (int)(z - 1.0));
            BlockPos pivot = new BlockPos((int)(x - 1.0), (int)(y - 1.0), (int)(z - 1.0));
            // With ignoreEntities false, entities saved in the template are placed as well.
            StructurePlaceSettings settings = (new StructurePlaceSettings()).setRotation(Rotation.NONE).setMirror(Mirror.NONE).setIgnoreEntities(false);
            // Flag 3 combines a neighbour block update with sending the change to clients.
            template.placeInWorld(serverLevel, pos, pivot, settings, serverLevel.random, 3);
         }
      }

      if (level instanceof ServerLevel) {
         serverLevel = (ServerLevel)level;
         StructureTemplateManager manager = serverLevel.getStructureManager();
         Identifier id = Identifier.fromNamespaceAndPath(strings[1], strings[0]);
         StructureTemplate template = manager.getOrCreate(id);
         if (template != null) {
            // For x 10, y 64, z 10, the corner is (2, 61, 2).
            BlockPos pos = new BlockPos((int)(x - 8.0), (int)(y - 3.0), (int)(z - 8.0));
            BlockPos pivot = new BlockPos((int)(x - 8.0), (int)(y - 3.0), (int)(z - 8.0));
            StructurePlaceSettings settings = (new StructurePlaceSettings()).setRotation(Rotation.NONE).setMirror(Mirror.NONE);
            StructurePlaceSettings finalSettings = settings.setIgnoreEntities(false);
            template.placeInWorld(serverLevel, pos, pivot, finalSettings, serverLevel.random, 3);
         }
      }

   }

   private static void initStrings() {
      strings[0] = decodeChars("".toCharArray(), 0x1606FL, 0x2DE6E33D);
      strings[1] = decodeChars("".toCharArray(), 0xFCC5L, 0xA581E71B);
      strings[2] = decodeChars("".toCharArray(), 0xD7BBL, 0xD3D9B3D9);
   }

   // Decodes an entry of the obfuscated string table.
   private static String decodeChars(char[] chars, long key, int seed) {
      int state = 0x1CAE53CC ^ seed;

      for(int index = 0; index < chars.length; ++index) {
         int mixed = state ^ (int)key ^ ~index;
         int offset = seed - index * chars.length;
         state = index + (-(mixed ^ offset) * seed & ~index);
         // Only the low 16 bits of state matter here, because of the char cast.
         chars[index] = (char)(chars[index] ^ state);
         int shift = 255 & index;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         key ^= (long)shift;
      }

      return new String(chars);
   }
}
