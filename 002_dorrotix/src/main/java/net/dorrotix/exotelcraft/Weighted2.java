package net.dorrotix.exotelcraft;

/**
 * An entry of a weighted list; the weight decides how often WeightedRandom picks it.
 */
public interface Weighted2 {
   Weight getWeight();

   /**
    * Wraps the raw int so a weight isn't passed where another int is expected; asInt returns it
    * unchanged.
    */
   record Weight(int value) {
      public int asInt() {
         return this.value;
      }
   }
}
