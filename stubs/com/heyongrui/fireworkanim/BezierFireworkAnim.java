/* Replacement for the BezierFireworkAnim library (not served): sparks fly out of the given view along bezier curves and fade. */
package com.heyongrui.fireworkanim;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BezierFireworkAnim {
    private static final int SPARKS = 8;
    private final Activity activity;

    public BezierFireworkAnim(Activity activity) { this.activity = activity; }

    public void startAnim(View target) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x0 = at[0] + target.getWidth() / 2f;
        float y0 = at[1] + target.getHeight() / 2f;
        float reach = Math.max(target.getWidth(), 60);
        for (int i = 0; i < SPARKS; i++) {
            double angle = 2 * Math.PI * i / SPARKS;
            float x2 = x0 + (float) Math.cos(angle) * reach;
            float y2 = y0 + (float) Math.sin(angle) * reach;
            float x1 = (x0 + x2) / 2 - (y2 - y0) / 3;
            float y1 = (y0 + y2) / 2 + (x2 - x0) / 3 - reach / 2;
            View spark = new View(activity);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i % 2 == 0 ? Color.YELLOW : Color.RED);
            spark.setBackground(dot);
            decor.addView(spark, new FrameLayout.LayoutParams(12, 12));
            ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
            anim.addUpdateListener(a -> {
                float t = (float) a.getAnimatedValue(), u = 1 - t;
                spark.setX(u * u * x0 + 2 * u * t * x1 + t * t * x2);
                spark.setY(u * u * y0 + 2 * u * t * y1 + t * t * y2);
                spark.setAlpha(u);
                if (t >= 1f) decor.removeView(spark);
            });
            anim.start();
        }
    }
}
