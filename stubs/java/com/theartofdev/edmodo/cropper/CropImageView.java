// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), written from this app's callers: shows a bitmap (XML view) with a crop window that is dragged by its inside, edges and corners, optionally held to an aspect ratio; gives the bitmap cut to that window and turns the bitmap by 90-degree steps.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the bitmap, the dimmed surround, the guidelines and the border itself as one View, while
 * the library's CropImageView is a FrameLayout holding an image view and a crop overlay. The attrs
 * reach only the View constructor, so the library's own crop XML attributes, such as guidelines
 * and aspect ratio, change nothing here and only the setters do.
 */
public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private Bitmap bitmap;
    /** Crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final RectF viewRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    private final float minSize;

    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    private boolean touching;
    private boolean dragLeft, dragTop, dragRight, dragBottom, dragMove;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 40 * density;
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * density);
        borderPaint.setColor(Color.argb(170, 255, 255, 255));
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(density);
        guidelinePaint.setColor(Color.argb(170, 255, 255, 255));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCropRect();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Holds the crop window to x:y. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        // Neither value is checked here, while the library throws IllegalArgumentException for a
        // ratio value of 0 or less. Here a y of 0 makes the ratio infinite, so resetCropRect gives
        // a window of zero height, and an x of 0 gives 0 divided by 0, so its top and bottom edges
        // are NaN.
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.fixedAspectRatio = true;
        resetCropRect();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetCropRect();
    }

    /** The whole bitmap, or with a fixed ratio the largest centred window of that ratio. */
    public void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
        } else {
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            if (fixedAspectRatio) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                float cw = Math.min(w, h * ratio);
                float ch = cw / ratio;
                cropRect.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
            } else {
                cropRect.set(0, 0, w, h);
            }
        }
        invalidate();
    }

    /** Turns the bitmap clockwise by degrees; the crop window starts again. */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        resetCropRect();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.max(0, Math.round(cropRect.left));
        int top = Math.max(0, Math.round(cropRect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(cropRect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(cropRect.bottom));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /** Fits the bitmap in the view, centred. */
    private float updateMatrix() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        matrix.mapRect(viewRect, cropRect);
        canvas.drawRect(image.left, image.top, image.right, viewRect.top, dimPaint);
        canvas.drawRect(image.left, viewRect.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, viewRect.top, viewRect.left, viewRect.bottom, dimPaint);
        canvas.drawRect(viewRect.right, viewRect.top, image.right, viewRect.bottom, dimPaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            float thirdW = viewRect.width() / 3;
            float thirdH = viewRect.height() / 3;
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(viewRect.left + thirdW * i, viewRect.top, viewRect.left + thirdW * i, viewRect.bottom, guidelinePaint);
                canvas.drawLine(viewRect.left, viewRect.top + thirdH * i, viewRect.right, viewRect.top + thirdH * i, guidelinePaint);
            }
        }
        canvas.drawRect(viewRect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) {
            return false;
        }
        float scale = updateMatrix();
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float slop = touchSlop / scale;
                float x = point[0];
                float y = point[1];
                boolean inY = y > cropRect.top - slop && y < cropRect.bottom + slop;
                boolean inX = x > cropRect.left - slop && x < cropRect.right + slop;
                dragLeft = inY && Math.abs(x - cropRect.left) < slop;
                dragRight = inY && !dragLeft && Math.abs(x - cropRect.right) < slop;
                dragTop = inX && Math.abs(y - cropRect.top) < slop;
                dragBottom = inX && !dragTop && Math.abs(y - cropRect.bottom) < slop;
                dragMove = !(dragLeft || dragRight || dragTop || dragBottom) && cropRect.contains(x, y);
                if (!(dragMove || dragLeft || dragRight || dragTop || dragBottom)) {
                    return false;
                }
                touching = true;
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = point[0] - lastX;
                float dy = point[1] - lastY;
                lastX = point[0];
                lastY = point[1];
                if (dragMove) {
                    move(dx, dy);
                } else {
                    resize(dx, dy, minSize / scale);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void move(float dx, float dy) {
        dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
        dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
        cropRect.offset(dx, dy);
    }

    private void resize(float dx, float dy, float min) {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        min = Math.min(min, Math.min(bw, bh));
        float l = cropRect.left, t = cropRect.top, r = cropRect.right, b = cropRect.bottom;
        if (dragLeft) {
            l = Math.max(0, Math.min(l + dx, r - min));
        }
        if (dragRight) {
            r = Math.min(bw, Math.max(r + dx, l + min));
        }
        if (dragTop) {
            t = Math.max(0, Math.min(t + dy, b - min));
        }
        if (dragBottom) {
            b = Math.min(bh, Math.max(b + dy, t + min));
        }
        if (fixedAspectRatio) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            boolean horizontal = dragLeft || dragRight;
            float w = horizontal ? r - l : (b - t) * ratio;
            // The room the window has on each axis from the edges that stay put.
            float cx = (l + r) / 2;
            float cy = (t + b) / 2;
            float maxW = dragLeft ? r : dragRight ? bw - l : 2 * Math.min(cx, bw - cx);
            float maxH = dragTop ? b : dragBottom ? bh - t : 2 * Math.min(cy, bh - cy);
            w = Math.max(Math.min(min, maxW), Math.min(w, Math.min(maxW, maxH * ratio)));
            float h = w / ratio;
            if (dragLeft) {
                l = r - w;
            } else if (dragRight) {
                r = l + w;
            } else {
                l = cx - w / 2;
                r = cx + w / 2;
            }
            if (dragTop) {
                t = b - h;
            } else if (dragBottom) {
                b = t + h;
            } else {
                t = cy - h / 2;
                b = cy + h / 2;
            }
        }
        cropRect.set(l, t, r, b);
    }
}
