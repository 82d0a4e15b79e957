package com.ixravel.newmenu.views;

import android.widget.ImageView;

import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.MenuView;

import hr.r_2;

import ir.m_2;
import ir.o_2;

import vq.c0_2;

/**
 * Forwards an image load for a menu item to menuPresenter.loadItemImage with the Double and
 * Integer arguments unchanged.
 */
public final class ItemImageAction extends o_2 implements r_2<ImageView, MenuItem, Double, Integer, c0_2> {
    public final NewMenuFragment fragment;

    public ItemImageAction(NewMenuFragment newMenuFragment) {
        super(4);
        this.fragment = newMenuFragment;
    }

    @Override
    public c0_2 invoke(ImageView imageView, MenuItem menuItem, Double d, Integer num) {
        ImageView imageView2 = imageView;
        MenuItem menuItem2 = menuItem;
        // A null Double or Integer throws on unboxing here, before the view and item are checked.
        double doubleValue = d.doubleValue();
        int intValue = num.intValue();
        m_2.f(imageView2, "imageView");
        m_2.f(menuItem2, "menuItem");
        MenuView menuPresenter = this.fragment.menuPresenter;
        if (menuPresenter != null) {
            menuPresenter.loadItemImage(imageView2, menuItem2, doubleValue, intValue);
            return c0_2.a;
        }
        m_2.o("menuPresenter");
        throw null;
    }
}
