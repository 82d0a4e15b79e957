package com.ixravel.newmenu.views;

import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.menu.MenuView;

import hr.q_2;

import ir.m_2;
import ir.o_2;

import vq.c0_2;

/**
 * Opens an item from the menu: scrolls to its category, shows its detail, then sets cart
 * visibility from the Boolean flag.
 */
public final class MenuItemSelectAction extends o_2 implements q_2<Boolean, MenuCategory, MenuItem, c0_2> {
    public final NewMenuFragment fragment;

    public MenuItemSelectAction(NewMenuFragment newMenuFragment) {
        super(3);
        this.fragment = newMenuFragment;
    }

    @Override
    public c0_2 invoke(Boolean bool, MenuCategory menuCategory, MenuItem menuItem) {
        // Unboxing a null Boolean throws before any other check runs.
        boolean booleanValue = bool.booleanValue();
        MenuCategory menuCategory2 = menuCategory;
        MenuItem menuItem2 = menuItem;
        m_2.f(menuCategory2, "menuCategory");
        m_2.f(menuItem2, "menuItem");
        // menuPresenter is read again before each step; a null at any point ends the call with a
        // NullPointerException after the earlier steps have run.
        MenuView menuPresenter = this.fragment.menuPresenter;
        if (menuPresenter != null) {
            menuPresenter.scrollToCategory(menuCategory2);
            MenuView menuPresenter2 = this.fragment.menuPresenter;
            if (menuPresenter2 != null) {
                menuPresenter2.showItemDetail(menuItem2);
                MenuView menuPresenter3 = this.fragment.menuPresenter;
                if (menuPresenter3 != null) {
                    menuPresenter3.setCartVisible(booleanValue);
                    return c0_2.a;
                }
                m_2.o("menuPresenter");
                throw null;
            }
            m_2.o("menuPresenter");
            throw null;
        }
        m_2.o("menuPresenter");
        throw null;
    }
}
