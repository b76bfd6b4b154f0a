/*
 * Contract for objects that move forward one step each time tick is called.
 */
package net.dorrotix.exotelcraft;

public interface Ticking {
  void tick();
}
