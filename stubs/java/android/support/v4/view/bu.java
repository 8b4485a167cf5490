package android.support.v4.view;

/**
 * Stand-in for the support library's page-change listener (support-v4 is not on Maven Central):
 * a(int) page selected, a(int, float, int) page scrolled, b(int) scroll state changed.
 */
public interface bu {
    void a(int position);

    void a(int position, float positionOffset, int positionOffsetPixels);

    void b(int state);
}
