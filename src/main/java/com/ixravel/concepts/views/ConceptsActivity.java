/*
 * Lets the user pick a franchise from a list read from the bundled concepts.json asset and save
 * the choice. Each onResume starts the presenter and hands it the parsed asset. setupViews
 * attaches a ConceptsAdapter that shares the same presenter. The presenter reports back through
 * updateSelection, which moves the highlighted row and toggles the save button, and through
 * openSplash, openLink and showToast.
 */
package com.ixravel.concepts.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.ixravel.splash.SplashActivity;
import com.tazaj.tazaapp.R;

import app.listeners.ClickDispatcher;
import app.listeners2.DialogCancelClickListener;
import app.core.AppCache;
import config.AppConfig;

import fonts.FontManager;
import json.GsonProvider;

import navigation.Navigator;

import concepts.ConceptsAdapter;
import concepts.ConceptsPresenter;
import concepts.ConceptsPresenterImpl;
import concepts.ConceptsView;

public class ConceptsActivity extends com.ixravel.base.BaseActivity implements ConceptsView {

    public static final int         DEFAULT_POSITION  = 0;


    public ConceptsPresenter        presenter;

    public @BindView(R.id.back) ImageButton               back;
    public @BindView(R.id.select_store_label) TextView selectStoreLabel;
    public @BindView(R.id.stores) RecyclerView            stores;
    public @BindView(R.id.save) MaterialButton            save;

    public ConceptsAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concepts);
        ButterKnife.bind(this);
        presenter = new ConceptsPresenterImpl(this);

    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.start();
        // The list is reloaded from the asset on every resume, not only on first creation, and
        // only after start has run.
        presenter.setConcepts(GsonProvider.readAsset(this, "concepts.json"));
    }

    @Override
    public final void setPresenter(Object presenter) {
        this.presenter = (ConceptsPresenter) presenter;
    }

    @Override
    public final void setupViews() {
        back.setOnClickListener(new ClickDispatcher(this, 6));

        stores.setLayoutManager(new LinearLayoutManager(this));
        // The adapter exists only once setupViews has run. updateSelection writes to it directly,
        // so it must not be called before then.
        adapter = new ConceptsAdapter(this, presenter);
        stores.setAdapter(adapter);

        save.setOnClickListener(new DialogCancelClickListener(this, 8));
    }

    @Override
    public final void setupFonts() {
        selectStoreLabel.setTypeface(FontManager.getBoldTypeface());
    }

    @Override
    public final void setupTranslations() {
        androidx.recyclerview.widget.Translations.setTranslatedText("select_franchise", selectStoreLabel);
        com.checkout.frames.di.component.d_2.setTranslatedText("save_changes", save);
    }

    @Override
    public final void openSplash() {
        dismissDialogs();
        Intent splash = new Intent(this, SplashActivity.class);
        splash.putExtra("concepts", true);
        // CLEAR_TOP removes the activities above an existing SplashActivity in the task, and
        // finish ends this screen, so the splash screen starts again with the "concepts" flag set
        // to true.
        splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(splash);
        finish();
    }

    @Override
    public final void openLink() {
        // Passes the configured base URL together with the concept key currently held in the
        // cache.
        Navigator.openLink(this, AppConfig.getBaseUrl(), AppCache.getInstance().getConceptKey());
    }

    @Override
    public final void updateSelection(int selectedIndex, boolean isVisible) {
        // Setting selectedIndex is followed by a full redraw, so the previously highlighted row is
        // repainted too. With isVisible false the save button drops to 0.7 alpha and is disabled;
        // with true it is fully opaque and enabled.
        this.adapter.selectedIndex = selectedIndex;
        this.adapter.notifyDataSetChanged();
        save.setAlpha(isVisible ? 1.0f : 0.7f);
        save.setEnabled(isVisible);
    }

    @Override
    public final void showToast(String message) {
        // Any open dialogs are dismissed before the short toast is shown.
        dismissDialogs();
        Toast.makeText(ConceptsActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
