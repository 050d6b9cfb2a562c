/*
 * Frame layout that hides the child tagged "right" past its right edge and slides it in by
 * scrolling its own content, so scrollX 0 means hidden and scrollX equal to the panel width means
 * shown. Touches pass through onInterceptTouchEvent, which decides when to take the gesture, and
 * then onTouchEvent, which drags, flings or snaps through showRightPanel and hideRightPanel. Those
 * two start a Scroller that computeScroll advances frame by frame. Between the two rest positions,
 * drawChild replaces the panel with two folded half-bitmaps captured in onScrollChanged.
 */
package com.example.youti_jiaolian.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.example.youti_jiaolian.R;

public class SiderLayout extends FrameLayout
{
    private static final String logTag = SiderLayout.class.getSimpleName();

    private Context context;

    private VelocityTracker velocityTracker;

    /**
     * Panel found by tag in onFinishInflate; its measured width is the whole scroll range.
     */
    private View rightView = null;

    /**
     * Snapshots of the panel's halves used by drawChild mid-slide; allocated lazily in
     * onScrollChanged and recycled on detach.
     */
    private Bitmap leftCache = null, rightCache = null;

    private Camera camera = new Camera();

    private Matrix matrix = new Matrix();

    private Scroller scroller = null;

    private boolean wasShown = false;

    /**
     * Target of the running animation, or null when none is pending; computeScroll copies it into
     * wasShown and clears it once the Scroller finishes.
     */
    private Boolean targetShown = null;

    private View menuButton = null;

    float[] mappedPoints = new float[2];

    /**
     * dragging is 1 while a horizontal drag owns the gesture and 0 otherwise.
     */
    private int dragging = 0, touchSlop;

    /**
     * Set when a touch starts on the uncovered area beside the shown panel, so the matching up
     * event closes the panel instead of flinging it.
     */
    private boolean menuPressed = false;

    private boolean touchEnabled = true;

    private float downX;

    public SiderLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;
        scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public final void showRightPanel()
    {
        if (targetShown != null && targetShown) return;

        targetShown = true;
        if (!scroller.isFinished()) scroller.abortAnimation();
        // Duration equals the remaining distance in pixels: width 600 and scrollX 200 give dx 400
        // over 400 ms.
        int duration = Math.abs(rightView.getMeasuredWidth() - getScrollX());
        scroller.startScroll(getScrollX(), 0, rightView.getMeasuredWidth() - getScrollX(), 0, duration);
        invalidate();
    }

    public final void hideRightPanel()
    {
        if (targetShown != null && !targetShown) return;

        targetShown = false;
        if (!scroller.isFinished()) scroller.abortAnimation();
        int duration = Math.abs(0 - getScrollX());
        scroller.startScroll(getScrollX(), 0, 0 - getScrollX(), 0, duration);
        invalidate();
    }

    public void computeScroll()
    {
        // Called while drawing; each step applies the Scroller position and posts another
        // invalidate until the animation ends.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        else if (targetShown != null)
        {
            wasShown = targetShown;
            targetShown = null;
        }
    }

    protected boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
        // The panel draws normally only when fully hidden or fully shown.
        if (child != rightView || getScrollX() == 0 || getScrollX() == rightView.getMeasuredWidth())
        {
            return super.drawChild(canvas, child, drawingTime);
        }

        // alpha is the open fraction: width 600 and scrollX 150 give 1 - 450/600 = 0.25.
        float alpha = 1 - (float)(child.getMeasuredWidth() - getScrollX()) / child.getMeasuredWidth();

        canvas.translate(getMeasuredWidth(), 0);
        mappedPoints[0] = child.getMeasuredWidth() / 2;
        mappedPoints[1] = 0;

        camera.save();
        // Left half turns 90 * 0.75 = 67.5 degrees in that example, with paint alpha 255 - 112 =
        // 143. The right half turns the opposite way with alpha 255 - 67 = 188.
        camera.rotateY(90.f * (1 - alpha));
        camera.getMatrix(matrix);
        matrix.preTranslate(0, -child.getMeasuredHeight() / 2);
        matrix.postTranslate(0, child.getMeasuredHeight() / 2);

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAlpha(255 - (int)(150.0f * (1.0f - alpha)));
        canvas.drawBitmap(leftCache, matrix, paint);
        // Maps the left half's top-right corner through its matrix, so the right half can be
        // positioned from where that edge lands.
        matrix.mapPoints(mappedPoints);
        camera.restore();

        camera.save();
        matrix.reset();
        camera.rotateY(-90.f * (1 - alpha));
        camera.getMatrix(matrix);
        matrix.preTranslate(-child.getMeasuredWidth() / 2, -getMeasuredHeight() / 2);
        matrix.postTranslate(mappedPoints[0] * 2, getMeasuredHeight() / 2);

        paint.setAlpha(255 - (int)(90.0f * (1.0f - alpha)));
        canvas.drawBitmap(rightCache, matrix, paint);
        camera.restore();

