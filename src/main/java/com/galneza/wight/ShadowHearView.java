/*
 * Draws a background bitmap stretched to the view's size, with six yellow filled triangles on top.
 * Each triangle is one eight-float row of heartData: centre x and y, a rotation angle, three
 * vertex distances, and x and y speeds. onMeasure records the size, rescales the background from
 * the loaded bitmap and scatters the triangles at random. onDraw turns each row into three
 * vertices with computeHeartPoints and fills them, while updateHearts moves each row and bounces
 * it at the view's edges.
 */
package com.galneza.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galneza.utils.LogUtil;
import com.galneza.utils.ResourceUtils;

import java.util.Random;

public class ShadowHearView extends View {
    private static String TAG = "ShadowHearView";
    /**
     * Number of triangles, which is also the row count of heartData.
     */
    private static int HEART_COUNT = 6;

    /**
     * Column indexes into a heartData row: position, angle, three vertex distances and two speeds,
     * eight columns in all.
     */
    private static int INDEX_X = 0;
    private static int INDEX_Y = 1;

    private static int INDEX_ANGLE = 2;

    private static int INDEX_SIZE_A = 3;
    private static int INDEX_SIZE_B = 4;
    private static int INDEX_SIZE_C = 5;

    private static int INDEX_SPEED_X = 6;
    private static int INDEX_SPEED_Y = 7;
    private final static int DEFAULT_VALUE = 1;


    /**
     * One path is shared by every triangle and rebuilt for each of them in onDraw.
     */
    Path path;
    private Paint paint;
    private Bitmap heartBitmap;
    private Bitmap sourceBitmap;

    /**
     * The measured size, set in onMeasure and used by updateHearts as the bounce limits.
     */
    private int viewHeight;
    private int viewWidth;

    /**
     * A HeartHandler built with this view; onDraw sends it message 1.
     */
    private Handler handler;

    /**
     * One row per triangle; every value is zero until onMeasure calls initHearts.
     */
    private float[][] heartData = new float[HEART_COUNT][8];

