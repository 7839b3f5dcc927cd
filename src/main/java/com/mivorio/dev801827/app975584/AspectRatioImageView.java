/*
 * Sizes an ImageView so its content box keeps the drawable's aspect ratio, optionally capping the
 * usable space first to a fraction of a chosen ancestor's size. The constructor reads the match
 * flags, the ancestor id and the two ratios from styled attributes once. onMeasure subtracts
 * padding from the incoming specs, applies the ancestor cap and scales the drawable's intrinsic
 * size, then hands EXACTLY specs with padding added back to ImageView. When there is no drawable,
 * the drawable has no intrinsic size, or no flag is set, the incoming specs go to ImageView
 * unchanged.
 */
package com.mivorio.dev801827.app975584;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    private final boolean matchWidth;
    private final boolean matchHeight;
    private final int parentId;
    /**
     * Fractions of the ancestor's width and height that bound the content; when both are 1,
     * onMeasure skips the ancestor lookup entirely.
     */
    private final double widthRatio, heightRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);

        // aspectMatch holds bit flags: 0x01 matches width and 0x02 matches height, so 3 sets both.
        matchWidth = ((a.getInt(R.styleable.AspectRatioImageView_aspectMatch, 0) & 0x01) == 0x01);
        matchHeight = ((a.getInt(R.styleable.AspectRatioImageView_aspectMatch, 0) & 0x02) == 0x02);

        // NO_ID means no ancestor caps the size.
        parentId = a.getResourceId(R.styleable.AspectRatioImageView_parentId, View.NO_ID);

        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1);      // Match parent by default
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1);     // Match parent by default

        // Recycle only after every attribute has been read; the array may not be used afterward.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space available for the content, excluding padding
        final int paddingWTotal = getPaddingLeft() + getPaddingRight();
        final int paddingHTotal = getPaddingTop() + getPaddingBottom();

        // Only the spec size is used, not its mode, so these are the pixel sizes the parent
        // offered, less padding.
        double allocWidth = View.MeasureSpec.getSize(widthMeasureSpec) - paddingWTotal;
        double allocHeight = View.MeasureSpec.getSize(heightMeasureSpec) - paddingHTotal;

        // Adjust allocation by requested ratio
        if (parentId != View.NO_ID && (widthRatio != 1 || heightRatio != 1)) {
            View parent = (View) getParent();
            // Walks up to the nearest ancestor whose id matches; the break stops at the first
            // match, and if none matches the allocation stays as it is.
            while (parent != null) {
                if (parent.getId() == parentId) {
                    ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
                    if (parentLayoutParams != null) {
                        // A positive layout width is a fixed pixel size; MATCH_PARENT and
                        // WRAP_CONTENT are negative, so the ancestor's last measured width is used
                        // instead, which is 0 before it has been measured.
                        double parentWidth = parentLayoutParams.width > 0 ? parentLayoutParams.width : parent.getMeasuredWidth();
                        double parentHeight = parentLayoutParams.height > 0 ? parentLayoutParams.height : parent.getMeasuredHeight();

                        // Example: ancestor width 1000, widthRatio 0.5 and horizontal padding 20
                        // give availWidth 480.
                        double availWidth = (parentWidth * widthRatio) - paddingWTotal;
                        double availHeight = (parentHeight * heightRatio) - paddingHTotal;

                        // The cap only shrinks; a non-positive avail, as from an unmeasured
                        // ancestor, leaves the allocation alone. In the example, an allocation of
                        // 900 becomes 480.
                        if (availWidth > 0 && allocWidth > availWidth) {
                            allocWidth = availWidth;
                        }
                        if (availHeight > 0 && allocHeight > availHeight) {
                            allocHeight = availHeight;
                        }
                    }
                    break;
                }
                parent = (View) parent.getParent();
            }
        }

        final Drawable d = getDrawable();

        if (d != null) {
            // Check if we match the width, the height, or neither
            if (matchWidth && matchHeight) {
                // Calc the ideal scale factor
                double idealWidth = d.getIntrinsicWidth();
                double idealHeight = d.getIntrinsicHeight();

                // Drawables without an intrinsic size report -1, so this falls back to normal
                // measuring.
                if (idealWidth > 0 && idealHeight > 0) {
                    // The smaller scale fits both sides. Example: drawable 200x100 in 300x300
                    // gives scaleFactor min(1.5, 3) = 1.5, so 300x150.
                    double scaleFactor = Math.min( Math.abs(allocWidth / idealWidth), Math.abs(allocHeight / idealHeight));

                    idealWidth *= scaleFactor;
                    idealHeight *= scaleFactor;

                    // Adding 0.5 before truncating rounds to the nearest pixel; padding is added
                    // back so the content box gets exactly the scaled size.
                    super.onMeasure(
                                    View.MeasureSpec.makeMeasureSpec( (int)(idealWidth + 0.5) + paddingWTotal, View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec( (int)(idealHeight + 0.5) + paddingHTotal, View.MeasureSpec.EXACTLY)
                        );
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (matchWidth) {
                // Height is determined as proportional to known width
                double idealWidth = d.getIntrinsicWidth();

                if (idealWidth > 0) {
                    // Example: allocWidth 300 and a 200x100 drawable give idealHeight 300*100/200
                    // = 150; the width spec passes through unchanged.
                    double idealHeight = allocWidth * d.getIntrinsicHeight() / idealWidth;

                    super.onMeasure(widthMeasureSpec,  View.MeasureSpec.makeMeasureSpec((int)(idealHeight + 0.5) + paddingHTotal, View.MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (matchHeight) {
                // Width is determined as proportional to known height
                double idealHeight = d.getIntrinsicHeight();

                if (idealHeight > 0) {
                    // Mirror of the width case: allocHeight 150 and a 200x100 drawable give
                    // idealWidth 150*200/100 = 300.
                    double idealWidth = allocHeight * d.getIntrinsicWidth() / idealHeight;

                    super.onMeasure(View.MeasureSpec.makeMeasureSpec((int)(idealWidth + 0.5) + paddingWTotal, View.MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);   // Normal behavior
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);   // We don't know the size of the image yet
        }
    }
}
