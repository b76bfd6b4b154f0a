/*
 * Abstract mob that groups with others of its own class behind one leader. Followers hold a
 * reference to their leader. The leader alone keeps the count in clusterSize, which starts at 1
 * for itself, and joining or leaving changes that count on the leader. Groups form at spawn time
 * through the shared spawn group data, or later when recruitFollowers is called. registerGoals
 * adds a FollowLeaderGoal at priority 5.
 */
package net.dorrotix.exotelcraft;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jspecify.annotations.Nullable;

public abstract class ClusterMob extends BaseMob{

    @Nullable
    private ClusterMob leader;
    private int clusterSize = 1;

    public ClusterMob(EntityType<? extends ClusterMob> entityType, Level level) {
        super(entityType, level);
    }

    protected void registerGoals() {
        super.registerGoals();
        this.goalSelector.addGoal(5, new FollowLeaderGoal(this));
    }

    public int getMaxSpawnClusterSize() {return this.getBaseMaxSpawnClusterSize();}

    public int getBaseMaxSpawnClusterSize() {
        return super.getMaxSpawnClusterSize();
    }

    protected boolean canRandomSwim() {
        return !this.hasLeader();
    }

    /**
     * A leader that has died counts as no leader, so canRandomSwim lets the follower swim on its
     * own again.
     */
    public boolean hasLeader() {
        return this.leader != null && this.leader.isAlive();
    }

    public ClusterMob joinCluster(ClusterMob leader) {
        this.leader = leader;
        leader.incrementClusterSize();
        return leader;
    }

    /**
     * Precondition: a leader must be set, because the leader is dereferenced before the field is
     * cleared.
     */
    public void leaveCluster() {
        this.leader.decrementClusterSize();
        this.leader = null;
    }

    private void incrementClusterSize() {
        ++this.clusterSize;
    }

    private void decrementClusterSize() {
        --this.clusterSize;
    }

    /**
     * A lone mob (size 1) returns false here, so only mobs that already lead someone are offered
     * as leaders. With a base maximum of 4, a leader with size 3 still has room and one with size
     * 4 does not.
     */
    public boolean hasRoomForFollower() {
        return this.hasFollowers() && this.clusterSize < this.getBaseMaxSpawnClusterSize();
    }

    public void tick() {
        super.tick();
        // About once per 200 ticks a leader searches an 8-block box around itself. The query
        // includes the leader, so a count of 1 means no same-class mob is near, and the count
        // resets.
        if (this.hasFollowers() && this.level.getRandom().nextInt(200) == 1) {
            List<?> clusters = this.level.getEntitiesOfClass(this.getClass(), this.getBoundingBox().inflate(8.0, 8.0, 8.0));
            if (clusters.size() <= 1) {
                this.clusterSize = 1;
            }
        }

    }

    public boolean hasFollowers() {
        return this.clusterSize > 1;
    }

    public boolean isLeaderNearby() {
        // 121 is 11 squared, so this tests for being within 11 blocks. It needs a non-null leader.
        return this.distanceToSqr(this.leader) <= (double)121.0F;
    }

    public void moveToLeader() {
        if (this.hasLeader()) {
            this.getNavigation().moveTo(this.leader, (double)1.0F);
        }

    }

    public void recruitFollowers(Stream<? extends ClusterMob> mobs) {
        // The limit is the number of free slots; for example, a maximum of 4 and a size of 1 allow
        // 3. The limit is applied before the self filter, so the mob itself takes a slot if it
        // appears in the stream.
        mobs.limit((long)(this.getBaseMaxSpawnClusterSize() - this.clusterSize)).filter((mob) -> {
            return mob != this;
        }).forEach((mob) -> {
            mob.joinCluster(this);
        });
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, @Nullable SpawnGroupData spawnGroupData) {
        super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);
        // The first mob of a spawn group becomes the leader and passes itself on in the group
        // data. Each later mob of the group joins that leader, which requires the data to be a
        // ClusterData.
        if (spawnGroupData == null) {
            spawnGroupData = new ClusterMob.ClusterData(this);
        } else {
            this.joinCluster(((ClusterData)spawnGroupData).leader);
        }
        return spawnGroupData;
    }

    public static class ClusterData implements SpawnGroupData {
        public final ClusterMob leader;

        public ClusterData(ClusterMob leader) {
            this.leader = leader;
        }
    }
}
