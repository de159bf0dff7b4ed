/*
 * Draws a movable, resizable crop rectangle over a translucent mask and reports its bounds to a
 * listener on every draw. The first draw copies the bounds given to setRectF into the start and
 * end coordinates that all later logic uses. A touch-down classifies the touch as inside the
 * rectangle, near one of its four corners, or elsewhere. Moves then translate the whole rectangle,
 * resize it from the grabbed corner with the opposite corner fixed, or do nothing. A resize whose
 * width is not above 100 or whose height is not above 200 pixels is refused, and the view enters
 * an illegal mode.
 */
package com.telsavan.hanyu2pinyin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class MoveAndCropRectView extends View {
    private float currentX;
    private float currentY;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    /**
     * Last touch position. moveByTouch moves the rectangle by the distance from it and then
     * updates it, so each move applies only the distance since the previous event.
     */
    private float memoryX;
    private float memoryY;
    /**
     * Current rectangle size, used so a drag from inside keeps the width and height while the
     * top-left corner moves.
     */
    private float mCoverWidth;
    private float mCoverHeight;

    private RectF mRectF;
    private RectF mAllRest;
    private Paint mMaskPaint;
    private Xfermode mMaskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    private Paint mPaint;
    private String mTitle;
    private int mCornerAngle;
    private float mConfidence;
    private onLocationListener mLocationListener;

    public static final int ROUND_CORNER = 1;//圆角
    public static final int RIGHT_CORNER = 0;//直角

    /**
     * Touch mode, set on touch-down by checkMode and changed mid-drag by moveByPoint and
     * recoverFromIllegal. Its initial value 0 matches no constant, so it falls into the default
     * branch like MODE_POINT.
     */
    private int MODE;
    private static final int MODE_POINT = 0xCC;
    private static final int MODE_INSIDE = 0xBB;
    private static final int MODE_OUTSIDE = 0xAA;
    private static final int MODE_ILLEGAL = 0xDD;
    /**
     * Set by nearbyPoint: 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right, or 100
     * when no corner is close.
     */
    private int pointPosition;//0 1 2 3 assign
    /**
     * A touch counts as grabbing a corner only when it is within 150 pixels of that corner on both
     * axes.
     */
    private static final int ACCURACY = 150;//鉴定点边界精确度
    /**
     * Length in pixels that each corner bracket in onDraw runs along the edges.
     */
    private static final int MOCE_BORDER = 50;
    private static final float minWidth = 100;
    private static final float minHeight = 200;
    private static final float EDGE_WIDTH = (float) (1.8);
    private boolean firstDraw = true;

    public MoveAndCropRectView(Context context) {
        this(context, null);
    }

    public MoveAndCropRectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveAndCropRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDatas(context);
    }

    private void initDatas(Context context) {
        mPaint = new Paint();
        mRectF = new RectF();

        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setColor(Color.BLACK);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(Color.WHITE);
        mMaskPaint.setAlpha(100);

        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(5F);
        mPaint.setAntiAlias(true);

        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());

        currentX = 0;
        currentY = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are read from mRectF only on the first draw, since firstDraw is never set back. A
        // setRectF call after that does not move the displayed rectangle.
        if (firstDraw) {
            firstDraw = false;
            startX = mRectF.left;
            startY = mRectF.top;
            endX = mRectF.right;
            endY = mRectF.bottom;
            mCoverWidth = mRectF.width();
            mCoverHeight = mRectF.height();
        }
        // Called on every draw, including the invalidation after each move, so the listener
        // follows the bounds while the user drags.
        if (mLocationListener != null) {
            mLocationListener.locationRect(startX, startY, endX, endY);
        }
        //绘制边框
        mPaint.setStrokeWidth(6);
        // Border lines are offset EDGE_WIDTH (1.8 px) outward from the rectangle on all four
        // sides.
        canvas.drawLine(startX - EDGE_WIDTH, startY - EDGE_WIDTH, endX + EDGE_WIDTH, startY - EDGE_WIDTH, mPaint);//上
        canvas.drawLine(startX - EDGE_WIDTH, endY + EDGE_WIDTH, endX + EDGE_WIDTH, endY + EDGE_WIDTH, mPaint);//下
        canvas.drawLine(startX - EDGE_WIDTH, startY - EDGE_WIDTH, startX - EDGE_WIDTH, endY + EDGE_WIDTH, mPaint);//左
        canvas.drawLine(endX + EDGE_WIDTH, startY - EDGE_WIDTH, endX + EDGE_WIDTH, endY + EDGE_WIDTH, mPaint);//右
        //绘制四角
        int wr = 7;
        int length = 14;
        mPaint.setStrokeWidth(length);
        mPaint.setColor(Color.WHITE);
        canvas.drawLine(startX - wr, startY - length, startX - wr, startY - wr + MOCE_BORDER, mPaint);
        canvas.drawLine(startX - length, startY - wr, startX - wr + MOCE_BORDER, startY - wr, mPaint);
        canvas.drawLine(endX + wr, startY - length, endX + wr, startY - wr + MOCE_BORDER, mPaint);
        canvas.drawLine(endX + wr, startY - wr, endX + wr - MOCE_BORDER, startY - wr, mPaint);
        canvas.drawLine(endX + wr, endY + length, endX + wr, endY + wr - MOCE_BORDER, mPaint);
        canvas.drawLine(endX + length, endY + wr, endX + wr - MOCE_BORDER, endY + wr, mPaint);
        canvas.drawLine(startX - wr, endY + length, startX - wr, endY - MOCE_BORDER + wr, mPaint);
        canvas.drawLine(startX - length, endY + wr, startX - wr + MOCE_BORDER, endY + wr, mPaint);
        //遮罩
        if (mAllRest == null) {
            mAllRest = new RectF(0, 0, this.getWidth(), this.getHeight());
        }
        // The whole view is first covered with translucent white. The rectangle is then drawn in
        // DST_OUT mode, which clears the mask where it overlaps. The xfermode is reset afterwards
        // so the next frame's full mask draws normally.
        canvas.drawRoundRect(mAllRest, 10, 10, mMaskPaint);
        mMaskPaint.setXfermode(mMaskXfermode);
        canvas.drawRoundRect(new RectF(startX, startY, endX, endY), 10, 10, mMaskPaint);
        mMaskPaint.setXfermode(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so pointer-down and pointer-up actions of additional fingers
        // match no case and are ignored.
        int action=event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                memoryX = event.getX();
                memoryY = event.getY();
                checkMode(memoryX, memoryY);
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();
                switch (MODE) {
                    case MODE_POINT:
                    default:
                        moveByPoint(currentX, currentY);
                        postInvalidate();
                        break;
                    case MODE_INSIDE:
                        moveByTouch(currentX, currentY);
                        postInvalidate();
                        break;
                    case MODE_OUTSIDE:
                        break;
                    case MODE_ILLEGAL:
                        recoverFromIllegal(currentX, currentY);
                        postInvalidate();
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
                postInvalidate();
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Each case checks the size the rectangle would have with the grabbed corner at the finger.
     * For example, with bounds (100,100)-(400,500), dragging corner 3 to (180,260) gives 80 by
     * 160, so the mode becomes illegal and the bounds stay. A pointPosition of 100 matches no case
     * and nothing moves.
     */
    private void moveByPoint(float bx, float by) {
        switch (pointPosition) {
            case 3:
                // Width and height are measured from the fixed opposite corner; dragging past that
                // corner gives a negative size, which fails the size check like a too small one.
                // The cover size changes only with the corners, in refreshLocation.
                if (!checkLegalRect(bx - startX, by - startY)) {
                    MODE = MODE_ILLEGAL;
                } else {
                    refreshLocation(startX, startY, bx, by);
                }
                break;
            case 0:
                if (!checkLegalRect(endX - bx, endY - by)) {
                    MODE = MODE_ILLEGAL;
                } else {
                    refreshLocation(bx, by, endX, endY);
                }
                break;
            case 1:
                if (!checkLegalRect(bx - startX, endY - by)) {
                    MODE = MODE_ILLEGAL;
                } else {
                    refreshLocation(startX, by, bx, endY);
                }
                break;
            case 2:
                if (!checkLegalRect(endX - bx, by - startY)) {
                    MODE = MODE_ILLEGAL;
                } else {
                    refreshLocation(bx, startY, endX, by);
                }
                break;
        }
    }

    /**
     * The cover size is updated together with the bounds, so a later drag from inside keeps the
     * resized dimensions.
     */
    private void refreshLocation(float isx, float isy, float iex, float iey) {
        startX = isx;
        startY = isy;
        endX = iex;
        endY = iey;
        mCoverWidth = iex - isx;
        mCoverHeight = iey - isy;
    }

    /**
     * While illegal, a finger strictly inside the rectangle keeps the bounds frozen. Once the
     * finger reaches an edge or goes outside, the mode returns to corner resizing with the corner
     * stored at the last touch-down. The next move then resizes if the new size is legal.
     */
    private void recoverFromIllegal(float rx, float ry) {
        if (rx > startX && ry > startY && rx < endX && ry < endY) {
            MODE = MODE_ILLEGAL;
        } else {
            MODE = MODE_POINT;
        }
    }

    /**
     * Points exactly on an edge count as outside, so they can only grab a corner. A touch inside
     * the rectangle always translates it, even within ACCURACY of a corner, because the corner
     * test runs only outside.
     */
    private void checkMode(float cx, float cy) {
        if (cx <= startX || cx >= endX || cy <= startY || cy >= endY) {
            if (nearbyPoint(cx, cy) < 4) {
                MODE = MODE_POINT;
            } else {
                MODE = MODE_OUTSIDE;
            }
        } else {
            MODE = MODE_INSIDE;
        }
    }

    /**
     * For example, with memory (200,300) and a move to (210,295), the rectangle shifts 10 right
     * and 5 up. The end point is recomputed from the cover size so the size cannot drift.
     */
    private void moveByTouch(float mx, float my) {
        float dx = mx - memoryX;
        float dy = my - memoryY;
        startX += dx;
        startY += dy;
        endX = startX + mCoverWidth;
        endY = startY + mCoverHeight;
        memoryX = mx;
        memoryY = my;
    }

    /**
     * Also stores the result in pointPosition. Corners are tested in the order a, b, c, d. When a
     * side is 300 pixels or shorter, a touch can lie within range of two corners, and the first
     * match wins.
     */
    private int nearbyPoint(float floatX, float floatY) {
        /*
         * 0.a*****b
         *   *  +  *
         *   *     *
         *  c******d
         */
        // a
        if (Math.abs(startX - floatX) <= ACCURACY && Math.abs(floatY - startY) <= ACCURACY) {
            pointPosition = 0;
            return 0;
        }
        //b
        if (Math.abs(endX - floatX) <= ACCURACY && Math.abs(floatY - startY) <= ACCURACY) {
            pointPosition = 1;
            return 1;
        }
        //c
        if (Math.abs(startX - floatX) <= ACCURACY && Math.abs(floatY - endY) <= ACCURACY) {
            pointPosition = 2;
            return 2;
        }
        //d
        if (Math.abs(endX - floatX) <= ACCURACY && Math.abs(floatY - endY) <= ACCURACY) {
            pointPosition = 3;
            return 3;
        }
        pointPosition = 100;
        return 100;
    }


    /**
     * Returns a new RectF built from the live bounds, so changing it does not move the view's
     * rectangle.
     */
    public RectF getRectF() {
        return new RectF(startX, startY, endX, endY);
    }

    /**
     * Read only on the first draw, so it must be set before then. Otherwise the bounds start from
     * an empty RectF at (0,0,0,0).
     */
    public void setRectF(RectF rectf) {
        this.mRectF = rectf;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setConfidence(float confidence) {
        this.mConfidence = confidence;
    }

    public void setCornerAngle(int angle) {
        this.mCornerAngle = angle;
    }

    /**
     * 画边框
     *
     * @param canvas
     */
    private void drawRect(Canvas canvas) {
        canvas.drawRect(mRectF, mPaint);
        String mTitleStr;
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleStr = String.format("%s %.2f", mTitle, (mConfidence * 100));
        } else {
            mTitleStr = String.format("%.2f", mConfidence * 100);
        }
    }

    /**
     * 画圆角边框
     *
     * @param canvas
     */
    private void drawRoundRect(Canvas canvas) {
        // The corner radius is one eighth of the shorter side; for example, 240 by 400 gives a
        // radius of 30.
        float cornerWidth = Math.min(mRectF.width(), mRectF.height()) / 8;
        canvas.drawRoundRect(mRectF, cornerWidth, cornerWidth, mPaint);
        String mTitleStr;
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleStr = String.format("%s %.2f", mTitle, (mConfidence * 100));
        } else {
            mTitleStr = String.format("%.2f", mConfidence * 100);
        }
    }

    public void setLocationListener(onLocationListener mLocationListener) {
        this.mLocationListener = mLocationListener;
    }

    /**
     * 判断是否满足截取最小宽高
     *
     * @param cWidth
     * @param cHeight
     * @return
     */
    private boolean checkLegalRect(float cWidth, float cHeight) {
        // Both limits are strict, so a width of exactly 100 or a height of exactly 200 is
        // rejected.
        if (cHeight > minHeight && cWidth > minWidth) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 实时获取裁剪窗口位置接口
     */
    public interface onLocationListener {
        void locationRect(float startX, float startY, float endX, float endY);
    }

}
