/*
 * Edits one CustomerCar's plate number, maker and colour in a title-less, full-width dialog and
 * hands the result back through EditCarListener. The caller sets car, makers, colors and listener
 * before show(). onCreateView binds the views with ButterKnife, fills them from car.attributes and
 * wires four buttons. The colour and maker buttons open CarColorDialog and CarMakerDialog as child
 * dialogs, whose callbacks write the choice straight into car and refresh the preview. The plate
 * number is read only when Apply is pressed; Apply passes the same car object to onCarUpdated,
 * while Cancel and every dismissal call onClose.
 */
package com.ixravel.curbside.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.tazaj.tazaapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.AppCache;
import app.core.ViewUtils;

public class EditCarDialog extends DialogFragment {

    @BindView(R.id.plate_number_text)
    public EditText plateNumberText;

    @BindView(com.tazaj.tazaapp.R.id.title)
    public TextView title;
    @BindView(R.id.plate_number_label)
    public TextView plateNumberLabel;
    @BindView(R.id.car_color_label)
    public TextView carColorLabel;
    @BindView(R.id.car_maker_label)
    public TextView carMakerLabel;
    @BindView(R.id.cancel)
    public TextView cancel;
    @BindView(R.id.apply_changes)
    public TextView applyChanges;

    @BindView(R.id.car_color_constraint)
    public FloatingActionButton carColorConstraint;
    @BindView(R.id.color_image_selected)
    public CircleImageView colorImageSelected;

    @BindView(R.id.maker_color_constraint)
    public FloatingActionButton makerColorConstraint;
    @BindView(R.id.maker_image)
    public CircleImageView makerImage;
    @BindView(R.id.maker_other_text)
    public TextView makerOtherText;

    /**
     * Hold the most recently opened child picker. The picker callbacks read these fields, so each
     * callback dismisses the dialog opened by the latest tap.
     */
    public CarColorDialog colorDialog;
    public CarMakerDialog makerDialog;

    /**
     * Handed unchanged to the child pickers when they open, so they must be set before the colour
     * or maker button is tapped.
     */
    public List<CarMaker> makers;
    public List<String> colors;

    /**
     * Edited in place. Colour and maker picks change it at once, so Cancel leaves those changes on
     * this object; only the plate number waits for Apply.
     */
    public CustomerCar car;

