// Stand-in for Minecraft's DamageSources: only the members this mod uses.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
    private final DamageSource generic = new DamageSource(null);
    private final DamageSource cactus = new DamageSource(null);
    private final DamageSource drown = new DamageSource(null);
    private final DamageSource fall = new DamageSource(null);
    private final DamageSource fellOutOfWorld = new DamageSource(null);
    private final DamageSource freeze = new DamageSource(null);
    private final DamageSource inFire = new DamageSource(null);
    private final DamageSource lightningBolt = new DamageSource(null);
    private final DamageSource magic = new DamageSource(null);
    private final DamageSource onFire = new DamageSource(null);
    private final DamageSource stalagmite = new DamageSource(null);
    private final DamageSource wither = new DamageSource(null);
    private final DamageSource enderPearl = new DamageSource(null);

    public DamageSources(RegistryAccess registryAccess) {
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
        return new DamageSource(null, attacker);
    }

    public DamageSource thrown(Entity projectile, Entity owner) {
        return new DamageSource(null, projectile, owner);
    }

    public DamageSource badRespawnPointExplosion(Vec3 position) {
        return new DamageSource(null);
    }
}
