/*
 * Binds and later releases the four views of a CountriesAdapterNew.ViewHolderData. The constructor
 * remembers the holder so that unbind can null out the same fields, and a binding can be cleared
 * only once.
 */
package com.ixravel.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;
import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class CountriesAdapterNew$ViewHolderData_ViewBinding implements Unbinder {
  private CountriesAdapterNew.ViewHolderData target;

  public CountriesAdapterNew$ViewHolderData_ViewBinding(CountriesAdapterNew.ViewHolderData target,
      View source) {
    this.target = target;

    // Each view is required by id and cast to the declared type; a missing or wrongly typed view
    // makes ButterKnife throw IllegalStateException.
    target.mainContainer = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.mainContainer, "field 'mainContainer'"), R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
    target.cardContainer = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'"), R.id.cardContainer, "field 'cardContainer'", MaterialCardView.class);
    target.countryImage = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.countryImage, "field 'countryImage'"), R.id.countryImage, "field 'countryImage'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(Utils.findRequiredView(source, R.id.countryName, "field 'countryName'"), R.id.countryName, "field 'countryName'", TextView.class);
  }

  @Override
  public void unbind() {
    CountriesAdapterNew.ViewHolderData target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are nulled, so this binding no longer
    // reaches the holder.
    this.target = null;

    target.mainContainer = null;
    target.cardContainer = null;
    target.countryImage = null;
    target.countryName = null;
  }
}
