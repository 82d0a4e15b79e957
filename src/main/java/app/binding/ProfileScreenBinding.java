/*
 * Keeps final references to the views of a screen rooted at a ConstraintLayout. These include an
 * AppBarLayout and a CollapsingToolbarLayout, an avatar image, two RecyclerView lists, five
 * ShimmerFrameLayout placeholders, a CenteringTabLayout beside a ViewPager2, and an editable text
 * field. The constructor copies each argument into the field of the same name and does nothing
 * else, so any linking between views is left to the caller. getRoot returns the ConstraintLayout
 * passed first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixravel.views.CenteringTabLayout;
import com.tbuonomo.viewpagerdotsindicator.StrokeDotsIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * AppBarLayout's scroll-driven collapsing needs a CoordinatorLayout parent. This binding holds
   * no CoordinatorLayout, so that arrangement depends entirely on the layout.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView profileName;

  @NonNull
  public final AppCompatTextView profileUsername;

  @NonNull
  public final FrameLayout body;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CardView profileAvatarContainer;

  @NonNull
  public final FrameLayout profileAvatar;

  @NonNull
  public final CardView profileBackgroundContainer;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextView profileBadge;

  /**
   * A StrokeDotsIndicator stored without any pager attached; pairing it with one is left to the
   * caller.
   */
  @NonNull
  public final StrokeDotsIndicator profileBackgroundIndicator;

  @NonNull
  public final View profileOverlay;

  /**
   * Named mainContent but typed CollapsingToolbarLayout, which only collapses when it is a direct
   * child of an AppBarLayout.
   */
  @NonNull
  public final CollapsingToolbarLayout mainContent;

  @NonNull
  public final RelativeLayout profileView;

  @NonNull
  public final RecyclerView highlightsList;

  @NonNull
  public final RecyclerView menuList;

  /**
   * Five ShimmerFrameLayout fields follow in a row. This class only stores them, so showing,
   * hiding and animating each placeholder is the caller's task.
   */
  @NonNull
  public final ShimmerFrameLayout tabShimmer;

  @NonNull
  public final ShimmerFrameLayout viewShimmer;

  @NonNull
  public final ShimmerFrameLayout listShimmer;

  @NonNull
  public final ShimmerFrameLayout headerShimmer;

  @NonNull
  public final ShimmerFrameLayout bannerShimmer;

  @NonNull
  public final AppCompatTextView profileMenulabel;

  /**
   * Despite its name, this is a ConstraintLayout, not a ShimmerFrameLayout, so it has no shimmer
   * methods of its own.
   */
  @NonNull
  public final ConstraintLayout profileBackgroundShimmer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final AppCompatTextView profileMessage;

  @NonNull
  public final AppCompatTextView footerLabel;

  /**
   * The only editable field here. Its getText returns a live Editable, so use toString for a fixed
   * copy.
   */
  @NonNull
  public final AppCompatEditText profileBio;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both borders are plain View fields, so only View-level calls work on them without a cast.
   */
  @NonNull
  public final View topBorder;

  @NonNull
  public final View bottomBorder;

  /**
   * Nothing in this class links this tab layout to viewPager; the two are stored independently.
   */
  @NonNull
  public final CenteringTabLayout profileMenu;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final FrameLayout profileBackground;

  /**
   * Copies positional arguments without checks. Adjacent parameters of one type, such as
   * profileName and profileUsername, can be swapped without a compile error, and the fields then
   * point at each other's views.
   */
  public ProfileScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View divider, @NonNull AppCompatTextView profileName,
      @NonNull AppCompatTextView profileUsername, @NonNull FrameLayout body,
      @NonNull ConstraintLayout headerLayout, @NonNull CardView profileAvatarContainer,
      @NonNull FrameLayout profileAvatar, @NonNull CardView profileBackgroundContainer,
      @NonNull AppCompatImageView avatarImage, @NonNull TextView profileBadge,
      @NonNull StrokeDotsIndicator profileBackgroundIndicator, @NonNull View profileOverlay,
      @NonNull CollapsingToolbarLayout mainContent, @NonNull RelativeLayout profileView,
      @NonNull RecyclerView highlightsList, @NonNull RecyclerView menuList,
      @NonNull ShimmerFrameLayout tabShimmer, @NonNull ShimmerFrameLayout viewShimmer,
      @NonNull ShimmerFrameLayout listShimmer, @NonNull ShimmerFrameLayout headerShimmer,
      @NonNull ShimmerFrameLayout bannerShimmer, @NonNull AppCompatTextView profileMenulabel,
      @NonNull ConstraintLayout profileBackgroundShimmer, @NonNull LinearLayout footer,
      @NonNull AppCompatTextView profileMessage, @NonNull AppCompatTextView footerLabel,
      @NonNull AppCompatEditText profileBio, @NonNull ViewPager2 viewPager,
      @NonNull View topBorder, @NonNull View bottomBorder,
      @NonNull CenteringTabLayout profileMenu, @NonNull ConstraintLayout toolbarLayout,
      @NonNull AppCompatTextView titleLabel, @NonNull FrameLayout profileBackground) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.profileName = profileName;
    this.profileUsername = profileUsername;
    this.body = body;
    this.headerLayout = headerLayout;
    this.profileAvatarContainer = profileAvatarContainer;
    this.profileAvatar = profileAvatar;
    this.profileBackgroundContainer = profileBackgroundContainer;
    this.avatarImage = avatarImage;
    this.profileBadge = profileBadge;
    this.profileBackgroundIndicator = profileBackgroundIndicator;
    this.profileOverlay = profileOverlay;
    this.mainContent = mainContent;
    this.profileView = profileView;
    this.highlightsList = highlightsList;
    this.menuList = menuList;
    this.tabShimmer = tabShimmer;
    this.viewShimmer = viewShimmer;
    this.listShimmer = listShimmer;
    this.headerShimmer = headerShimmer;
    this.bannerShimmer = bannerShimmer;
    this.profileMenulabel = profileMenulabel;
    this.profileBackgroundShimmer = profileBackgroundShimmer;
    this.footer = footer;
    this.profileMessage = profileMessage;
    this.footerLabel = footerLabel;
    this.profileBio = profileBio;
    this.viewPager = viewPager;
    this.topBorder = topBorder;
    this.bottomBorder = bottomBorder;
    this.profileMenu = profileMenu;
    this.toolbarLayout = toolbarLayout;
    this.titleLabel = titleLabel;
    this.profileBackground = profileBackground;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout root, not appBar or mainContent.
    return rootView;
  }
}
