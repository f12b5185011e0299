/*
 * Plain data record describing two text blocks, primary and secondary, each with text, size,
 * colour string, x and y position and a font path, plus an integer type. The constructor copies
 * its thirteen arguments into public, mutable fields and does no checking.
 */
package unnamed;

public class TextStyle {
   public String primaryText;
   public int primarySize;
   public int primaryX,primaryY;
   public String primaryColor;
   public String primaryFont;
    public String secondaryText;
    public int secondarySize;
    public int secondaryX,secondaryY;
    public String secondaryColor;
    public String secondaryFont;
    public int type;
    /**
     * The parameters put colour before the coordinates (size, colour, x, y, font), unlike the
     * order the fields are declared in, so callers must follow this signature and not the field
     * list.
     */
    public TextStyle( int type, String primaryText,int primarySize,String primaryColor,int primaryX,int primaryY,
            String primaryFont, String secondaryText, int secondarySize, String secondaryColor,int secondaryX,int secondaryY, String secondaryFont){
     this.type=type;
     this.primaryText=primaryText;
     this.primarySize=primarySize;
     this.primaryColor=primaryColor;
     this.primaryX=primaryX;this.primaryY=primaryY;
        this.primaryFont=primaryFont;this.secondaryText=secondaryText;
        this.secondarySize=secondarySize;
        this.secondaryColor=secondaryColor;
        this.secondaryX=secondaryX;this.secondaryY=secondaryY;
        this.secondaryFont=secondaryFont;
    }

}
