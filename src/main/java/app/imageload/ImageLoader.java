package app.imageload;

import android.app.Activity;
import android.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.k_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.n_2;

import diskcache.DiskCachePolicy;
import imagerequest.ImageLoadCallback;
import threading.ThreadState;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class ImageLoader {
    /**
     * Loads url into view. On the main thread the request follows the lifecycle of the fragment or
     * activity that hosts the view; otherwise it uses the application context.
     */
    public final static void loadImage(final @NotNull ImageView view, final @NotNull String url) {
        n_2 retriever = com.bumptech.glide.b_2.c(view.getContext());
        Objects.requireNonNull(retriever);
        l_2 requestManager;
        // On the main thread the request is bound to the fragment or activity that hosts the view
        if (!ThreadState.isBackground()) {
            Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            Activity activity = n_2.a(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The map is filled from the current fragments before each lookup and cleared
                    // afterwards, so no views are held between calls.
                    retriever.g.clear();
                    n_2.c(fragmentActivity.getSupportFragmentManager().M(), retriever.g);
                    View contentView = fragmentActivity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    // Walk up from the view until a fragment's root view or the content view is reached
                    for (View current = view; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = retriever.g.getOrDefault(current, null);
                        // Stops at the first fragment root found, or when the parent is not a View
                        // (a detached view or the window root). This keeps the cast in the loop
                        // header from ever seeing a non-View parent.
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.g.clear();
                    // When no fragment owns the view, the activity itself scopes the request.
                    requestManager = fragment != null ? retriever.g(fragment) : retriever.h(fragmentActivity);
                } else {
                    retriever.h.clear();
                    retriever.b(activity.getFragmentManager(), retriever.h);
                    View contentView = activity.findViewById(android.R.id.content);
                    android.app.Fragment fragment = null;
                    for (View current = view; !current.equals(contentView); current = (View) current.getParent()) {
                        fragment = retriever.h.getOrDefault(current, null);
                        if (fragment != null || !(current.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.h.clear();
                    // This follows the same rules as the support-fragment branch, but for platform
                    // fragments.
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        // A detached fragment has no activity to scope the request to.
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!ThreadState.isBackground()) {
                            if (fragment.getActivity() != null) {
                                h_2 hook = retriever.j;
                                fragment.getActivity();
                                hook.c();
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                // The context does not lead to an activity, so the application context is used.
                requestManager = retriever.f(view.getContext().getApplicationContext());
            }
        } else {
            // Off the main thread no fragment or activity lookup is done.
            requestManager = retriever.f(view.getContext().getApplicationContext());
        }
        ((k_2) requestManager.o(url).a(ImageLoadCallback.create()).g(DiskCachePolicy.PREFERRED)).H(view);
    }
}
