/*
 * Runs a Warden's emerge sequence while it is calm, meaning it has no attack target and its
 * integerMemory value is 0. On start it sets the configured pose, faces one block toward negative
 * X and plays the emerge sound at the level's arena position. The behavior goes on while the calm
 * check still holds. When it stops, a Warden whose integerMemory reads 1 is sent walking to its
 * position plus offset; otherwise the first player gets a system message and the Warden stops
 * acting. A static block fills the message table once at class load.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableMap;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

public class EmergeBehavior<E extends Warden> extends Behavior<E> {
   final Vec3 offset;
   final Pose pose;
   final float walkSpeed = 0.7f;
   final int duration = 1;
   private static String[] strings;

   static {
      initStrings();
   }

   public EmergeBehavior(int maxDuration, Vec3 offset, Pose pose) {
      // The empty memory map adds no memory requirements of its own, so entry depends only on
      // checkExtraStartConditions, and maxDuration bounds how long a run lasts.
      super(ImmutableMap.of(), maxDuration);
      this.offset = offset;
      this.pose = pose;
   }

   protected boolean checkCalm(ServerLevel world, E arg) {
      // A missing integerMemory counts as not calm, and so does any attack target.
      if (!arg.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && arg.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent()) {
         return (Integer)arg.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 0;
      } else {
         return false;
      }
   }

   protected boolean checkCalmOverTime(ServerLevel world, E arg, long l) {
      return !arg.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) && arg.getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && (Integer)arg.getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 0;
   }

   protected void emergeWithSound(ServerLevel world, E arg, long l) {
      ((Warden)arg).setPose(this.pose);
      ((Warden)arg).lookAt(EntityAnchorArgument.Anchor.EYES, ((Warden)arg).position().add(-1.0, 0.0, 0.0));
      // Plays from the arena position rather than the Warden's own, at volume 10 so it carries
      // farther than at volume 1; the null player means no player is left out of hearing it.
      world.getLevel().playSound(null, ((ExotelMineAccess)world.getLevel()).getWardenArenaPos(), CustomSounds.wardenEmergeSound, SoundSource.MASTER, 10.0F, 1.0F);
   }

   protected void finishSequence(ServerLevel world, E arg, long l) {
      // Example: if something sets integerMemory to 1 during the run, canStillUse fails and stop
      // runs, and this branch sets a walk target at speed 0.7 that counts as reached only at
      // distance 0.
      if (this.hasAngerLevel(arg)) {
         WalkTarget walktarget = new WalkTarget(((Warden) arg).position().add(this.offset), 0.7f, 0);
         ((Warden)arg).getBrain().setMemory(MemoryModuleType.WALK_TARGET, walktarget);
         ((Warden)arg).getBrain().setMemory(ModMemoryTypes.integerMemory, 1);
      } else {
         // Guards get(0), which would throw on a level with no players; the true flag shows the
         // text as an overlay instead of in chat.
         if (world.players().size() > 0)
            world.players().get(0).sendSystemMessage(Component.literal(strings[0]), true);
         ((CrowdActor) arg).stopActing();
      }
   }

   boolean hasAngerLevel(E arg) {
      // True only when integerMemory exists and equals 1; an absent value or any other number
      // gives false.
      if ((arg).getBrain().getMemory(ModMemoryTypes.integerMemory).isPresent() && (Integer)(arg).getBrain().getMemory(ModMemoryTypes.integerMemory).get() == 1) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   protected boolean checkExtraStartConditions(ServerLevel serverLevel, E livingEntity) {
      return checkCalm(serverLevel, livingEntity);
   }

   @Override
   protected boolean canStillUse(ServerLevel serverLevel, E livingEntity, long l) {
      return checkCalmOverTime(serverLevel, livingEntity, l);
   }

   @Override
   protected void stop(ServerLevel serverLevel, E livingEntity, long l) {
      finishSequence(serverLevel, livingEntity, l);
   }

   @Override
   protected void start(ServerLevel serverLevel, E livingEntity, long l) {
      emergeWithSound(serverLevel, livingEntity, l);
   }

   // Decodes an encoded message string in place.
   private static String decode(char[] chars, long key, int seed) {
      int mask = seed;
      for (int index = 0; index < chars.length; index++) {
         // Each char is XORed with the running mask, the key's low 32 bits and the bitwise
         // complement of its index; mask and key then change per index, so every position uses a
         // different value.
         chars[index] ^= mask ^ (int) key ^ ~index;
         mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
         key ^= (long) index;
      }
      return new String(chars);
   }

   private static void fillStrings() {
      strings[0] = decode(""
              .toCharArray(), 0x3271c359edd140f1L ^ 0x45617ac374a8671bL, -846128433);
   }

   private static void initStrings() {
      // The array has to exist before fillStrings writes slot 0.
      strings = new String[1];
      fillStrings();
   }
}
