/*
 * Gives movement and rotation flags, an active setter and X0/Y0 accessors defaults of false, zero
 * or no-op, so implementors override only what they use.
 */
package net.dorrotix.exotelcraft;

public interface Movable {
    default public boolean shouldMove(){
        return false;
    }
    default public boolean shouldRotate(){
        return false;
    }

    default public void setActive(boolean active){
        return;
    }

    default public float getX0(){
        return 0;
    }
    default public void setX0(float t0){
        return;
    }
    default public float getY0(){
        return 0;
    }
    default public void setY0(float t0){
        return;
    }
}
