/*
 * Draws a 3x3 pattern-lock grid, tracks the nodes a finger passes over, and reports the finished
 * pattern through OnCompleteListener as a string of node numbers 1 to 9. The grid and paints are
 * built on the first draw. Touch events then fill selectedPoints, and onDraw renders each node by
 * its state plus the connecting line. On lift, lockState picks the flow: STATE_INIT stores a first
 * pattern, STATE_FIRST_INPUT or STATE_MISMATCH compares a repeat, and STATE_CHECK just reports.
 * Error or finished patterns are wiped after a delay by a TimerTask that posts the reset back to
 * the UI thread.
 */
package com.soldavan.newunion.ui.module.account.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocusPassWordView extends View {
    private Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /*** 按下后显示颜色 */
    private Paint selectedPaint;
    /*** 错误显示颜色 */
    private Paint errorPaint;
    /*** 默认显示颜色 */
    private Paint defaultPaint;

    /*** 画线的paint */
    private Paint linePaint;

    /**
     * 9个点集合
     */
    private Point[][] points = new Point[3][3];
    /**
     * 布局宽度
     */
    private float width = 0;
    /**
     * 布局高度
     */
    private float height = 0;

    /*** 是否初始化 */
    private boolean initialized = false;

    /*** 矩阵的半径 */
    private float nodeRadius = 0;

    /*** 每次选中点时，都保持到该数据中 */
    private List<Point> selectedPoints = new ArrayList<Point>();

    /*** 是否正在连线 */
    private boolean touching = false;

    /**
     * A pattern with fewer than minLength nodes is rejected on lift and yields an empty password
     * string.
     */
    private int maxLength = 9;
    private int minLength = 4;

    /**
     * 起始状态
     */
    public static final int STATE_INIT = 0;
    /**
     * 验证状态
     */
    public static final int STATE_CHECK = 1;
    /**
     * 第一次输入
     */
    public static final int STATE_FIRST_INPUT = 2;
    /**
     * 输入匹配
     */
    public static final int STATE_MATCH = 3;
    /**
     * 输入不匹配，需重新输入
     */
    public static final int STATE_MISMATCH = 4;
    /**
     * 密码长度不够
     */
    public static final int STATE_ERROR = 5;

    /*** 是否可以绘制 */
    private boolean enabled = true;

    private int colorNormal = 0xffeb6877;
    private int colorLine = 0xff9cc7a0;
    private int colorSelected = 0xffffe500;
    private int colorError = 0xffbe7996;
    private int colorIdle = 0xffffffff;
    /**
     * Half-transparent colour for the connecting line while no node is in error.
     */
    private final int colorTrail = Color.argb(127, 255, 229, 80);

    float touchX;
    float touchY;
    /**
     * When true, drawPattern adds a segment from the last selected node to touchX, touchY. It is
     * cleared at the start of every touch event.
     */
    private boolean trailing;
    /**
     * Each view has its own Timer for delayed clears. clearTask holds the pending one, so a new
     * press or a new clear can cancel it.
     */
    private Timer timer = new Timer();
    ;
    private TimerTask clearTask = null;
    private long clearDelay = 1000;
    /**
     * Defaults to verifying a stored pattern; setLockState or resetPassword switch the view to
     * enrolment.
     */
    private int lockState = STATE_CHECK;
    private OnCompleteListener completeListener;
    private String firstPassword;

    public LocusPassWordView(Context context) {
        this(context, null);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nodes and paints exist only after layoutPoints, so the first draw builds them from the
        // view's current size.
        if (!initialized) {
            layoutPoints();
        }
        drawPattern(canvas);
    }

    private void drawPattern(Canvas canvas) {
        boolean error = false;
        for (int i = 0; i < points.length; i++) {
            Point[] pointArr = points[i];
            for (int j = 0; j < pointArr.length; j++) {
                Point p = pointArr[j];
                // Each node gets an outer ring of nodeRadius and an inner dot of nodeRadius / 6,
                // coloured by its state.
                if (p.state == Point.STATE_PRESSED) {
                    selectedPaint.setColor(colorSelected);
                    selectedPaint.setStyle(Style.STROKE);
                    canvas.drawCircle(p.x, p.y, nodeRadius, selectedPaint);

                    selectedPaint.setColor(colorSelected);
                    selectedPaint.setStyle(Style.FILL);
                    canvas.drawCircle(p.x, p.y, nodeRadius / 6.0f, selectedPaint);
                } else if (p.state == Point.STATE_ERROR) {
                    errorPaint.setColor(colorError);
                    errorPaint.setStyle(Style.STROKE);
                    canvas.drawCircle(p.x, p.y, nodeRadius, errorPaint);

                    errorPaint.setColor(colorNormal);
                    errorPaint.setStyle(Style.FILL);
                    canvas.drawCircle(p.x, p.y, nodeRadius / 6.0f, errorPaint);
                    error = true;
                } else {
                    defaultPaint.setColor(colorIdle);
                    defaultPaint.setStyle(Style.STROKE);
                    canvas.drawCircle(p.x, p.y, nodeRadius, defaultPaint);

                    defaultPaint.setStyle(Style.FILL);
                    canvas.drawCircle(p.x, p.y, nodeRadius / 6.0f, defaultPaint);
                }
            }
        }


        // A single error node turns the whole line error-coloured.
        if (error) {
            linePaint.setColor(colorError);
        } else {
            linePaint.setColor(colorTrail);
        }
        if (selectedPoints.size() > 0) {
            int alpha = basePaint.getAlpha();

            Point a = selectedPoints.get(0);
            // Segments join consecutive selected nodes in selection order, so the line follows the
            // path of the finger.
            for (int i = 1; i < selectedPoints.size(); i++) {
                Point b = selectedPoints.get(i);
                drawSegment(a, b, canvas, linePaint);
                a = b;
            }

            if (trailing) {
                Point b = new Point(touchX, touchY, -1);
                drawSegment(a, b, canvas, linePaint);
            }
            basePaint.setAlpha(alpha);

        }
    }

    /**
     * Centres the grid in the largest square that fits. For example, a 900 x 1200 view gives
     * offsetY = 150, a side of 900 and spacing ww = 900 / 3 - 15 = 285. Node 1 then sits at (450 -
     * 285, 150 + 450 - 285) = (165, 315), and nodeRadius is 90.
     */
    private void layoutPoints() {
        float offsetX = 0;
        float offsetY = 0;
        width = this.getWidth();
        height = this.getHeight();

        if (width > height) {
            offsetX = (width - height) / 2;
            width = height;
        } else {
            offsetY = (height - width) / 2;
            height = width;
        }

        float ww = width / 3 - 15;

        float centerX = width / 2f;
        float centerY = height / 2f;

        points[0][0] = new Point((offsetX + centerX - ww), (offsetY + centerY - ww), 1);
        points[0][1] = new Point((offsetX + centerX), (offsetY + centerY - ww), 2);
        points[0][2] = new Point((offsetX + centerX + ww), (offsetY + centerY - ww), 3);

        points[1][0] = new Point((offsetX + centerX - ww), (offsetY + centerY), 4);
        points[1][1] = new Point((offsetX + centerX), (offsetY + centerY), 5);
        points[1][2] = new Point((offsetX + centerX + ww), (offsetY + centerY), 6);

        points[2][0] = new Point((offsetX + centerX - ww), (offsetY + centerY + ww), 7);
        points[2][1] = new Point((offsetX + centerX), (offsetY + centerY + ww), 8);
        points[2][2] = new Point((offsetX + centerX + ww), (offsetY + centerY + ww), 9);

        nodeRadius = width / 10;
        initialized = true;
        initPaints();

    }

    /**
     * Stroke widths scale with nodeRadius, so this must run after nodeRadius is set, as
     * layoutPoints does.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        linePaint.setColor(colorLine);
        linePaint.setStyle(Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(nodeRadius / 9);

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStrokeWidth(nodeRadius / 8);

        errorPaint = new Paint();
        errorPaint.setAntiAlias(true);
        errorPaint.setStrokeWidth(nodeRadius / 8);

        defaultPaint = new Paint();
        defaultPaint.setAntiAlias(true);
        defaultPaint.setStrokeWidth(nodeRadius / 15);
    }

    /**
     * Shortens the segment at both ends by nodeRadius / 6.1 along its direction, so it starts just
     * beyond the inner dots. For example, from (0, 0) to (300, 0) with nodeRadius 90 the offset is
     * about 14.75, so the line runs from x 14.75 to 285.25.
     */
    private void drawSegment(Point a, Point b, Canvas canvas, Paint paint) {
        double distance = MathUtil.distance(a.x, a.y, b.x, b.y);

        float xoffSetStart = (float) ((b.x - a.x) * nodeRadius / 6.1 / distance);
        float yoffSetStart = (float) ((b.y - a.y) * nodeRadius / 6.1 / distance);

        canvas.drawLine(a.x + xoffSetStart, a.y + yoffSetStart,
                b.x - xoffSetStart, b.y - yoffSetStart, paint);
    }


    /**
     * Only selected nodes are set back to normal, since only they ever leave that state.
     * Re-enabling here also lets input resume after a match or a check disabled it.
     */
    public void reset() {
        for (Point p : selectedPoints) {
            p.state = Point.STATE_NORMAL;
        }
        selectedPoints.clear();
        enable();
    }

    public void enable() {
        enabled = true;
    }

    public void showErrorDefault() {
        showError(clearDelay);
    }

    /**
     * Marks every selected node as an error, then wipes the pattern after timeout milliseconds
     * through scheduleClear.
     */
    public void showError(long timeout) {
        for (Point p : selectedPoints) {
            p.state = Point.STATE_ERROR;
        }
        scheduleClear(timeout);
    }


    /**
     * Scans row by row and returns the first node whose radius test around the integer touch
     * position passes. Returns null when the touch falls between nodes.
     */
    private Point getPointAt(float x, float y) {
        for (int i = 0; i < points.length; i++) {
            Point[] pointArr = points[i];
            for (int j = 0; j < pointArr.length; j++) {
                Point p = pointArr[j];
                if (MathUtil.isWithinRadius(p.x, p.y, nodeRadius, (int) x,
                        (int) y)) {
                    return p;
                }
            }
        }
        return null;
    }

    public void disable() {
        enabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!enabled) {
            return false;
        }
        trailing = false;
        Point p = null;

        boolean finished = false;//是否结束触摸
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_UP:
                p = getPointAt(x, y);
                finished = true;
                touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    p = getPointAt(x, y);
                    if (p == null) {
                        trailing = true;
                        touchX = x;
                        touchY = y;
                    }
                }
                break;
            // A new press cancels any pending delayed clear so it cannot wipe the new pattern. A
            // pattern starts only if the press lands on a node.
            case MotionEvent.ACTION_DOWN:
                if (clearTask != null) {
                    clearTask.cancel();
                    clearTask = null;
                }
                reset();
                p = getPointAt(x, y);
                if (p != null) {
                    touching = true;
                }
                break;
        }
        // A lift never adds the node under the finger; only down and move events extend the
        // pattern.
        if (!finished && touching && p != null) {
            int check = checkPoint(p);
            if (check == 2) {
                trailing = true;
                touchX = x;
                touchY = y;
            } else if (check == 0) {
                p.state = Point.STATE_PRESSED;
                addPoint(p);
            }
        }

        if (finished) {
            // A single node is treated as a stray tap and cleared without notifying the listener.
            if (selectedPoints.size() <= 1)//不能只有一个点
                reset();
            else if (selectedPoints.size() > 0 &&
                    (selectedPoints.size() < minLength ||
                            selectedPoints.size() > maxLength)) { //密码长度不够
                // A pattern of the wrong length is shown in error and wiped after clearDelay. It
                // is reported with an empty string because getPasswordString rejects its length.
                markError();
                clearPassword();
                completeListener.onComplete(getPasswordString(), STATE_ERROR);
            } else if (completeListener != null) {
                // During enrolment the first valid pattern is kept and the view waits for a
                // repeat. A mismatch keeps that first pattern and asks again.
                if (lockState == STATE_INIT) {
                    firstPassword = getPasswordString();
                    lockState = STATE_FIRST_INPUT;
                    completeListener.onComplete(getPasswordString(), lockState);
                    reset();
                } else if (lockState == STATE_FIRST_INPUT || lockState == STATE_MISMATCH) {
                    if (firstPassword.equals(getPasswordString())) {
                        completeListener.onComplete(getPasswordString(), STATE_MATCH);
                        disable();
                    } else {
                        lockState = STATE_MISMATCH;
                        completeListener.onComplete(getPasswordString(), STATE_MISMATCH);
                        reset();
                    }
                } else if (lockState == STATE_CHECK) {
                    // In check mode the view stays disabled after reporting. The listener must
                    // reset it or show an error to allow another try.
                    disable();
                    completeListener.onComplete(getPasswordString(), lockState);
                }
            }
        }
        postInvalidate();
        return true;
    }

    /**
     * Starts enrolment: clears the stored first pattern and schedules a wipe of the current one
     * after clearDelay.
     */
    public void resetPassword() {
        lockState = STATE_INIT;//初始状态
        firstPassword = "";
        clearPassword();
    }

    /**
     * Joins node numbers in selection order; for example, nodes 1, 5, 9, 6 give "1596". Returns an
     * empty string when the count is outside minLength to maxLength.
     */
    private String getPasswordString() {
        if (selectedPoints.size() < minLength ||
                selectedPoints.size() > maxLength)
            return "";
        StringBuffer sb = new StringBuffer();
        for (Point p : selectedPoints) {
            sb.append(p.index);
        }
        return sb.toString();
    }

    private void markError() {
        for (Point p : selectedPoints) {
            p.state = Point.STATE_ERROR;
        }
    }

    public void clearPassword() {
        scheduleClear(clearDelay);
    }

    public void scheduleClear(long delay) {
        // A delay of 1 ms or less clears at once on the calling thread. Otherwise the Timer thread
        // hands the clear to the UI thread when the delay is over, and any earlier pending clear is
        // cancelled first so only one is queued.
        if (delay > 1) {
            if (clearTask != null) {
                clearTask.cancel();
            }
            // Redraws now so the error state stays visible during the delay.
            postInvalidate();
            clearTask = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer thread, so the reset is posted to the view's
                    // UI thread.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            reset();
                            invalidate();
                        }
                    });
                }
            };
            Log.d("task", "clearPassword schedule(" + delay + ")");
            timer.schedule(clearTask, delay);
        } else {
            reset();
            postInvalidate();
        }

    }

    /**
     * Adds p, first inserting the node it jumps over when p is two steps from the last node along
     * a row, column or diagonal. The jumped node has zero-based position (a + b) / 2 - 1. From 1
     * to 9 that is 10 / 2 - 1 = 4, which is points[1][1], node 5; from 1 to 3 it is 1, node 2. A
     * middle node that is already pressed is not added twice.
     */
    private void addPoint(Point p) {
        if (selectedPoints.size() > 0) {
            Point last = selectedPoints.get(selectedPoints.size() - 1);
            int c1 = Math.abs(last.getColumn() - p.getColumn());
            int c2 = Math.abs(last.getRow() - p.getRow());
            if ((c1 > 1 || c2 > 1) && (c1 == 0 || c2 == 0 || c1 == c2)) {
                int index = p.index;
                int index2 = last.index;
                int pointToCheck = (index + index2) / 2 - 1;
                Point pp = points[pointToCheck / 3][pointToCheck % 3];
                if (pp.state != Point.STATE_PRESSED) {
                    pp.state = Point.STATE_PRESSED;
                    selectedPoints.add(pp);
                }
            }
        }
        selectedPoints.add(p);
    }

    /**
     * @param p
     * @return 0 : not passed yet. proceed. 1: already checked avoid multi check
     * 2. passed once. but handle activation line animation
     */
    private int checkPoint(Point p) {
        // Crossing an earlier node other than the last one, once more than two nodes are selected,
        // only draws the trail to the finger. Touching the last node again is ignored.
        if (selectedPoints.contains(p)) {
            if (selectedPoints.size() > 2
                    && selectedPoints.get(selectedPoints.size() - 1).index != p.index) {
                return 2;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Set before input starts: STATE_INIT and STATE_FIRST_INPUT drive enrolment, and STATE_CHECK
     * drives verification.
     */
    public void setLockState(int state) {
        this.lockState = state;
    }

    public int getState() {
        return lockState;
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller spec size for both sides, so a 1080 x 1600 allowance measures as 1080 x
        // 1080. The spec modes are ignored.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        int size = 0;
        if (measureWidth > measureHeight) {
            size = measureHeight;
        } else {
            size = measureWidth;
        }
        setMeasuredDimension(size, size);
    }

    /**
     * Receives the pattern string and a STATE_ constant. That constant is the current lockState
     * for check and first input, or STATE_MATCH, STATE_MISMATCH or STATE_ERROR.
     */
    public interface OnCompleteListener {
        void onComplete(String mPattern, int lockState);
    }
}
