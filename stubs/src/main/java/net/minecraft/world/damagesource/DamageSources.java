// Stand-in for Minecraft's DamageSources: only the members this mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
    private final DamageSource generic = source("generic");
    private final DamageSource cactus = source("cactus");
    private final DamageSource drown = source("drown");
    private final DamageSource dryOut = source("dryOut");
    private final DamageSource inWall = source("inWall");
    private final DamageSource fall = source("fall");
    private final DamageSource fellOutOfWorld = source("fellOutOfWorld");
    private final DamageSource freeze = source("freeze");
    private final DamageSource inFire = source("inFire");
    private final DamageSource lightningBolt = source("lightningBolt");
    private final DamageSource magic = source("magic");
    private final DamageSource onFire = source("onFire");
    private final DamageSource stalagmite = source("stalagmite");
    private final DamageSource wither = source("wither");
    private final DamageSource enderPearl = source("enderPearl");

    /**
     * Ignores the registry access; Minecraft looks up each damage type in the damage_type
     * registry.
     */
    public DamageSources(RegistryAccess registryAccess) {
    }

    private static Holder<DamageType> type(String msgId) {
        return Holder.direct(new DamageType(msgId, 0.0F));
    }

    private static DamageSource source(String msgId) {
        return new DamageSource(type(msgId));
    }

    /**
     * Builds a new source named by the key's location text, apart from the cached fields above;
     * Minecraft uses the registered type for the key.
     */
    public DamageSource source(net.minecraft.resources.ResourceKey<DamageType> key) {
        return source(key.location().toString());
    }

    public DamageSource generic() {
        return generic;
    }

    public DamageSource cactus() {
        return cactus;
    }

    public DamageSource drown() {
        return drown;
    }

    public DamageSource dryOut() {
        return dryOut;
    }

    public DamageSource inWall() {
        return inWall;
    }

    public DamageSource fall() {
        return fall;
    }

    public DamageSource fellOutOfWorld() {
        return fellOutOfWorld;
    }

    public DamageSource freeze() {
        return freeze;
    }

    public DamageSource inFire() {
        return inFire;
    }

    public DamageSource lightningBolt() {
        return lightningBolt;
    }

    public DamageSource magic() {
        return magic;
    }

    public DamageSource onFire() {
        return onFire;
    }

    public DamageSource stalagmite() {
        return stalagmite;
    }

    public DamageSource wither() {
        return wither;
    }

    public DamageSource enderPearl() {
        return enderPearl;
    }

    public DamageSource sonicBoom(Entity attacker) {
        return new DamageSource(type("sonicBoom"), attacker);
    }

    public DamageSource thrown(Entity projectile, Entity owner) {
        return new DamageSource(type("thrown"), projectile, owner);
    }

    /**
     * The position is ignored here; Minecraft's source records it.
     */
    public DamageSource badRespawnPointExplosion(Vec3 position) {
        return source("badRespawnPoint");
    }
}
