/*
 * Lets an object read and set an integer super-charge level.
 */
package net.dorrotix.exotelcraft;

public interface SuperChargeable {

    int getSuperChargeLevel();

    void setSuperChargeLevel(int superChargeLevel);
}
