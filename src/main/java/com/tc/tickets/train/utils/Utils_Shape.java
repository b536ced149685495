/*
 * Builds solid GradientDrawable backgrounds in code. create sets the shape, the fill and an
 * optional stroke. One overload then applies a single corner radius, and the other applies
 * per-corner radii. Stroke width and radii are given in dp and converted with Utils_Screen.dp2px,
 * which truncates to whole pixels.
 */
package com.tc.tickets.train.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成纯色背景（描边宽度、圆角以 dp 计）
 */
public class Utils_Shape {

    public enum ShapeType {
        RECTANGLE(GradientDrawable.RECTANGLE),
        OVAL(GradientDrawable.OVAL);

        /**
         * The GradientDrawable shape constant passed to setShape.
         */
        final int shape;

        ShapeType(int shape) {
            this.shape = shape;
        }
    }

    public static Drawable getGradientDrawable(Context context, ShapeType type, int fillColor, int strokeColor, float strokeWidth, float radius) {
        GradientDrawable drawable = create(context, type, fillColor, strokeColor, strokeWidth);
        // GradientDrawable applies corner radius only to RECTANGLE, so OVAL ignores it.
        drawable.setCornerRadius(Utils_Screen.dp2px(context, radius));
        return drawable;
    }

    /** radii: 左上、右上、右下、左下 各两个值 */
    public static GradientDrawable getGradientDrawable(Context context, ShapeType type, int fillColor, int strokeColor, float strokeWidth, float[] radii) {
        GradientDrawable drawable = create(context, type, fillColor, strokeColor, strokeWidth);
        // Each entry is converted separately. setCornerRadii needs at least 8 values, two per
        // corner.
        float[] px = new float[radii.length];
        for (int i = 0; i < radii.length; i++) {
            px[i] = Utils_Screen.dp2px(context, radii[i]);
        }
        drawable.setCornerRadii(px);
        return drawable;
    }

    private static GradientDrawable create(Context context, ShapeType type, int fillColor, int strokeColor, float strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(type.shape);
        drawable.setColor(fillColor);
        // A zero or negative width leaves the drawable without a stroke.
        if (strokeWidth > 0) {
            // Math.max keeps thin strokes visible: 0.3 dp at density 2 is 0.6, which truncates to
            // 0 and is raised to 1 px.
            drawable.setStroke(Math.max(1, Utils_Screen.dp2px(context, strokeWidth)), strokeColor);
        }
        return drawable;
    }
}
