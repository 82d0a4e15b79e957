/*
 * Assigns the three bound views of a MenuCouponViewHolder from its row view, matching each field
 * to its layout id; ButterKnife.bind finds this class by the holder's name with "_ViewBinding"
 * appended. findRequiredView throws when an id is absent, and castView throws when the view has
 * another class. unbind has an empty body, so the holder keeps its view references.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.tazaj.tazaapp.R;

import butterknife.internal.Utils;

public class MenuCouponViewHolder_ViewBinding implements Unbinder {
  public MenuCouponViewHolder_ViewBinding(MenuCouponViewHolder target, View source) {
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.digital_name, "field 'name'"), R.id.digital_name, "field 'name'", TextView.class);
    target.desc = Utils.castView(Utils.findRequiredView(source, R.id.digital_desc, "field 'desc'"), R.id.digital_desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
