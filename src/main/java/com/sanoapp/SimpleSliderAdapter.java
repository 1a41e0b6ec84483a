package com.sanoapp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.io.IOException;

// The Home slider's pages: one per image under assets/slider/, in listing order.
public class SimpleSliderAdapter extends SliderViewAdapter<SimpleSliderAdapter.SliderAdapterVH> {

    private final Context context;
    /**
     * Starts as an empty array, so a listing that throws leaves zero pages instead of a null
     * array.
     */
    private String[] slides = new String[0];

    public SimpleSliderAdapter(Context context) {
        this.context = context;
        try {
            slides = context.getAssets().list("slider");
        } catch (IOException e) {
        }
    }

    @Override
    public int getCount() {
        return slides.length;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new SliderAdapterVH(imageView);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        Glide.with(context)
                .load(Utils.mergePaths("file:///android_asset", "slider", slides[position]))
                .into(viewHolder.imageView);
    }

    static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView imageView;

        SliderAdapterVH(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
