package unnamed;

/**
 * A flipper that ImageFlipper.start() has set running.
 */
public interface FlipperHandle {
}
