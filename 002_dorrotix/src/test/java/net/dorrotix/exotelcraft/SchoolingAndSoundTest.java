/*
 * Covers two things. First, a cod spawned with its leader's spawn group data follows that leader
 * through FollowLeaderGoal. Second, DelayedSoundQueue adds up the waits it is given, keeps the
 * widest sound range seen and turns each sound into a timed ClientboundSoundPacket entry of a
 * SoundSequencePacket.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

// The exotel cod (DEEP_SWIMMER) schools through the goal its fish base registers; a sound sequence is collected by
// DelayedSoundQueue, as the server level's playSoundSequence does before it sends SoundSequencePacket (a mixin, which
// no mixin runtime applies here, so the queue's rules are tested on their own).
class SchoolingAndSoundTest {
    /**
     * Finds the schooling goal by draining the goal selector: removeAllGoals hands each registered
     * goal to the list. The cod has no goals left afterwards, so this can be called only once per
     * cod.
     */
    private static Goal schoolingGoal(CodEntity cod) {
        List<Goal> goals = new ArrayList<>();
        cod.goalSelector.removeAllGoals(goals::add);
        // orElseThrow fails the test if no FollowLeaderGoal was registered.
        return goals.stream().filter(FollowLeaderGoal.class::isInstance).findFirst().orElseThrow();
    }

    @Test
    void aCodSpawnedInItsLeadersGroupFollowsIt() {
        Level level = new Level(null, null, null, null, false, false, 0L, 0) {}; // server side: mobs register their goals
        CodEntity leader = new CodEntity(null, level), cod = new CodEntity(null, level);
        // The leader's finalizeSpawn with no group data creates the group. Passing that group to
        // the second cod must return the same object, which is what joins the two.
        SpawnGroupData group = leader.finalizeSpawn(null, null, EntitySpawnReason.NATURAL, null);
        assertSame(group, cod.finalizeSpawn(null, null, EntitySpawnReason.NATURAL, group));
        // Moving the follower 5 blocks along x puts it at a distance from the leader before canUse
        // is asked.
        cod.setPos(5, 0, 0);
        Goal follows = schoolingGoal(cod), leads = schoolingGoal(leader);
        assertTrue(follows.canUse(), "the second cod of the group follows the first");
        assertTrue(follows.canContinueToUse());
        assertFalse(leads.canUse(), "the leader does not follow");
    }

    @Test
    void aSoundSequenceQueuesItsSoundsAtAddedUpDelaysAndReachesAsFarAsItsWidestSound() {
        SoundEvent far = SoundEvent.createFixedRangeEvent(Identifier.withDefaultNamespace("far"), 40.0F);
        SoundEvent near = SoundEvent.createFixedRangeEvent(Identifier.withDefaultNamespace("near"), 12.0F);
        // The three numbers are the position every queued packet carries, as the second packet's
        // coordinates 1, 2, 3 show below.
        DelayedSoundQueue queue = new DelayedSoundQueue(1, 2, 3);
        // Waits add up: 5, then 5 + 10 = 15, then 15 + 0 = 15. A zero wait therefore plays on the
        // same tick as the sound before it.
        queue.waitThenPlay(5, far, SoundSource.BLOCKS, 1.0F, 0.5F);
        queue.waitThenPlay(10, near, SoundSource.BLOCKS, 0.8F, 1.0F);
        queue.waitThenPlay(0, near, SoundSource.BLOCKS, 1.0F, 1.0F);
        assertEquals(40.0F, queue.maxSoundRange, "the widest sound picks who hears the sequence, not the last");

        // Each entry pairs its tick count with a ClientboundSoundPacket for one queued sound, in
        // the order the sounds were queued.
        List<SoundSequencePacket.DelayedSound> sounds = new SoundSequencePacket(queue.delayedSounds).getDelayedSounds();
        assertEquals(List.of(5, 15, 15), sounds.stream().map(SoundSequencePacket.DelayedSound::getTicks).toList());
        ClientboundSoundPacket second = sounds.get(1).getPacket();
        assertEquals(near, second.getSound().value());
        assertEquals(List.of(1.0, 2.0, 3.0), List.of(second.getX(), second.getY(), second.getZ()));
        // The volume 0.8 is the second call's own, so each entry keeps its sound's settings.
        assertEquals(0.8F, second.getVolume());
    }
}
