/*
 * Wrapper that holds a single string set once at construction, which may be null.
 */
package unnamed;

public class NamedText {
    private String text=null;
    public NamedText(String text){
        this.text=text;
    }
    public String getText(){
        return text;
    }
}
