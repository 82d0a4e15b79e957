/*
 * Shows one slide's image and forwards taps on it to a SliderPresenter. Callers must assign slide
 * and presenter before the view is created. onCreateView binds the views, and onViewCreated
 * installs the click handler and starts a Glide load whose listener hides the loader. The other
 * SliderView callbacks are empty.
 */
package com.ixravel.newmenu.views;

import com.bumptech.glide.load.engine.GlideException;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.core.PriceFormatter2;
import slider.SliderView;
import slider.SliderPresenter;
import app.ui.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.Slide;
import com.tazaj.tazaapp.R;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestListener;

public class SliderFragment extends BaseFragment implements SliderView {

    @BindView(R.id.container)
    public RelativeLayout container;
    @BindView(R.id.loader)
    public FrameLayout loader;
    @BindView(com.tazaj.tazaapp.R.id.image)
    public ImageView image;

    /**
     * Both fields are read in onViewCreated and on click. A null slide makes the image setup fail
     * inside the try block, while a null presenter throws when the container is tapped.
     */
    public Slide slide;
    public SliderPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_slider, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSlideClicked(slide);
            }
        });
        try {
            // With no attached activity, no load is started and the loader stays visible.
            final FragmentActivity activity = getActivity();
            if (activity != null) {
                // The URL comes from PriceFormatter2.toImageUrl applied to the slide's image URI.
                // The load below keeps memory caching on and uses DiskCacheStrategy.ALL, which
                // caches both the fetched data and the center-cropped result.
                String url = PriceFormatter2.toImageUrl(slide.getImageUri());
                // Loads the slide image and hides the loader once loading ends either way.
                com.bumptech.glide.Glide.with(activity).load(url)
                        .centerCrop()
                        .skipMemoryCache(false).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
                                loader.setVisibility(View.GONE);
                                // Returning false lets Glide carry on with its normal failure
                                // handling for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                loader.setVisibility(View.GONE);
                                // Returning false lets Glide set the image on the target itself.
                                return false;
                            }
                        }).into(image);
            }
        } catch (Exception e) {
            // Any failure while setting up the load, such as a null slide, is only printed, and
            // the click handler stays installed.
            e.printStackTrace();
        }
    }

    @Override
    public void openMenuItem(String categoryId, String itemId) {

    }

    @Override
    public void showSlides(ArrayList<Slide> slides) {

    }

    @Override
    public void showCategoryBanners(ArrayList<Slide> banners) {

    }

    @Override
    public void openUri(Uri uri) {

    }

    @Override
    public void onCategorySelected(String id) {

    }

    @Override
    public void showEmptySlides() {

    }
}
