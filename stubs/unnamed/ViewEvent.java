// Stand-in for the analytics kit's content-view event (not served on Maven Central).
package unnamed;

public class ViewEvent {
    private String name;
    private String type;
    private String id;

    public ViewEvent putName(String name) {
        this.name = name;
        return this;
    }

    public ViewEvent putType(String type) {
        this.type = type;
        return this;
    }

    public ViewEvent putId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "view name=" + name + " type=" + type + " id=" + id;
    }
}
