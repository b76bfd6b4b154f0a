/*
 * Declares an empty class with no fields or methods.
 */
package net.dorrotix.exotelcraft_hub.client.gui.components.widgets;

public class BaseModListWidget {
}
