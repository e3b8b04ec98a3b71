/*
 * Draws a scaled header image with six filled triangles on top, each built from a stored center,
 * rotation and three radii. onMeasure records the view size, scales the decoded bitmap to it and
 * reseeds every triangle with random values. onDraw turns each triangle's data into three vertices
 * through computeHeartPoints, fills the path, and queues a delayed message on the handler.
 * updateHearts moves the positions and angles and bounces them off the view edges, using the size
 * from the latest onMeasure.
 */
package com.dordavex.blend.wight;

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

import com.dordavex.blend.utils.Logger;
import com.dordavex.blend.utils.ResourceUtils;

import java.util.Random;

/**
 * 说明：自定义view用来显示浮动的心形物体
 */
public class ShadowHearView extends View {

    /**
     * Message code that onDraw sends to the handler.
     */
    private static final int REFRESH_MESSAGE = 1;
    private static String TAG = "ShadowHearView";
    /**
     * 心的数量
     */
    private static int HEART_COUNT = 6;

    /**
     * x坐标下标
     */
    private static int INDEX_X = 0;
    /**
     * y坐标下标
     */
    private static int INDEX_Y = 1;
    /**
     * 旋转角度下标
     */
    private static int INDEX_ANGLE = 2;
    /**
     * 半径1
     */
    private static int INDEX_RADIUS_1 = 3;
    /**
     * 半径2
     */
    private static int INDEX_RADIUS_2 = 4;
    /**
     * 半径3
     */
    private static int INDEX_RADIUS_3 = 5;
    /**
     * x坐标方向及速度
     */
    private static int INDEX_SPEED_X = 6;
    /**
     * y坐标方向及速度
     */
    private static int INDEX_SPEED_Y = 7;

    /**
     * Set in onMeasure and used by updateHearts as the bounce bounds; they stay 0 until the first
     * measure.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * 存储每个心的信息：中心坐标、旋转角度、三个顶点的半径、移动速度
     */
    private float[][] hearts = new float[HEART_COUNT][8];
    Random random = new Random();
    /**
     * Reused for every heart in onDraw and reset before each triangle.
     */
    Path path = new Path();
    private Paint paint = new Paint();

    private Handler handler = new HeartHandler(this);

    /**
     * The bitmap that is actually drawn. It equals originalBitmap until onMeasure sees a positive
     * size and replaces it with a scaled copy.
     */
    private Bitmap headerBitmap;

    /**
     * Kept unscaled so that repeated scaling never compounds on an already scaled copy.
     */
    private Bitmap originalBitmap;

    public ShadowHearView(Context context) {
        super(context);
        loadBitmap();
    }

