/*
 * Runs the curbside car screen: it inflates the binding, builds a CurbsidePresenter, and shows the
 * saved cars in a list whose selection starts from the cached curbside car. The presenter reports
 * back through showCarMakers, showCars, onCarSaved and showError. The maker and colour pickers
 * write selectedMakerId, otherMakerName and selectedColor. Every change to the selection, the list
 * or the pickers ends in updateButtons, so the confirm and submit buttons stay in step with that
 * state. A newly saved car is confirmed by firing the same ClickDispatcher the confirm button
 * uses.
 */
package com.ixravel.curbside;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravel.base.BaseActivity;
import com.ixravel.curbside.adapter.CustomerCarAdapter;
import com.ixravel.curbside.dialog.CarColorDialog;
import com.ixravel.curbside.dialog.CarMakerDialog;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.solosdk.api.models.objects.curbside.CustomerCar;
import com.tazaj.tazaapp.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.binding.CurbsideFragmentBinding;
import app.core.AppCache;
import app.core.AuthManager;
import app.core.ViewUtils;
import app.listeners.ClickDispatcher;
import app.listeners2.SwitchingClickListener;
import app.ui.BaseFragment;

/**
 * The curbside screen: the customer picks one of their saved cars, or registers a new one (maker,
 * colour, plate, phone), and the chosen car becomes the curbside car of the order.
 */
public class CurbsideFragment extends BaseFragment implements CustomerCarAdapter.CarSelectionListener {

    /**
     * Set in onCreateView; every other method reads it, so none of them may run before the view
     * exists.
     */
    public CurbsideFragmentBinding binding;
    public CurbsidePresenter presenter;
    public CustomerCarAdapter carAdapter;
    /**
     * The adapter is built over this same list object, so it is only ever cleared and refilled in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    public final List<CustomerCar> cars = new ArrayList<>();
    /**
     * Replaced wholesale by showCarMakers; a maker picker opened before the makers arrive gets the
     * empty list.
     */
    public List<CarMaker> makers = new ArrayList<>();
    /**
     * Filled from a string array resource in onViewCreated and handed to each colour picker as it
     * opens.
     */
    public List<String> colors = new ArrayList<>();

    /** The chosen colour as hex, or null. */
    public String selectedColor;
    /** The id of the chosen listed maker, or null when the maker was typed by name. */
    public String selectedMakerId;
    /** The maker typed by name, or null when a listed maker was chosen. */
    public String otherMakerName;

