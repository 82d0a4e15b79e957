/*
 * Binds the feedback screen. inflate builds activity_feedback, and bind looks up its twenty-two
 * child views one by one, in the same order as the fields, then passes them with the root to the
 * public constructor. A missing id ends bind with a NullPointerException naming that id's full
 * resource name, and no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import com.tazaj.tazaapp.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_feedback: the top bar, the four form fields with their labels and
 * error texts, the image picker area and the send button.
 */
public final class FeedbackBinding implements ViewBinding {
  /**
   * The layout root; bind casts the inflated view to LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView fullNameLabel;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final TextView fullNameError;

  @NonNull
  public final TextView usernameLabel;

  /**
   * Username is the only one of the four fields wrapped in its own FrameLayout container, which is
   * bound alongside the input.
   */
  @NonNull
  public final FrameLayout usernameContainer;

  @NonNull
  public final EditText username;

  @NonNull
  public final TextView usernameError;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView phoneNumberError;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final EditText comment;

  @NonNull
  public final TextView commentError;

  @NonNull
  public final TextView addImageLabel;

  /**
   * The image area is bound as two groups: imageEmptyContainer with its uploadImage button, and
   * imgContainer with image and delete.
   */
  @NonNull
  public final LinearLayout imageEmptyContainer;

  @NonNull
  public final MaterialButton uploadImage;

  @NonNull
  public final FrameLayout imgContainer;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final MaterialButton submit;

  /**
   * Takes the root and the 22 children in field order; bind is the path that checks each is
   * present, so direct callers must supply non-null views themselves.
   */
  public FeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView message, @NonNull TextView fullNameLabel, @NonNull EditText fullName,
      @NonNull TextView fullNameError, @NonNull TextView usernameLabel,
      @NonNull FrameLayout usernameContainer, @NonNull EditText username,
      @NonNull TextView usernameError, @NonNull TextView phoneNumberLabel,
      @NonNull EditText phoneNumber, @NonNull TextView phoneNumberError,
      @NonNull TextView commentLabel, @NonNull EditText comment, @NonNull TextView commentError,
      @NonNull TextView addImageLabel, @NonNull LinearLayout imageEmptyContainer,
      @NonNull MaterialButton uploadImage, @NonNull FrameLayout imgContainer,
      @NonNull ImageView image, @NonNull ImageView delete, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.message = message;
    this.fullNameLabel = fullNameLabel;
    this.fullName = fullName;
    this.fullNameError = fullNameError;
    this.usernameLabel = usernameLabel;
    this.usernameContainer = usernameContainer;
    this.username = username;
    this.usernameError = usernameError;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phoneNumber = phoneNumber;
    this.phoneNumberError = phoneNumberError;
    this.commentLabel = commentLabel;
    this.comment = comment;
    this.commentError = commentError;
    this.addImageLabel = addImageLabel;
    this.imageEmptyContainer = imageEmptyContainer;
    this.uploadImage = uploadImage;
    this.imgContainer = imgContainer;
    this.image = image;
    this.delete = delete;
    this.submit = submit;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied with addView after an unattached inflate, because inflating with
   * attach would return the parent while bind needs the layout root; a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup sets id first and breaks out on null, so the code after the
    // block runs only on failure, and id then names the failed view.
    missingId: {
      id = R.id.app_bar_layout;
      // Each local's declared type is the type findChildViewById returns; a view under this id of
      // another class throws ClassCastException rather than the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.full_name_label;
      TextView fullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLabel == null) {
        break missingId;
      }

      // Form fields follow in label, input, error order, matching the constructor, and lookup
      // order comes from this code, not from the layout.
      id = R.id.full_name;
      EditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.full_name_error;
      TextView fullNameError = ViewBindings.findChildViewById(rootView, id);
      if (fullNameError == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      // The username container is looked up before the input it wraps, so if both are absent the
      // container's id is the one reported.
      id = R.id.username_container;
      FrameLayout usernameContainer = ViewBindings.findChildViewById(rootView, id);
      if (usernameContainer == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.username_error;
      TextView usernameError = ViewBindings.findChildViewById(rootView, id);
      if (usernameError == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_number_error;
      TextView phoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = R.id.comment_label;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.comment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_error;
      TextView commentError = ViewBindings.findChildViewById(rootView, id);
      if (commentError == null) {
        break missingId;
      }

      // The image area's six views are looked up last before submit; any one of them absent fails
      // the whole bind, even when every form field was found.
      id = R.id.add_image_label;
      TextView addImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (addImageLabel == null) {
        break missingId;
      }

      id = R.id.image_empty_container;
      LinearLayout imageEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyContainer == null) {
        break missingId;
      }

      id = R.id.upload_image;
      MaterialButton uploadImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadImage == null) {
        break missingId;
      }

      // image and delete are looked up from the root like every other view, not from within
      // imgContainer.
      id = R.id.img_container;
      FrameLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // submit is the final lookup, so reaching the return means all 22 children were found.
      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups, so a root of the wrong type is
      // reported only when every child exists.
      return new FeedbackBinding((LinearLayout) rootView, appBarLayout, message, fullNameLabel,
          fullName, fullNameError, usernameLabel, usernameContainer, username, usernameError,
          phoneNumberLabel, phoneNumber, phoneNumberError, commentLabel, comment, commentError,
          addImageLabel, imageEmptyContainer, uploadImage, imgContainer, image, delete, submit);
    }
    // getResourceName gives the full package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
