package unnamed;

/**
 * A flipper that ImageFlipper.start() has set running.
 */
public interface FlipperHandle {
    /** Stops the flipping; the drawable shown stays. */
    void stop();
}
