/*
 * Declares one callback that accepts a chat Component message.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;

public interface MessageReceiver {
    void receiveMessage(Component message);
}
