/*
 * Runs a warden brain behavior while the warden has no attack target and its custom integer memory
 * is exactly 2. On start it takes the configured pose and faces toward negative x; each tick, a
 * sleeping warden with no walk target stands up. On stop, if the memory has become 3, it sets a
 * walk target at its position plus offset. Otherwise it casts the warden to CrowdActor and stops
 * its acting. The first continue check with any player online sends one action-bar message to the
 * first player in the list.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

public class WardenEmergeBehavior2<E extends Warden> extends Behavior<E> {
   final Vec3 offset;
   final Pose pose;
   final float walkSpeed = 0.7F;
   final int duration = 3;
   /**
    * Set once and never cleared here, so each instance sends its message at most once.
    */
   public boolean messageSent = false;
   private static String[] lookupStrings;

   static {
      initStrings();
   }

   public WardenEmergeBehavior2(int i, Vec3 offset, Pose pose) {
      // No memories are required; i is passed to Behavior as the run duration.
      super(ImmutableMap.of(), i);
      this.offset = offset;
      this.pose = pose;
   }

   protected boolean checkExtraStartConditions(ServerLevel level, E warden) {
      // isPresent is checked before get, so a missing memory yields false rather than an
      // exception.
      return !warden.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 2;
   }

   protected boolean canStillUse(ServerLevel level, E warden, long gameTime) {
      if (level.players().size() > 0 && !this.messageSent) {
         this.messageSent = true;
         // The true flag shows the text as an overlay above the hotbar instead of in chat.
         level.players().get(0).sendSystemMessage(Component.literal(lookupStrings[0]), true);
      }

      // Same test as the start check, so gaining a target or the memory leaving 2 ends the
      // behavior.
      return !warden.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 2;
   }

   protected void start(ServerLevel level, E warden, long gameTime) {
      warden.setPose(this.pose);
      warden.lookAt(EntityAnchorArgument.Anchor.EYES, warden.position().add(-1.0, 0.0, 0.0));
   }

   protected void tick(ServerLevel level, E warden, long gameTime) {
      if (!warden.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET) && warden.getPose() == Pose.SLEEPING) {
         warden.setPose(Pose.STANDING);
      }

      super.tick(level, warden, gameTime);
   }

   /**
    * True once the memory holds 3, a value set outside this class.
    */
   boolean isDelayOver(E warden) {
      return warden.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && warden.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 3;
   }

   /**
    * On the else path the cast throws ClassCastException if the warden does not implement
    * CrowdActor.
    */
   protected void stop(ServerLevel level, E warden, long gameTime) {
      if (this.isDelayOver(warden)) {
         // For example, standing at (10, 64, 10) with offset (0, 0, 5), the target is (10, 64,
         // 15), reached at speed 0.7 with a closeness of 0.
         WalkTarget walktarget = new WalkTarget(warden.position().add(this.offset), 0.7F, 0);
         warden.getBrain().setMemory(MemoryModuleType.WALK_TARGET, walktarget);
         warden.getBrain().setMemory(ModMemoryTypes.integerMemory, Integer.valueOf(3));
      } else {
         ((CrowdActor)warden).stopActing();
      }
   }

   private static String decodeString(char[] chars, long key1, int key2) {
      int k = key2;
      for (int i = 0; i < chars.length; i++) {
         chars[i] ^= (char) (k ^ (int) key1 ^ ~i);
         k = Integer.rotateLeft(k, 3) ^ i * 1850440538;
         key1 ^= i;
      }
      return new String(chars);
   }

   private static void initStrings0() {
      lookupStrings[0] = decodeString("".toCharArray(), 0xa851277789776026L ^ 0xff7e21fa8c3ac6ceL, 2064296860);
   }

   private static void initStrings() {
      lookupStrings = new String[1];
      initStrings0();
   }
}