    /**
     * Called unguarded by Cancel, Apply, onDismiss and onCancel, so it must be set before show().
     */
    public EditCarListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws a NullPointerException straight away if there is no dialog,
        // instead of failing later inside the feature request.
        Objects.requireNonNull(getDialog()).requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_edit_car, container, false);

        // Must run before any bound field is touched. ButterKnife locates
        // EditCarDialog_ViewBinding, which assigns all twelve fields.
        ButterKnife.bind(this, view);
        com.checkout.frames.di.component.a_2.setTranslatedText("edit_vehicle", "Edit Vehicle", title);
        com.checkout.frames.di.component.a_2.setTranslatedText("plate_number_optional", "Plate Number (Optional)", plateNumberLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("maker", "Maker", carMakerLabel);
        com.checkout.frames.di.component.a_2.setTranslatedText("color", "Color", carColorLabel);
        // Both button texts are upper-cased after lookup, so a lookup result of "Cancel" still
        // shows as "CANCEL".
        cancel.setText(AppCache.getInstance().translateWithFallback("cancel", "CANCEL").toUpperCase());
        applyChanges.setText(AppCache.getInstance().translateWithFallback("apply_changes", "APPLY CHANGES").toUpperCase());

        // Only a non-empty plate is copied into the field; otherwise the field is left as
        // inflated.
        if (car.attributes.plateNumber != null && !car.attributes.plateNumber.isEmpty()) {
            plateNumberText.setText(car.attributes.plateNumber);
        }

        // A non-empty maker id means a listed maker, shown as its image. Otherwise the free-text
        // carMakerName is shown in place of the image.
        if (car.attributes.carMakerId != null && !car.attributes.carMakerId.isEmpty()) {
            makerImage.setVisibility(View.VISIBLE);
            makerOtherText.setVisibility(View.GONE);
            String imageUrl = car.attributes.carMakerImageUri;
            // Any of four cases falls back to a fixed default image URL: null, the literal text
            // "null" in any case, an empty string, or a URL containing default-image.png in any
            // case. For example, "NULL" and a path ending in Default-Image.PNG both take the
            // default.
            if (imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png"))
                imageUrl = "https://cdn.images.example/system/default-image.png";

            // Requests an 80x80 image scaled to fit centred inside the view. The memory cache is
            // used, and DiskCacheStrategy.ALL keeps both source and transformed data on disk.
            Glide.with(EditCarDialog.this)
                    .load(imageUrl)
                    .apply(new RequestOptions().override(80, 80))
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.centerInsideTransform())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks leaves Glide's normal handling in
                        // place, so the target still receives the image or the failure result.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(makerImage);

        } else {
            makerImage.setVisibility(View.GONE);
            makerOtherText.setVisibility(View.VISIBLE);
            makerOtherText.setText(car.attributes.carMakerName);
        }

        // The colour is normalised to exactly one leading '#': "ff8800" and "#ff8800" both become
        // "#ff8800". This requires car.attributes.color to be non-null.
        colorImageSelected.setImageDrawable(ViewUtils.createColorDrawable("#" + car.attributes.color.replace("#", "")));

        carColorConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> finalColorsList = colors;

                // A fresh picker is made on each tap. Storing it in the field lets the callback
                // below dismiss this instance.
                colorDialog = new CarColorDialog();

                // Inside this onClick, this local variable shadows the EditCarListener field of
                // the same name, so the assignment below targets the picker.
                CarColorDialog.ColorSelectionListener listener = new CarColorDialog.ColorSelectionListener() {
                    @Override
                    public void onColorSelected(String color_hex) {
                        colorDialog.dismiss();
                        // The colour goes into car immediately rather than on Apply.
                        car.attributes.color = color_hex;
                        colorImageSelected.setVisibility(View.VISIBLE);
                        // Same single-'#' normalisation as the initial preview.
                        colorImageSelected.setImageDrawable(ViewUtils.createColorDrawable("#" + color_hex.replace("#", "")));
                    }

                    @Override
                    public void onClose() {
                        colorDialog.dismiss();
                    }
                };

                colorDialog.colors = finalColorsList;
                colorDialog.listener = listener;
                colorDialog.setCancelable(true);
                // Shown through the child fragment manager so it nests under this dialog.
                // Class.toString() makes the tag "class
                // com.ixravel.curbside.dialog.CarColorDialog".
                colorDialog.show(getChildFragmentManager(), CarColorDialog.class.toString());
            }
        });

        makerColorConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CarMaker> finalMakersList = makers;

                // A new maker picker each tap, stored in the field so the callback dismisses this
                // instance.
                makerDialog = new CarMakerDialog();

                CarMakerDialog.MakerSelectionListener listener = new CarMakerDialog.MakerSelectionListener() {
                    @Override
                    public void onMakerSelected(@Nullable CarMaker maker, @Nullable String otherMaker) {
                        makerDialog.dismiss();

                        // A null free-text name means a listed maker, which is what
                        // CarMakerDialog's tap path sends; maker must then be non-null.
                        if (otherMaker == null) {
                            String imageUrl = maker.attributes.imageUri;
                            makerImage.setVisibility(View.VISIBLE);
                            makerOtherText.setVisibility(View.GONE);
                            // Same default-image fallback as in the initial setup, applied to the
                            // chosen maker's imageUri.
                            if (imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png"))
                                imageUrl = "https://cdn.images.example/system/default-image.png";

                            Glide.with(EditCarDialog.this)
                                    .load(imageUrl)
                                    .apply(new RequestOptions().override(80, 80))
                                    .skipMemoryCache(false)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .apply(RequestOptions.centerInsideTransform())
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    })
                                    .into(makerImage);

                            // Choosing a listed maker clears the free-text name, so only one of id
                            // and name is set.
                            car.attributes.carMakerId = maker.id;
                            car.attributes.carMakerName = null;

                        } else {
                            makerImage.setVisibility(View.GONE);
                            makerOtherText.setVisibility(View.VISIBLE);
                            // The reverse case: a typed name clears the id, so onCreateView's
                            // opening check would show the text rather than an image.
                            car.attributes.carMakerId = null;
                            car.attributes.carMakerName = otherMaker;
                            makerOtherText.setText(car.attributes.carMakerName);
                        }
                    }

                    @Override
                    public void onClose() {
                        makerDialog.dismiss();
                    }
                };

                makerDialog.makers = finalMakersList;
                makerDialog.listener = listener;
                makerDialog.setCancelable(true);
                // Tagged "class com.ixravel.curbside.dialog.CarMakerDialog" by Class.toString()
                // and nested under this dialog.
                makerDialog.show(getChildFragmentManager(), CarMakerDialog.class.toString());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only notifies the listener. This handler does not dismiss the dialog, and car
                // keeps any colour or maker already picked.
                listener.onClose();
            }
        });

        applyChanges.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input becomes null, but other input is stored untrimmed. For
                // example, "  " gives null, while " AB 12 " is kept with its spaces.
                if (plateNumberText.getText().toString().trim().isEmpty()) car.attributes.plateNumber = null;
                else car.attributes.plateNumber = plateNumberText.getText().toString();

                // Hands back the same mutated car instance; this handler does not close the dialog
                // itself.
                listener.onCarUpdated(car);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            com.checkout.frames.di.component.b_2.setWindowSize(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // ADJUST_PAN keeps the plate field visible above the keyboard by panning the window
            // instead of resizing it.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            TypedValue typedValue = new TypedValue();
            Window window = androidx.activity.f.addWindowFlags(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, so the listener gets onClose however the dialog closes.
        listener.onClose();
    }

    @Override
    public void onCancel(@NotNull DialogInterface dialog) {
        // A cancel is followed by onDismiss as well, so onClose can fire twice for one back press.
        listener.onClose();
    }

    /**
     * onCarUpdated receives the instance held in car, including edits made by the pickers, not a
     * copy.
     */
    public interface EditCarListener {
        void onCarUpdated(CustomerCar car);

        void onClose();
    }
}
