// Stand-in for the slider library com.smarteist.autoimageslider, which no registry serves here:
// written from the app's calls. Shows its adapter's pages one at a time and, after startAutoCycle,
// moves to the next page every setScrollTimeInSec seconds, wrapping at the end (backwards for
// direction 1). It draws no indicator and no page animation, so their settings are ignored.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int position;
    private int scrollTimeInSec = 2;
    private int autoCycleDirection;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = getChildCount();
            if (count > 0)
                showPage((position + (autoCycleDirection == 1 ? count - 1 : 1)) % count);
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <VH extends SliderViewAdapter.ViewHolder> void setSliderAdapter(SliderViewAdapter<VH> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            VH holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView);
        }
        showPage(0);
    }

    private void showPage(int page) {
        position = page;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(i == page ? View.VISIBLE : View.GONE);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        handler.postDelayed(cycle, scrollTimeInSec * 1000L);
    }

    public void setScrollTimeInSec(int scrollTimeInSec) {
        this.scrollTimeInSec = scrollTimeInSec;
    }

    public void setAutoCycleDirection(int autoCycleDirection) {
        this.autoCycleDirection = autoCycleDirection;
    }

    public void setIndicatorAnimation(IndicatorAnimations indicatorAnimation) {
    }

    public void setSliderTransformAnimation(SliderAnimations transformAnimation) {
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    public void setIndicatorVisibility(boolean visibility) {
    }
}
