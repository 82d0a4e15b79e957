/*
 * Reacts to a new position in a segmented button group for one menu item on its fragment. When the
 * fragment is initialized and the position differs from the stored one, every item in every
 * modifier group is deselected through the presenter, and groups with default modifiers get their
 * first item selected again. The modifier adapter is then refreshed. Last, the position becomes an
 * index for MenuItemSizeLookup.sizeAt, reversed under right-to-left for two or three entries, and
 * that entry's id becomes the fragment's selectedModifierId and the presenter's title. All state
 * lives in fields of the fragment, which this listener reads and writes.
 */
package menu.navigation;

import androidx.activity.MenuItemSizeLookup;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LocaleManager;
import app.menu.MenuPresenter;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.ixravel.menu.views.MenuItemFragment;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import kotlin.jvm.internal.Intrinsics;

public final class ModifierSelectionListener implements SegmentedButtonGroup.OnPositionChangedListener {
    /**
     * The fragment and the item are fixed at construction, so one listener serves one item on one
     * fragment.
     */
    public final MenuItemFragment fragment;
    public final MenuItem menuItem;

    public ModifierSelectionListener(MenuItemFragment menuItemFragment, MenuItem menuItem) {
        this.fragment = menuItemFragment;
        this.menuItem = menuItem;
    }

