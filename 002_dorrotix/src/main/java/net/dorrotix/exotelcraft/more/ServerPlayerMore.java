/*
 * Declares one abstract no-argument method, removeAndSendPoem, that every implementer must
 * provide.
 */
package net.dorrotix.exotelcraft.more;

public interface ServerPlayerMore {
    void removeAndSendPoem();
}