    public ShadowHearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmap();
    }

    public ShadowHearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmap();
    }

    /**
     * Every constructor calls this, so both bitmaps are set before the first measure or draw.
     */
    void loadBitmap() {
        originalBitmap = BitmapFactory.decodeResource(getResources(),
                ResourceUtils.getDrawableId(getContext(), "sj_rn_header"));
        headerBitmap = originalBitmap;
    }

    /**
     * 给每个心的信息赋初始化值
     */
    void initHearts(int height, int width) {
        // Every heart gets random values inside the measured size. Heights under 4 give radius
        // zero.
        for (int i = 0; i < HEART_COUNT; i++) {
            // nextFloat returns a value in [0, 1), so with width 1080 the center x lands in [0,
            // 1080).
            hearts[i][INDEX_X] = random.nextFloat() * width;
            hearts[i][INDEX_Y] = random.nextFloat() * height;
            // Start angles are whole degrees from 0 to 179.
            hearts[i][INDEX_ANGLE] = random.nextInt(180);
            // With height 400, each radius is a whole number from 0 to 99.
            hearts[i][INDEX_RADIUS_1] = random.nextInt(Math.max(1, height / 4));
            hearts[i][INDEX_RADIUS_2] = random.nextInt(Math.max(1, height / 4));
            hearts[i][INDEX_RADIUS_3] = random.nextInt(Math.max(1, height / 4));
            // The initial speed moves each center 0.1 px right and 0.1 px down per updateHearts
            // call, until an edge flips it.
            hearts[i][INDEX_SPEED_X] = 0.1f;
            hearts[i][INDEX_SPEED_Y] = 0.1f;
        }
    }

    /**
     * 根据数据计算心形三个顶点的坐标
     * 三个顶点相对中心的角度依次相差120度，到中心的距离分别为三个半径
     */
    float[][] computeHeartPoints(float[] heart) {
        float[][] result = new float[3][2];
        for (int i = INDEX_RADIUS_1; i <= INDEX_RADIUS_3; i++) {
            float x;
            float y;
            //向量对x轴的角度
            float angleX;
            // The vertices sit 0, 120 and 240 degrees past the heart's angle. An angle of 150
            // gives 150, 270 and 390, and 390 becomes 30.
            angleX = heart[INDEX_ANGLE] + 120 * (i - INDEX_RADIUS_1);
            if (angleX > 360) {
                angleX = angleX - 360;
            }
            //开始计算各个点的坐标
            double a = Math.sqrt(Math.pow(heart[i], 2) / (1 + Math.pow(Math.tan(Math.toRadians(angleX)), 2)));
            // a works out to r·|cos| and b to r·|sin| of the vertex angle, so both are
            // non-negative and the quadrant sets their signs below. For r 10 at 30 degrees, a is
            // 8.66 and b is 5.
            double b = Math.sqrt(Math.pow(Math.tan(Math.toRadians(angleX)), 2) * Math.pow(heart[i], 2) / (Math.pow(Math.tan(Math.toRadians(angleX)), 2) + 1));
            // At exactly 90 or 270 degrees, x is set to the center directly instead of relying on
            // a near-zero a computed from a huge tangent value.
            if (angleX == 90 || angleX == 270) {
                x = heart[INDEX_X];
            } else {
                // Angles below 90 or above 270 point right and the rest point left; at 30 degrees
                // with a 8.66, x is the center plus 8.66.
                x = angleX < 90 || angleX > 270 ? (float) (heart[INDEX_X] + a) : (float) (heart[INDEX_X] - a);
            }

            if (angleX == 0 || angleX == 180) {
                y = heart[INDEX_Y];
            } else {
                // Screen y grows downward, so angles under 180 put the vertex above the center; at
                // 30 degrees with b 5, y is the center minus 5.
                y = angleX < 180 ? (float) (heart[INDEX_Y] - b) : (float) (heart[INDEX_Y] + b);
            }
            result[i - INDEX_RADIUS_1][0] = x;
            result[i - INDEX_RADIUS_1][1] = y;
        }

        return result;
    }

    /**
     * 根据原始数据计算更换下一次要显示的数据
     */
    void updateHearts() {
        // Each call moves every heart by its speed and turns it by 0.05 degrees.
        for (int i = 0; i < hearts.length; i++) {
            // A center past an edge gets a fixed speed of 0.05 back toward the view, half the
            // initial 0.1. With width 1080 and x at 1080.1, the speed becomes -0.05.
            if (hearts[i][INDEX_X] > viewWidth) {
                hearts[i][INDEX_SPEED_X] = -0.05f;
            } else if (hearts[i][INDEX_X] < 0) {
                hearts[i][INDEX_SPEED_X] = 0.05f;
            }
            if (hearts[i][INDEX_Y] > viewHeight) {
                hearts[i][INDEX_SPEED_Y] = -0.05f;
            } else if (hearts[i][INDEX_Y] < 0) {
                hearts[i][INDEX_SPEED_Y] = 0.05f;
            }
            // The wrap is checked before the increment. An angle of 359.98 becomes 360.03 on one
            // call, then 0.08 on the next.
            if (hearts[i][INDEX_ANGLE] > 360) {
                hearts[i][INDEX_ANGLE] -= 360;
            }
            hearts[i][INDEX_ANGLE] += 0.05;
            hearts[i][INDEX_X] += hearts[i][INDEX_SPEED_X];
            hearts[i][INDEX_Y] += hearts[i][INDEX_SPEED_Y];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint serves both the bitmap and the triangles; the header is drawn first so the
        // triangles sit on top of it.
        paint.setAntiAlias(true);
        canvas.drawBitmap(headerBitmap, 0, 0, paint);
        for (int i = 0; i < HEART_COUNT; i++) {
            float[][] heartPoint = computeHeartPoints(hearts[i]);

            Logger.log(TAG, "onDraw: " + hearts[i][INDEX_X] + ":" + hearts[i][INDEX_Y] + ">>" +
                    heartPoint[0][0] + ":" + heartPoint[0][1] + "   " +
                    heartPoint[1][0] + ":" + heartPoint[1][1] + "   " +
                    heartPoint[2][0] + ":" + heartPoint[2][1]);
            paint.setColor(Color.YELLOW);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            // Vertex 0 starts the path and the next two extend it; close then joins the last
            // vertex back to the first, giving a filled triangle.
            for (int j = 0; j < heartPoint.length; j++) {
                if (j == 0) {
                    path.moveTo(heartPoint[j][0], heartPoint[j][1]);
                } else {
                    path.lineTo(heartPoint[j][0], heartPoint[j][1]);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
            // This is queued once per heart in every onDraw, to redraw a second later.
            handler.sendEmptyMessageDelayed(REFRESH_MESSAGE, 1000);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(TAG, "onMeasure: H > " + getMeasuredHeight() + "   W > " + getMeasuredWidth());
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // Scaling is skipped when the width or height is zero, which would make a zero scale
        // factor; the previous headerBitmap is kept in that case.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            Matrix matrix = new Matrix();
            // This scales the bitmap to the measured size. Each measure pass rescales the decoded
            // original.
            matrix.postScale((float) getMeasuredWidth() / originalBitmap.getWidth()
                    , (float) getMeasuredHeight() / originalBitmap.getHeight());

            headerBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap
                    .getHeight(), matrix, true);
        }

        // Runs on every measure pass, even at zero size, so each pass re-randomizes all the
        // hearts.
        initHearts(getMeasuredHeight(), getMeasuredWidth());
    }

}
