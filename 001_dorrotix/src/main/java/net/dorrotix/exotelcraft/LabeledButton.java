/*
 * ScreenWidget with a text label, passing position and slot width along with the fixed values 150
 * and 20.
 */
package net.dorrotix.exotelcraft;

public class LabeledButton extends ScreenWidget {
    public LabeledButton(int leftEdge, int topEdge, int slotWidth, String text){
        super(leftEdge, topEdge, slotWidth, 150, 20, text);
    }
}