        // Returning true skips the panel's own drawing, so both caches must already exist.
        return true;
    }

    public boolean isShown()
    {
        return targetShown != null ? targetShown : wasShown;
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Nulling after recycle makes onScrollChanged allocate fresh bitmaps if the view is
        // attached again.
        if (leftCache != null && !leftCache.isRecycled()) leftCache.recycle();
        leftCache = null;
        if (rightCache != null && !rightCache.isRecycled()) rightCache.recycle();
        rightCache = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // The layout needs a child tagged "right" and a view with id btn_menu; measuring, layout
        // and touch handling all dereference both.
        rightView = findViewWithTag("right");
        menuButton = findViewById(R.id.btn_menu);

        rightView.setDrawingCacheEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        if (!touchEnabled) return super.onInterceptTouchEvent(event);

        int action = event.getAction();

        if (action == MotionEvent.ACTION_MOVE && dragging != 0) return true;

        float x = event.getX(), y = event.getY();
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                downX = x;
                // With the panel shown, a down left of it and lower than the menu button height
                // plus 100 px is claimed at once, so that release can close the panel.
                if (isShown() && x < getMeasuredWidth() - rightView.getMeasuredWidth() && y
                        > menuButton.getMeasuredHeight() + 100 )
                {
                    // touch on the uncovered area while the panel is shown
                    menuPressed = true;
                    return true;
                }
                else
                {
                    // A down during a running animation is intercepted, so the finger can catch
                    // the moving panel.
                    dragging = scroller.isFinished() ? 0 : 1;
                }
            }
            break;

            case MotionEvent.ACTION_MOVE:
            {
                int deltaX = (int)Math.abs(downX - x);
                if (deltaX > touchSlop) dragging = 1;
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                dragging = 0;
            }
            default:
                break;
        }
        return dragging != 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // The panel is placed just past the right edge and stays out of view until the content
        // scrolls by its width.
        rightView.layout(r, 0, r + rightView.getMeasuredWidth(), b - t);

        if (changed && targetShown == null)
        {
            if (wasShown) scrollTo(rightView.getMeasuredWidth(), 0);
            else scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Panel width is the layout width minus the menu button width and 100 px: 1080 with a 120
        // px button gives 860, leaving the button's strip uncovered.
        rightView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - (menuButton.getMeasuredWidth() + 100), MeasureSpec.EXACTLY),
                heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // Snapshots are redrawn whenever the old offset was at a rest position, so the halves
        // reflect the panel's current content.
        if ((oldl == 0 || oldl == rightView.getMeasuredWidth()) && (l != 0 || l != rightView.getMeasuredWidth()))
        {
            if (leftCache == null)
            {
                leftCache = Bitmap.createBitmap(rightView.getWidth() / 2, rightView.getHeight(), Bitmap.Config.RGB_565);
            }
            Canvas canvas = new Canvas(leftCache);
            rightView.draw(canvas);

            if (rightCache == null)
            {
                rightCache = Bitmap.createBitmap(rightView.getWidth() / 2, rightView.getHeight(), Bitmap.Config.RGB_565);
            }
            canvas.translate(-rightView.getWidth() / 2, 0);
            canvas.setBitmap(rightCache);
            rightView.draw(canvas);
            Log.i(logTag, "saveCache for image");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!touchEnabled) return super.onTouchEvent(event);

        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        int action = event.getAction();
        float x = event.getX(), y = event.getY();

        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
            {
                downX = x;
                if (!scroller.isFinished()) scroller.abortAnimation();
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                int velocityX = 0;

                if (menuPressed && isShown() && x < getMeasuredWidth() - rightView.getMeasuredWidth() && y
                        > menuButton.getMeasuredHeight() + 100)
                {
                    if (targetShown == null) hideRightPanel();
                }
                else
                {
                    // Velocity is in pixels per second; a rightward fling faster than 600 hides
                    // the panel, and a leftward one faster than 600 shows it.
                    velocityTracker.computeCurrentVelocity(1000);
                    velocityX = (int)velocityTracker.getXVelocity();

                    if (velocityX > 600) hideRightPanel();
                    else if (velocityX < -600) showRightPanel();
                    else
                    {
                        // Slow releases snap to the nearer state: with width 800, scrollX 350
                        // hides and 400 or more shows.
                        if (getScrollX() < rightView.getMeasuredWidth() / 2) hideRightPanel();
                        else showRightPanel();
                    }
                }

                menuPressed = false;
                if (velocityTracker != null)
                {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = 0;
            }
            break;

            case MotionEvent.ACTION_MOVE:
            {
                // A finger moving left gives a positive delta that opens the panel further; the
                // result is clamped to 0..panel width.
                int deltaX = (int)(downX - x);
                downX = x;
                if (getScrollX() + deltaX < 0) scrollTo(0, 0);
                else if (getScrollX() + deltaX > rightView.getMeasuredWidth()) scrollTo(rightView.getMeasuredWidth(), 0);
                else scrollBy(deltaX, 0);
            }
        }
        return true;
    }
}