    /**
     * Kept in a field so the picker's listener can dismiss the dialog that opened it; each open
     * builds a new dialog and overwrites this field.
     */
    public CarMakerDialog makerDialog;
    public CarColorDialog colorDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container, because the fragment returns the root view and the
        // framework attaches it.
        binding = CurbsideFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Built before the loads at the end of this method, which call back into this fragment.
        presenter = new CurbsidePresenter(this);
        // Copied into a modifiable list; the picker receives these strings exactly as they are
        // listed.
        colors = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.curbside_car_colors)));

        AppCache cache = AppCache.getInstance();
        // Each label uses the cached translation, falling back to the English text given here.
        binding.savedCarsLabel.setText(cache.translateWithFallback("your_cars", "Your cars"));
        binding.confirm.setText(cache.translateWithFallback("confirm", "CONFIRM").toUpperCase());
        binding.newCarLabel.setText(cache.translateWithFallback("add_new_car", "Add a new car"));
        binding.makerButton.setText(cache.translateWithFallback("maker", "Maker"));
        binding.colorButton.setText(cache.translateWithFallback("color", "Color"));
        binding.plateNumberInput.setHint(cache.translateWithFallback("plate_number_optional", "Plate Number (Optional)"));
        binding.phoneNumberInput.setHint(cache.translateWithFallback("phone_number", "Phone Number"));
        binding.submit.setText(cache.translateWithFallback("add_car", "ADD CAR").toUpperCase());

        // A cached car preselects its id; with none cached the id is null, so confirm starts
        // disabled.
        CustomerCar current = cache.getCurbsideCar();
        carAdapter = new CustomerCarAdapter(cars, this);
        carAdapter.selectedCarId = current != null ? current.getId() : null;
        binding.carsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.carsList.setAdapter(carAdapter);

        binding.confirm.setOnClickListener(new ClickDispatcher(this, 9));
        binding.submit.setOnClickListener(new SwitchingClickListener(this, 7));
        binding.makerButton.setOnClickListener(v -> openMakerPicker());
        binding.colorButton.setOnClickListener(v -> openColorPicker());
        // Runs before any load, so confirm can already be enabled by a cached car while the list
        // is still empty.
        updateButtons();

        // Makers load for everyone, but cars load only when signed in, since loadCars asks for the
        // signed-in customer's id.
        presenter.loadCarMakers();
        if (AuthManager.getInstance().isLoggedIn()) {
            presenter.loadCars();
        }
    }

    /** Selects the tapped car, or clears the selection when it was already selected. */
    @Override
    public void onCarSelected(CustomerCar car, boolean isSelected) {
        // Tapping the car that is already selected clears the selection, which then disables
        // confirm.
        carAdapter.selectedCarId = isSelected ? null : car.getId();
        // Every row is redrawn, because both the old and the new selected row change their mark.
        carAdapter.notifyDataSetChanged();
        updateButtons();
    }

    public void showCars(List<CustomerCar> list) {
        // A null list leaves the list empty rather than failing.
        cars.clear();
        if (list != null) cars.addAll(list);
        carAdapter.notifyDataSetChanged();
        updateButtons();
    }

    public void showCarMakers(List<CarMaker> list) {
        // Null becomes an empty list, so the picker never receives null.
        makers = list != null ? list : new ArrayList<>();
    }

    /** A registered car becomes the selected one and is confirmed at once. */
    public void onCarSaved(CustomerCar car) {
        // The loading dialog is dismissed before the list and form change.
        hideLoading();
        // The saved car goes to the end of the list and is marked as selected at once.
        cars.add(car);
        carAdapter.selectedCarId = car.getId();
        carAdapter.notifyDataSetChanged();
        // The maker, colour and plate are reset so submit disables again; the phone input keeps
        // what was typed.
        selectedColor = null;
        selectedMakerId = null;
        otherMakerName = null;
        binding.makerText.setText("");
        binding.colorPreview.setImageDrawable(null);
        binding.plateNumberInput.setText("");
        updateButtons();
        // Confirms programmatically, passing the confirm button as the clicked view.
        new ClickDispatcher(this, 9).onClick(binding.confirm);
    }

    /** Shows the backend's error detail, or the error itself. */
    public void showError(Object error) {
        hideLoading();
        // A null error gives the text "null". For {"error":{"detail":"Card declined"}} the toast
        // shows "Card declined"; without a detail it shows the whole JSON text.
        String message = String.valueOf(error);
        if (error instanceof JSONObject) {
            JSONObject detail = ((JSONObject) error).optJSONObject("error");
            if (detail != null) message = detail.optString("detail", message);
        }
        // Only a BaseActivity host can show the toast; under any other host the message is
        // dropped.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(message);
        }
    }

    /**
     * Dismisses the host's dialogs, and does nothing when the host is not a BaseActivity.
     */
    private void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialogs();
        }
    }

    /** Confirm needs a selected car; submit needs a maker and a colour. */
    private void updateButtons() {
        binding.confirm.setEnabled(carAdapter.selectedCarId != null);
        // Either maker field counts. For example, a typed maker "Lada" plus colour "FF0000"
        // enables submit, while a colour alone does not.
        binding.submit.setEnabled(selectedColor != null && (selectedMakerId != null || otherMakerName != null));
    }

    private void openMakerPicker() {
        makerDialog = new CarMakerDialog();
        makerDialog.makers = makers;
        makerDialog.listener = new CarMakerDialog.MakerSelectionListener() {
            @Override
            public void onMakerSelected(@Nullable CarMaker maker, @Nullable String otherMaker) {
                // The dialog is dismissed before the choice is applied.
                makerDialog.dismiss();
                // A null otherMaker means a listed maker was chosen, so maker is read; otherwise
                // the typed name is used.
                if (otherMaker == null) {
                    // Clearing the other field keeps at most one of selectedMakerId and
                    // otherMakerName set.
                    selectedMakerId = maker.id;
                    otherMakerName = null;
                    binding.makerText.setText(maker.attributes.name);
                } else {
                    selectedMakerId = null;
                    otherMakerName = otherMaker;
                    binding.makerText.setText(otherMaker);
                }
                updateButtons();
            }

            @Override
            public void onClose() {
                makerDialog.dismiss();
            }
        };
        // Cancelling by back or an outside tap leaves the current choice unchanged.
        makerDialog.setCancelable(true);
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        makerDialog.show(getChildFragmentManager(), CarMakerDialog.class.toString());
    }

    private void openColorPicker() {
        colorDialog = new CarColorDialog();
        colorDialog.colors = colors;
        colorDialog.listener = new CarColorDialog.ColorSelectionListener() {
            @Override
            public void onColorSelected(String color_hex) {
                colorDialog.dismiss();
                // Stored exactly as the picker gave it. The preview strips any '#' and adds one,
                // so "FF0000" and "#FF0000" both draw "#FF0000".
                selectedColor = color_hex;
                binding.colorPreview.setImageDrawable(ViewUtils.createColorDrawable("#" + color_hex.replace("#", "")));
                updateButtons();
            }

            @Override
            public void onClose() {
                colorDialog.dismiss();
            }
        };
        colorDialog.setCancelable(true);
        colorDialog.show(getChildFragmentManager(), CarColorDialog.class.toString());
    }
}
