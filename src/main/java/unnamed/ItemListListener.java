/*
 * Receives, on the main thread, the template names that ItemListTask parsed from the host's reply.
 */
package unnamed;

/**
 * Receives the names of the templates that the template host offers.
 */
public interface ItemListListener {
    void updateItems(String[] names);
}
