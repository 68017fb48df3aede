/*
 * Forces the layout's measured size to a width:height ratio, fitting the largest box of that ratio
 * inside the width and height its parent offers. Constructors that receive attributes call Init to
 * read the ratio from XML, while the attribute-less constructor keeps the field defaults.
 * onMeasure then turns the offered sizes into exact specs that RelativeLayout measures its
 * children against.
 */
package com.bramerel.gallery.pro;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.calrelio.circlepictureborderframepropic.R;

public class ScaleRelativeLayout extends RelativeLayout {

    /**
     * Default ratio. The ratio below is each instance's own, read from its attributes.
     */
    public static int mWidth = 640;
    /**
     * mWidth and mHeight are static, so changing them alters the fallback ratio for every instance
     * inflated afterwards, but not for ones already built.
     */
    public static int mHeight = 640;
    /**
     * Width Ratio
     */
    public int mAspectRatioWidth = 640;
    /**
     * Height Ratio
     */
    public int mAspectRatioHeight = 360;

    /**
     * Skips Init, so it keeps the 640:360 ratio.
     */
    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, attrs);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context, attrs);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Init(context, attrs);
    }

    private void Init(final Context context, final AttributeSet attrs) {
        // Missing horizontalRatio or verticalRatio attributes fall back to the static 640:640,
        // giving a square.
        TypedArray aspectParam = context.obtainStyledAttributes(attrs, R.styleable.ResizedImageView);
        mAspectRatioWidth = aspectParam.getInt(R.styleable.ResizedImageView_horizontalRatio, mWidth);
        mAspectRatioHeight = aspectParam.getInt(R.styleable.ResizedImageView_verticalRatio, mHeight);
        // Recycle only after both reads, since the TypedArray must not be used once returned.
        aspectParam.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAspectRatioHeight == mAspectRatioWidth) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
        int originalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example with 640:360 and an offered width of 1080 gives 360*1080/640 = 607.5, truncated
        // to 607.
        int calculatedHeight = (int) ((float) (mAspectRatioHeight * originalWidth) / mAspectRatioWidth);
        int finalWidth, finalHeight;
        // If the width-based height overflows the offer, height limits instead: with 500 offered,
        // width becomes 640*500/360 = 888.
        if (calculatedHeight > originalHeight) {
            finalWidth = (int) ((float) (mAspectRatioWidth * originalHeight) / mAspectRatioHeight);
            finalHeight = originalHeight;
        } else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }
        // EXACTLY specs make RelativeLayout take the computed box as its size rather than
        // negotiate it again.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY));
    }
}
