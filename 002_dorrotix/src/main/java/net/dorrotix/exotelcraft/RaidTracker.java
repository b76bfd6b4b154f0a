/*
 * Keeps a raid center position and a status for a ConfigType entry, and serializes both through
 * CODEC. updateRaid looks up a raid near the stored center and moves the center to that raid's
 * center. Once the raid is over, it records VICTORY or LOSS; tick does nothing. The no-argument
 * constructor starts at BlockPos.ZERO with INACTIVE status. CODEC is built in the static block
 * from two stringTable entries used as field names, so the table must be filled first.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raids;

public class RaidTracker implements ConfigType {

   private ConfigType.Status status;
   private BlockPos centerPos;
   public static final MapCodec<RaidTracker> CODEC;

   public RaidTracker(BlockPos centerPos, ConfigType.Status status) {
      this.centerPos = centerPos;
      this.status = status;
   }

    // Decodes an entry of the string table.
    private static String decodeString(char[] encrypted, long key, int secretKey) {
        int result = 0x74B35AF2 ^ secretKey;

        for (int i = 0; i < encrypted.length; i++) {
            int mixed = result ^ (int) key ^ ~i;
            int offset = secretKey - i * encrypted.length;
            result = i + (-(mixed ^ offset) * secretKey & ~i);

            encrypted[i] = (char) (encrypted[i] ^ result);

            int shift = i & 0xFF;
            int high = secretKey >>> -shift;
            secretKey = high + (secretKey << shift & ~high);

            key ^= shift;
        }

        return new String(encrypted);
    }

   @Override
   public ConfigType.Status getStatus() {
      return this.status;
   }

   @Override
   public MapCodec<RaidTracker> getCodec() {
      return CODEC;
   }

   public RaidTracker() {
      this(BlockPos.ZERO, ConfigType.Status.INACTIVE);
   }

   @Override
   public void tick(ServerLevel level, boolean flag) {
   }

   /**
    * Two slots, indices 0 and 1, filled by initStringTable; this line comes before the static
    * block, so the array exists when that block runs.
    */
   private static final String[] stringTable = new String[(int) ((long) 1903529478 ^ 1903529476)];

    static {
        // Must run before the codec is built, since the field names are read from stringTable.
        initStringTable();
        // Entry 1 names the centerPos field and entry 0 the status field; decoding goes through
        // the two-argument constructor.
        CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(BlockPos.CODEC.fieldOf(stringTable[1]).forGetter((tracker) -> tracker.centerPos), ConfigType.Status.CODEC.fieldOf(stringTable[0]).forGetter((tracker) -> tracker.status)).apply(instance, RaidTracker::new));
    }

    private static void initStringTable() {
        stringTable[(int) ((long) -730814781 ^ -730814781)] = decodeString("".toCharArray(), 0x1337BL, 0x93A45852);
        stringTable[(int) ((long) -1038903388 ^ -1038903387)] = decodeString("".toCharArray(), 0x2F12L, 0x25563F00);
    }
   @Override
   public void updateRaid(ServerLevel level) {
      Raids raids = level.getRaids();
      BlockPos centerpos = this.centerPos;
      int possibleRaidNumber = 100000;
      // If no raid is found near centerPos, both centerPos and status stay unchanged.
      Raid newRaid = raids.getNearbyRaid(centerpos, possibleRaidNumber);
      if (newRaid != null) {
         // The center follows the found raid, so the next lookup starts from where that raid now
         // is.
         this.centerPos = newRaid.getCenter();
         // While the raid is still running, status keeps its previous value; it only changes once
         // isOver is true.
         if (newRaid.isOver()) {
            this.status = newRaid.isVictory() ? Status.VICTORY : Status.LOSS;
         }
      }
   }

   @Override
   public BlockPos getCenterPos() {
      return this.centerPos;
   }
}
