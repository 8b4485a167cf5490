package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's DrawerLayout (the support-v4 release that has it is not on
 * Maven Central). The first child is the content, the second the drawer, which stays hidden
 * until the user swipes in from the left edge and is then shown over the content; closeDrawers()
 * closes it.
 */
public class DrawerLayout extends FrameLayout {
    private final float edge;
    private float downX = -1;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edge = 20 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The drawer is always the second child here. The support DrawerLayout finds drawers by their
     * layout_gravity instead.
     */
    private View drawer() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (drawer() != null) drawer().setVisibility(GONE);
    }

    private boolean track(MotionEvent event) {
        View drawer = drawer();
        if (drawer == null || drawer.getVisibility() == VISIBLE) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX() <= edge ? event.getX() : -1;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downX >= 0 && event.getX() - downX > edge) {
                    downX = -1;
                    drawer.setVisibility(VISIBLE);
                    return true;
                }
                return false;
            default:
                downX = -1;
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return downX >= 0;
    }

    /** Closes the drawer. */
    public void closeDrawers() {
        if (drawer() != null) drawer().setVisibility(GONE);
    }
}
