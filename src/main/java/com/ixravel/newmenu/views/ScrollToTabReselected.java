package com.ixravel.newmenu.views;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ProfileScreenBinding;

import hr.l_2;

import ir.m_2;
import ir.o_2;

import vq.c0_2;

// Scrolls to the tab's position, offset by the height of the menu list.
public final class ScrollToTabReselected extends o_2 implements l_2<LinearLayoutManager, c0_2> {
    public final NewMenuFragment fragment;
    public final int position;

    public ScrollToTabReselected(int i, NewMenuFragment newMenuFragment) {
        super(1);
        this.position = i;
        this.fragment = newMenuFragment;
    }

    @Override
    public c0_2 invoke(LinearLayoutManager it) {
        m_2.f(it, "it");
        LinearLayoutManager linearLayoutManager = it;
        int i = this.position;
        ProfileScreenBinding binding = this.fragment.binding;
        if (binding != null) {
            // The offset is the list's layout-params height, not its measured height, so
            // MATCH_PARENT or WRAP_CONTENT pass -1 or -2 instead of a pixel size.
            linearLayoutManager.p1(i, binding.storiesList.getLayoutParams().height);
            return c0_2.a;
        }
        m_2.o("binding");
        throw null;
    }
}
