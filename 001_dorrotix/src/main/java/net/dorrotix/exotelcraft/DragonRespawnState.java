/*
 * Keeps per-level state recording whether the dragon was already killed and where the exit portal
 * stands. While that flag is false and the level has no dragon fight, tick creates a fight, spawns
 * an exit portal, surrounds it with four invulnerable end crystals and starts a dragon respawn. On
 * later ticks it only copies the fight's exit portal position. onStop kills the tracked dragon and
 * removes the fight. CODEC persists both fields, with its field names taken from a string table
 * that is filled before CODEC is built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.level.dimension.end.EnderDragonFight;

public class DragonRespawnState implements ModChunkGenerator {

   /**
    * Holds CODEC's two field names, which are filled by the static block before CODEC is
    * initialized.
    */
   private static String[] strings;

   static {
      // This must stay above CODEC, because CODEC reads strings[0] and strings[1] during class
      // initialization.
      initStrings();
   }

   /**
    * Saves the killed flag and the portal position and restores them through the two-argument
    * constructor.
    */
   public static final MapCodec<DragonRespawnState> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
      return instance.group(
         (Codec.BOOL.fieldOf(strings[0]))
         .forGetter((state) -> state.previouslyKilled),
         (BlockPos.CODEC.fieldOf(strings[1]))
         .forGetter((state) -> state.exitPortal)
      ).apply(instance, DragonRespawnState::new);
   });
   /**
    * Once this is true, whether from markPreviouslyKilled or from decoding, tick does nothing and
    * getStatus reports PREVIOUSLY_KILLED. No method in this class sets it back to false.
    */
   private boolean previouslyKilled;
   /**
    * Starts at BlockPos.ZERO from the no-argument constructor until a fight supplies a portal
    * position. getCenter returns it.
    */
   private BlockPos exitPortal;

   public void markPreviouslyKilled() {
      this.previouslyKilled = true;
   }

   public DragonRespawnState(boolean previouslyKilled, BlockPos exitPortal) {
      this.previouslyKilled = previouslyKilled;
      this.exitPortal = exitPortal;
   }

   public DragonRespawnState() {
      this(false, BlockPos.ZERO);
   }

   @Override
   public void tick(ServerLevel level) {
      // Setup runs only when no fight exists yet. Once setDragonFight has been called, later ticks
      // take the else branch instead.
      if (!this.previouslyKilled && level.getDragonFight() == null) {
         // Builds a fresh fight with empty optionals and lists, then initializes it at the origin
         // using the level seed.
         EnderDragonFight dragonFight = new EnderDragonFight(false, true, true, Optional.empty(), 0, Optional.empty(), Optional.empty(), new ArrayList<>(), List.of());
         dragonFight.init(level, level.getSeed(), BlockPos.ZERO);
         level.setDragonFight(dragonFight);

         // The cast requires the fight object to also implement ExitPortalSpawner; if it does not,
         // a ClassCastException is thrown here.
         exitPortal = ((ExitPortalSpawner)level.getDragonFight()).spawnCraftmineExitPortal(false);

         List<EndCrystal> crystalList = new ArrayList<>();
         List<Direction> cardinalPlusXModDirections = List.of(Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST);
         for (Direction direction : cardinalPlusXModDirections) {
            // The crystal stands one block above the portal and three blocks out in each
            // direction. For example, a portal at (0, 64, 0) puts the NORTH crystal at block (0,
            // 65, -3).
            BlockPos pos = exitPortal.above().relative(direction, 3);
            // Adding 0.5 to x and z centres the crystal on its block. For the example above, the
            // crystal is placed at (0.5, 65, -2.5).
            EndCrystal crystal = new EndCrystal(level, (double)pos.getX() + 0.5, (double)pos.getY(), (double)pos.getZ() + 0.5);
            crystal.setShowBottom(false);
            crystal.setPermanentlyInvulnerable(true);
            level.addFreshEntity(crystal);
            crystalList.add(crystal);
         }

         // The four crystals just spawned are passed in to start the respawn.
         level.getDragonFight().respawnDragon(crystalList);

      } else if (!this.previouslyKilled) {
         // The portal position is copied only when the fight has one, so a null location never
         // overwrites the stored value.
         if (level.getDragonFight().exitPortalLocation != null) {
            this.exitPortal = level.getDragonFight().exitPortalLocation;
         }
      }
   }

   @Override
   public void onStop(ServerLevel level, boolean delete) {
      // If there is no fight, uuid is null and nothing is killed.
      UUID uuid = level.getDragonFight() != null ? level.getDragonFight().dragonUUID() : null;

      Entity entity = uuid != null ? level.getEntity(uuid) : null;
      if (entity != null) {
         entity.kill(level);
      }

      // The fight is cleared even when no dragon entity was found.
      level.setDragonFight(null);
   }

   @Override
   public BlockPos getCenter() {
      return exitPortal;
   }

   @Override
   public RaidStatus getStatus() {
      if (this.previouslyKilled) {
         return RaidStatus.PREVIOUSLY_KILLED;
      } else {
         return RaidStatus.NOT_PREVIOUSLY_KILLED;
      }
   }

   @Override
   public MapCodec<DragonRespawnState> getCodec() {
      return CODEC;
   }

   // Decodes an encoded string table entry
   private static String decodeString(char[] cs, long l, int i) {
      // Same in-place transform as in the other string tables. Each char is XORed with a rolling
      // key, the low bits of l and its complemented index.
      int i1 = i;
      for (int i2 = 0; i2 < cs.length; i2++) {
         cs[i2] ^= i1 ^ (int) l ^ ~i2;
         i1 = Integer.rotateLeft(i1, 3) ^ i2 * 1850440538;
         l ^= (long) i2;
      }
      return new String(cs);
   }

   private static void fillStrings() {
      // Entries 0 and 1 feed CODEC's first and second fields in that order.
      strings[0] = decodeString("".toCharArray(),
              0xd5da038006272367L ^ 0x8edecf5c82fae193L, -198810525);
      strings[1] = decodeString("".toCharArray(), 0x34dfb0b62d07a5e7L ^ 0xc0479cbcb1e7d278L,
              352432312);
   }

   private static void initStrings() {
      // The size of 2 matches the two fields in CODEC.
      strings = new String[2];
      fillStrings();
   }
}
