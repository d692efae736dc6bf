/*
 * Gives typed access to the web_view_activity layout, a RelativeLayout root holding a Toolbar and
 * a LollipopFixedWebView. Both inflate forms build the tree detached, optionally add it to parent,
 * and defer to bind for the two lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ru.lorririx.volga.ui.widget.LollipopFixedWebView;
import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class WebViewActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as LollipopFixedWebView, so the layout must declare that class for the cast in bind to
   * succeed.
   */
  @NonNull
  public final LollipopFixedWebView webView;

  private WebViewActivityBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so nothing is attached and no parent supplies layout parameters for the
   * root.
   */
  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * toolbar is checked before webView. When both are missing, only toolbar is named in the
   * exception.
   */
  @NonNull
  public static WebViewActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      LollipopFixedWebView webView = (LollipopFixedWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewActivityBinding((RelativeLayout) rootView, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
