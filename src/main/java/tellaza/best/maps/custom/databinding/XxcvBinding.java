/*
 * Binds the views of the xxcv layout to typed fields. The inflate methods build the view tree, and
 * bind finds four child views by id under a LinearLayout root. Callers then use getRoot and the
 * public fields. If any of the four views is absent, bind throws instead of returning a partial
 * binding.
 */
package tellaza.best.maps.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tellaza.best.maps.custom.R;

public final class XxcvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rDesMode;

  @NonNull
  public final ImageView rImageMode;

  @NonNull
  public final ImageView rLikeMode;

  @NonNull
  public final TextView rNameMode;

  private XxcvBinding(@NonNull LinearLayout rootView, @NonNull TextView rDesMode,
      @NonNull ImageView rImageMode, @NonNull ImageView rLikeMode, @NonNull TextView rNameMode) {
    this.rootView = rootView;
    this.rDesMode = rDesMode;
    this.rImageMode = rImageMode;
    this.rLikeMode = rLikeMode;
    this.rNameMode = rNameMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XxcvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XxcvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.xxcv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XxcvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block to the error path below. Only when all four
    // lookups succeed does the return run.
    missingId: {
      id = R.id.r_des_mode;
      TextView rDesMode = rootView.findViewById(id);
      if (rDesMode == null) {
        break missingId;
      }

      id = R.id.r_image_mode;
      ImageView rImageMode = rootView.findViewById(id);
      if (rImageMode == null) {
        break missingId;
      }

      id = R.id.r_like_mode;
      ImageView rLikeMode = rootView.findViewById(id);
      if (rLikeMode == null) {
        break missingId;
      }

      id = R.id.r_name_mode;
      TextView rNameMode = rootView.findViewById(id);
      if (rNameMode == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new XxcvBinding((LinearLayout) rootView, rDesMode, rImageMode, rLikeMode, rNameMode);
    }
    // Lookups stop at the first null, so id names the first missing view. For example, if
    // r_image_mode is absent, the message names it, and r_like_mode and r_name_mode are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