    @Override // com.addisonelliott.segmentedbutton.SegmentedButtonGroup.OnPositionChangedListener
    public final void onPositionChanged(int i) {
        MenuItemFragment menuItemFragment = this.fragment;
        MenuItem menuItem = this.menuItem;
        Intrinsics.checkNotNullParameter(menuItemFragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "$menuItem");
        // Callbacks that arrive before the fragment sets isInitialized are dropped entirely, with
        // no selection reset, refresh or title change.
        if (menuItemFragment.isInitialized) {
            boolean z;
            // Tapping the segment already stored skips the selection reset below, but the adapter
            // refresh and title update still run.
            if (menuItemFragment.selectedSegment != i) {
                z = true;
            } else {
                z = false;
            }
            menuItemFragment.segmentChanged = z;
            int i2 = 0;
            int i3 = 1;
            // Stored before the loop, so a repeated callback with the same position counts as
            // unchanged.
            menuItemFragment.selectedSegment = i;
            for (ModifierGroup modifierGroup : menuItem.getModifierGroups()) {
                // indexOf returns the first group equal to this one, and that position is what the
                // presenter receives.
                int indexOf = menuItem.getModifierGroups().indexOf(modifierGroup);
                if (menuItemFragment.segmentChanged) {
                    // Each item of the group is deselected in turn, passing the group index, the
                    // group, the item index and the item.
                    if (modifierGroup.getAttributes().getMinimum() != 1 || modifierGroup.getModifierItems().size() < 1) {
                        int size = modifierGroup.getModifierItems().size();
                        for (int i4 = 0; i4 < size; i4++) {
                            MenuPresenter menuView = menuItemFragment.menuPresenter;
                            if (menuView == null) {
                                // A presenter that was never assigned raises
                                // UninitializedPropertyAccessException naming menuPresenter, and
                                // the same guard recurs at every presenter use below.
                                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                throw null;
                            }
                            menuView.setModifierItemSelected(false, indexOf, modifierGroup, i4, (ModifierItem) modifierGroup.getModifierItems().get(i4));
                        }
                    } else {
                        int size2 = modifierGroup.getModifierItems().size();
                        int i5 = 0;
                        int i6 = 0;
                        while (i5 < size2) {
                            MenuPresenter menuView2 = menuItemFragment.menuPresenter;
                            if (menuView2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                                throw null;
                            }
                            menuView2.setModifierItemSelected(false, indexOf, modifierGroup, i5, (ModifierItem) modifierGroup.getModifierItems().get(i5));
                            i5++;
                            i6 = 0;
                        }
                    }
                    // When the group lists any default modifier, the item at index 0 of its
                    // modifier items is the one marked selected.
                    if (modifierGroup.getDefaultModifiers().size() > 0) {
                        MenuPresenter menuView3 = menuItemFragment.menuPresenter;
                        if (menuView3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                            throw null;
                        }
                        menuView3.setModifierItemSelected(true, indexOf, modifierGroup, 0, (ModifierItem) modifierGroup.getModifierItems().get(0));
                    }
                }
            }
            // Reset after the loop, so segmentChanged reads true only while the reset above is
            // running.
            menuItemFragment.segmentChanged = false;
            RecyclerView.Adapter adapter = menuItemFragment.modifierAdapter;
            // When the adapter has not been assigned, the refresh is skipped without error.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // In right-to-left layouts the segments are shown in reverse order.
            if (!LocaleManager.getInstance().isRtl()) {
                menuItemFragment.selectedModifierId = MenuItemSizeLookup.sizeAt(menuItem, i).getId();
                MenuPresenter menuView4 = menuItemFragment.menuPresenter;
                if (menuView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                    throw null;
                }
                menuView4.setTitle(MenuItemSizeLookup.sizeAt(menuItem, i).getId());
            } else if (com.checkout.frames.di.component.MenuItemSizeCounter.sizeCount(menuItem) <= 1) {
                menuItemFragment.selectedModifierId = MenuItemSizeLookup.sizeAt(menuItem, i).getId();
                MenuPresenter menuView5 = menuItemFragment.menuPresenter;
                if (menuView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                    throw null;
                }
                menuView5.setTitle(MenuItemSizeLookup.sizeAt(menuItem, i).getId());
            } else if (com.checkout.frames.di.component.MenuItemSizeCounter.sizeCount(menuItem) == 2) {
                if (i == 0) {
                    menuItemFragment.selectedModifierId = MenuItemSizeLookup.sizeAt(menuItem, 1).getId();
                    MenuPresenter menuView6 = menuItemFragment.menuPresenter;
                    if (menuView6 != null) {
                        menuView6.setTitle(MenuItemSizeLookup.sizeAt(menuItem, 1).getId());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                } else {
                    if (i != 1) {
                        i3 = i;
                    }
                    if (i3 == 1) {
                        menuItemFragment.selectedModifierId = MenuItemSizeLookup.sizeAt(menuItem, i2).getId();
                        MenuPresenter menuView7 = menuItemFragment.menuPresenter;
                        if (menuView7 != null) {
                            menuView7.setTitle(MenuItemSizeLookup.sizeAt(menuItem, i2).getId());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                            throw null;
                        }
                    }
                }
            } else if (com.checkout.frames.di.component.MenuItemSizeCounter.sizeCount(menuItem) == 3) {
                if (i == 0) {
                    menuItemFragment.selectedModifierId = MenuItemSizeLookup.sizeAt(menuItem, 2).getId();
                    MenuPresenter menuView8 = menuItemFragment.menuPresenter;
                    if (menuView8 != null) {
                        menuView8.setTitle(MenuItemSizeLookup.sizeAt(menuItem, 2).getId());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                } else if (i == 1) {
                    menuItemFragment.selectedModifierId = MenuItemSizeLookup.sizeAt(menuItem, 1).getId();
                    MenuPresenter menuView9 = menuItemFragment.menuPresenter;
                    if (menuView9 != null) {
                        menuView9.setTitle(MenuItemSizeLookup.sizeAt(menuItem, 1).getId());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                        throw null;
                    }
                } else {
                    int i7 = 2;
                    if (i != 2) {
                        i7 = i;
                    }
                    if (i7 == 2) {
                        menuItemFragment.selectedModifierId = MenuItemSizeLookup.sizeAt(menuItem, 0).getId();
                        MenuPresenter menuView10 = menuItemFragment.menuPresenter;
                        if (menuView10 != null) {
                            menuView10.setTitle(MenuItemSizeLookup.sizeAt(menuItem, 0).getId());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("menuPresenter");
                            throw null;
                        }
                    }
                }
            }
        }
    }
}
