/*
 * Horizontal star rating widget that reads its size, spacing, starting value, step mode, star
 * count, drawables and clickability from XML attributes and builds one ImageView per star in the
 * constructor. setStar is the one place that turns a float rating into full, half and empty
 * images, stores it in starStep and tells the listener. Each star's click handler reads starStep
 * back to choose the next rating. The drawable, step and clickability setters only store values,
 * so they take effect at the next setStar call. The image size is read only while the constructor
 * builds the stars.
 */
package com.pribetia.livecenter.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetia.livecenter.R;

import java.math.BigDecimal;

/**
 * <p/>
 * description：RatingBar
 */
public class RatingBar extends LinearLayout {
    /**
     * Number of star views the constructor adds; setStar walks child indexes 0 to starCount - 1.
     */
    private int starCount;
    /**
     * Current rating: 3.5 means three full stars and then a half star. The constructor loads it
     * from XML, setStar overwrites it, and the click handlers read it back.
     */
    private float starStep;
    /**
     * Star width and height in pixels, rounded when the views are built; defaults to 20.
     */
    private float starImageSize;
    /**
     * Right margin after each star in pixels; defaults to 10.
     */
    private float starPadding;
    private Drawable starHalfDrawable;
    private Drawable starFillDrawable;
    private Drawable starEmptyDrawable;
    private OnRatingChangeListener onRatingChangeListener;
    /**
     * In Half mode, a click on the star the rating ends on toggles it between half and full; in
     * Full mode that click is ignored.
     */
    private StepSize stepSize;
    /**
     * Flag tested inside every star's click handler.
     */
    private boolean mClickable;

    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    /**
     * Overrides View.setClickable without calling super, so it only flips the flag the star
     * handlers test.
     */
    @Override
    public void setClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Has no effect on stars already built, because only the constructor builds them.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.liveCenter_RatingBar);
        starImageSize = ta.getDimension(R.styleable.liveCenter_RatingBar_liveCenter_starImageSize, 20);
        starPadding = ta.getDimension(R.styleable.liveCenter_RatingBar_liveCenter_starPadding, 10);
        starStep = ta.getFloat(R.styleable.liveCenter_RatingBar_liveCenter_starStep, 1f);
        // The XML value 0 maps to Half and 1 maps to Full, which is also the default; any other
        // value makes fromStep throw IllegalArgumentException.
        stepSize = StepSize.fromStep(ta.getInt(R.styleable.liveCenter_RatingBar_liveCenter_stepSize, 1));
        starCount = ta.getInteger(R.styleable.liveCenter_RatingBar_liveCenter_starCount, 5);
        starEmptyDrawable = ta.getDrawable(R.styleable.liveCenter_RatingBar_liveCenter_starEmpty);
        starFillDrawable = ta.getDrawable(R.styleable.liveCenter_RatingBar_liveCenter_starFill);
        starHalfDrawable = ta.getDrawable(R.styleable.liveCenter_RatingBar_liveCenter_starHalf);
        mClickable = ta.getBoolean(R.styleable.liveCenter_RatingBar_liveCenter_clickable, true);
        ta.recycle();
        for (int i = 0; i < starCount; i++) {
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // Finds the index of the star the rating ends on. With starStep 3.0 the
                        // fraction is 0, so currentInt drops to 2, the last full star; with 2.5 it
                        // stays at 2, the half star.
                        int currentInt = (int) starStep;
                        // Subtracting the decimal strings as BigDecimal gives the written fraction
                        // exactly, so 2.3f yields 0.3 rather than a binary remainder.
                        BigDecimal currentFloat = new BigDecimal(Float.toString(starStep)).subtract(new BigDecimal(Integer.toString(currentInt)));
                        if (currentFloat.floatValue() == 0f) {
                            currentInt--;
                        }
                        // A click past the end lights every star up to and including the clicked
                        // one: clicking index 4 gives 5.
                        if (indexOfChild(v) > currentInt) {
                            setStar(indexOfChild(v) + 1);
                        } else if (indexOfChild(v) == currentInt) {
                            // Half mode toggles the clicked star: with rating 3.0, a click on
                            // index 2 gives 2.5, and a second click gives 3.
                            if (stepSize == StepSize.Full) {
                                return;
                            }
                            // Compares drawable constant states to tell whether this star is
                            // currently showing the half image.
                            if (imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                                setStar(indexOfChild(v) + 1);
                            } else {
                                setStar(indexOfChild(v) + 0.5f);
                            }
                        } else {
                            // A click before the end shortens the rating to the clicked star:
                            // rating 4 and a click on index 1 gives 2.
                            setStar(indexOfChild(v) + 1f);
                        }
                    }
                }
            });
            addView(imageView);
        }
        // Paints the starting rating; the listener field is still null here, so nothing is
        // reported.
        setStar(starStep);
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }

    /**
     * Notifies the listener before updating any state. It then fills stars 0 to currentInt - 1,
     * empties the rest, and for any positive fraction overwrites star currentInt with the half
     * image. So 2.5 fills indexes 0 and 1, empties 2 to 4, then sets index 2 to half, and 2.3
     * shows a half star in the same place.
     */
    public void setStar(float star) {
        if (onRatingChangeListener != null)
            onRatingChangeListener.onRatingChange(star);
        starStep = star;
        int currentInt = (int) star;
        BigDecimal currentFloat = new BigDecimal(Float.toString(star)).subtract(new BigDecimal(Integer.toString(currentInt)));
        for (int i = 0; i < currentInt; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }
        for (int i = currentInt; i < starCount; i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }

        if (currentFloat.floatValue() > 0) {
            ((ImageView) getChildAt(currentInt)).setImageDrawable(starHalfDrawable);
        }
    }

    public enum StepSize {
        Half(0),
        Full(1);
        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Scans both constants for a matching int; when none matches it throws.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : StepSize.values()) {
                if (stepSize.step == step)
                    return stepSize;
            }
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the last value given to setStar, or the XML starStep if setStar has only run from
     * the constructor.
     */
    public float getStarStep() {
        return starStep;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