    public ShadowHearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
        paint = new Paint();
        handler = new HeartHandler(this);
        loadBitmap();
    }

    public ShadowHearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        paint = new Paint();
        handler = new HeartHandler(this);
        loadBitmap();
    }

    public ShadowHearView(Context context) {
        super(context);
        path = new Path();
        paint = new Paint();
        handler = new HeartHandler(this);
        loadBitmap();

    }

    Random random = new Random();

    /**
     * Decodes the drawable once and keeps it as sourceBitmap, so each rescale in onMeasure starts
     * from the unscaled original.
     */
    void loadBitmap() {
        heartBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtils.getDrawableId(getContext(), "sj_rn_title_bg"));
        sourceBitmap = heartBitmap;
    }


    /**
     * Takes the height first, then the width. It places each triangle at a random point inside the
     * view, gives it an angle from 0 to 179 degrees and vertex distances below a quarter of the
     * height, and sets both speeds to 0.1. For a 400-pixel-high view, each distance is an integer
     * from 0 to 99.
     */
    void initHearts(int viewHeight, int viewWidth) {

        for (int i = 0; i < HEART_COUNT; i++) {
            heartData[i][INDEX_X] = random.nextFloat() * viewWidth;
            heartData[i][INDEX_Y] = random.nextFloat() * viewHeight;
            heartData[i][INDEX_ANGLE] = random.nextInt(180);
            // The bound is kept at least 1, so a view shorter than 4 pixels gets sizes of 0.
            heartData[i][INDEX_SIZE_A] = random.nextInt(Math.max(1, viewHeight / 4));
            heartData[i][INDEX_SIZE_B] = random.nextInt(Math.max(1, viewHeight / 4));
            heartData[i][INDEX_SIZE_C] = random.nextInt(Math.max(1, viewHeight / 4));
            heartData[i][INDEX_SPEED_X] = 0.1f;
            heartData[i][INDEX_SPEED_Y] = 0.1f;
        }
    }


    // Three vertices around the point's (x, y), 120 degrees apart, each at its own distance.
    float[][] computeHeartPoints(float[] onePoint) {


        float[][] heartPoint = new float[3][2];
        for (int i = INDEX_SIZE_A; i <= INDEX_SIZE_C; i++) {
            // The three vertices sit at the base angle plus 0, 120 and 240 degrees.
            float angle = onePoint[INDEX_ANGLE] + (i - INDEX_SIZE_A) * 120;
            // A single wrap brings the angle back into range; for example, 200 + 240 = 440 becomes
            // 80.
            if (angle > 360) {
                angle -= 360;
            }
            double radian = Math.toRadians(angle);
            // Splits the distance r into the unsigned parts r·|cos| and r·|sin| using cos² =
            // 1/(1+tan²). At 60 degrees with r = 10, this gives x = 5 and y ≈ 8.66.
            double computeX = Math.sqrt(Math.pow(onePoint[i], 2) / (1 + Math.pow(Math.tan(radian), 2)));
            double computeY = Math.sqrt(Math.pow(onePoint[i], 2) * Math.pow(Math.tan(radian), 2) / (Math.pow(Math.tan(radian), 2) + 1));

            double x, y;
            // Signs come from the quadrant: exactly 90 or 270 degrees keeps the centre's x, angles
            // under 90 or over 270 go right, and the rest go left.
            if (angle == 90 || angle == 270) {
                x = onePoint[INDEX_X];
            } else if (angle < 90 || angle > 270) {
                x = onePoint[INDEX_X] + computeX;
            } else {
                x = onePoint[INDEX_X] - computeX;
            }

            if (angle == 0 || angle == 180) {
                y = onePoint[INDEX_Y];
            } else if (angle < 180) {
                y = onePoint[INDEX_Y] - computeY;
            } else {
                y = onePoint[INDEX_Y] + computeY;
            }


            heartPoint[i - INDEX_SIZE_A][0] = (float) x;
            heartPoint[i - INDEX_SIZE_A][1] = (float) y;

        }


        return heartPoint;
    }


    /**
     * Advances each triangle by one step. A coordinate past the right or bottom edge gets speed
     * -0.05, and one below zero gets 0.05; then the angle grows by 0.05 and both speeds are added.
     * Starting speeds are 0.1, so a triangle drifts 0.1 per step until it first crosses an edge,
     * and 0.05 per step after that.
     */
    void updateHearts() {
        for (int i = 0; i < heartData.length; i++) {
            if (heartData[i][INDEX_X] > viewWidth) {
                heartData[i][INDEX_SPEED_X] = -0.05f;
            } else if (heartData[i][INDEX_X] < 0) {
                heartData[i][INDEX_SPEED_X] = 0.05f;
            }

            if (heartData[i][INDEX_Y] > viewHeight) {
                heartData[i][INDEX_SPEED_Y] = -0.05f;
            } else if (heartData[i][INDEX_Y] < 0) {
                heartData[i][INDEX_SPEED_Y] = 0.05f;
            }

            // The wrap happens before the increment, so the angle can sit just above 360 for one
            // step.
            if (heartData[i][INDEX_ANGLE] > 360) {
                heartData[i][INDEX_ANGLE] -= 360;
            }

            heartData[i][INDEX_ANGLE] += 0.05;
            heartData[i][INDEX_X] += heartData[i][INDEX_SPEED_X];
            heartData[i][INDEX_Y] += heartData[i][INDEX_SPEED_Y];

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);//抗锯齿
        // The background is drawn first so that the triangles paint over it.
        canvas.drawBitmap(heartBitmap, 0, 0, paint);
        for (int i = 0; i < HEART_COUNT; i++) {
            float[][] heartPoints = computeHeartPoints(heartData[i]);
            LogUtil.log(TAG, "onDraw: " + heartData[i][INDEX_X] + ":" + heartData[i][INDEX_Y] + ">>"
                    + heartPoints[0][0] + ":" + heartPoints[0][1] + "   " + heartPoints[1][0] + ":" + heartPoints[1][1] + "   " + heartPoints[2][0] + ":" + heartPoints[2][1]

            );


            paint.setColor(Color.YELLOW);
            paint.setStyle(Paint.Style.FILL);
            // The shared path is reset so that each triangle starts from an empty path.
            path.reset();
            for (int j = 0; j < heartPoints.length; j++) {
                if (j == 0) {
                    path.moveTo(heartPoints[j][0], heartPoints[j][1]);
                } else {
                    path.lineTo(heartPoints[j][0], heartPoints[j][1]);
                }
            }

            path.close();
            canvas.drawPath(path, paint);
            handler.sendEmptyMessageAtTime(1, 1000);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(TAG, "onMeasure: H > " + getMeasuredHeight() + "   W > " + getMeasuredWidth());
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // Scaling is skipped for a zero size, since a zero scale factor would ask createBitmap for
        // an empty bitmap.
        if (viewWidth > 0 && viewHeight > 0) {
            Matrix matrix = new Matrix();

            // Each axis is scaled by the measured size over the bitmap size. A 1080 by 300 view
            // over a 540 by 150 bitmap gives 2 and 2, and unequal ratios stretch the image.
            matrix.postScale(Float.valueOf(getMeasuredWidth()).floatValue() / (Float.valueOf(sourceBitmap.getWidth())).floatValue() , Float.valueOf(getMeasuredHeight()).floatValue() / (Float.valueOf(sourceBitmap
                    .getHeight())).floatValue());

            // Replaces the drawn bitmap with a copy of the loaded bitmap scaled to the measured
            // size, so each measure pass scales the originally loaded bitmap.
            heartBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        }

        // This runs on every measure pass, so each pass scatters all the triangles anew; with a
        // zero size, every position becomes 0.
        initHearts(getMeasuredHeight(), getMeasuredWidth());
    }
}
