package com.ixravel.newmenu.views;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.MenuView;

import hr.p;

import ir.m_2;
import ir.o_2;

import vq.c0_2;

/**
 * Passes a menu item and its category to the fragment's menuPresenter through addItemToCategory.
 * menuPresenter must be set before the first call; if it is null, throw null raises a
 * NullPointerException.
 */
public final class ItemClickAction extends o_2 implements p<MenuCategory, MenuItem, c0_2> {
    public final NewMenuFragment fragment;

    public ItemClickAction(NewMenuFragment newMenuFragment) {
        super(2);
        this.fragment = newMenuFragment;
    }

    @Override
    public c0_2 invoke(MenuCategory menuCategory, MenuItem menuItem) {
        MenuCategory menuCategory2 = menuCategory;
        MenuItem menuItem2 = menuItem;
        m_2.f(menuCategory2, "menuCategory");
        m_2.f(menuItem2, "menuItem");
        MenuView menuPresenter = this.fragment.menuPresenter;
        if (menuPresenter != null) {
            menuPresenter.addItemToCategory(menuCategory2, menuItem2);
            return c0_2.a;
        }
        m_2.o("menuPresenter");
        throw null;
    }
}
