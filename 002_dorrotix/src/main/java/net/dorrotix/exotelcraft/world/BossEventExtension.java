/*
 * A boss event that also carries a centre point and a radius, set at construction and replaceable
 * together through setLocation; the getters only return them.
 */
package net.dorrotix.exotelcraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;

public class BossEventExtension extends BossEvent {
   protected Vec3 center;
   protected int radius;

   public BossEventExtension(UUID pId, Component pName, BossEvent.BossBarColor pColor, BossBarOverlay pOverlay,Vec3 pCenter,int pRadius) {
      super(pId, pName, pColor, pOverlay);
      this.center = pCenter;
      this.radius = pRadius;
   }

   /**
    * Replaces both values in one call, so the centre and radius are always updated as a pair.
    */
   public void setLocation(Vec3 pCenter,int pRadius) {
      this.center = pCenter;
      this.radius = pRadius;
   }

   public Vec3 getCenter() {
      return center;
   }
   public int getRadius() {
      return radius;
   }
}
