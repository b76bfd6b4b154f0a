/*
 * A button-like widget that picks a texture row and a text colour from its enabled and hover
 * state, and reports mouse hits. It draws its background as two textured halves. Nothing is drawn
 * while visible is false. Subclasses can draw extra content through renderForeground, which render
 * calls after the background and before the label.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.resources.Identifier;

public class ScreenWidget extends ExoBaseScreen{

    private static String[] strings;
    static {
        strings=new String[1];
        fillStrings();
    }

    private static void fillStrings(){
        strings[0]=decodeString("", 0xA2798C304266483EL ^ 0x474C0A2C4B80A968L, -679917807);
    }

    // XORs each char with a key derived from both seeds and its index
    private static String decodeString(String string, long seed, int secondSeed){
        char[] array=string.toCharArray();
        int currentSeed=secondSeed;
        for(int i=0;i<array.length;i++){
            array[i]^=(currentSeed ^ (int)seed)^~i;
            currentSeed=Integer.rotateLeft(currentSeed,3)^(i*1850440538);
            seed^=i;
        }
        return new String(array);
    }

    public ScreenWidget(int id, int x, int y, String message){
        // Uses the default 200 by 20 size.
        this(id,x,y,200,20,message);
    }
    public ScreenWidget(int id, int x, int y, int xsize, int ysize, String message) {
        this.index=id;
        this.posX=x;
        this.posY=y;
        this.width=xsize;
        this.height=ysize;
        this.message=message;
    }
    protected int width =200;
    protected int height =20;
    public int posX;
    public int posY;
    public String message;
    public int index;
    /**
     * Widgets start enabled and visible.
     */
    public boolean enabled=1!=0;
    public boolean visible=1!=0;

    // Row of the button texture: 0 disabled, 1 normal, 2 hovered
    protected int getTextureYOffset(boolean mouseOver){
        int i=1;
        if(!enabled)i=0;
        else if(mouseOver)i=2;
        return i;
    }
    public void render(ExotelCraftMod mod, int mouseX, int mouseY) {
        if(visible) {
            TextRenderHelper tr = mod.clientRegistry;
            Identifier path = mod.clientHandler.toIdentifier(strings[0]);
            RenderStateUtil.resetColor(1.0f, 1.0f, 1.0f, 1.0f);
            // The right and bottom edges are excluded. With posX 10 and width 200, x values 10 to
            // 209 count as hover.
            boolean hover = mouseX >= posX && mouseY >= posY && mouseX < posX + width && mouseY < posY + height;
            int j = getTextureYOffset(hover);
            // Each state row sits 20 pixels below the last, starting at v 46. A hovered widget
            // uses j 2, so v is 86.
            drawTexture(path, posX, posY, 0, 46 + j * 20, width / 2, height);
            // The right half is read from the texture's right end. With width 100, the left 50
            // pixels come from u 0 and the right 50 from u 150, so narrow buttons keep both
            // borders.
            drawTexture(path, posX + width / 2, posY, 200 - width / 2, 46 + j * 20, width / 2, height);
            renderForeground(mod, mouseX, mouseY);
            if (!enabled) {
                // The label is centred vertically; a height of 20 puts it 6 pixels below posY.
                drawCenteredText(tr, message, posX + width / 2, posY + (height - 8) / 2, 0xFFA0A0A0);
            } else if (hover) {
                drawCenteredText(tr, message, posX + width / 2, posY + (height - 8) / 2, 0xFFFFA0);
            } else {
                drawCenteredText(tr, message, posX + width / 2, posY + (height - 8) / 2, 0xE0E0E0);
            }
        }
    }

    protected void renderForeground(ExotelCraftMod mod, int mouseX, int mouseY){

    }

    public void onHover(int mouseX,int mouseY){

    }

    public boolean isMouseOver(ExotelCraftMod mod, int mouseX, int mouseY) {
        // Unlike render's hover test, this reports no hit while the widget is disabled.
        if(enabled) {
            return mouseX >= this.posX && mouseY >= this.posY && mouseX < this.posX + this.width && mouseY < this.posY + this.height;
        }else{
            return 0!=0;
        }
    }
}
