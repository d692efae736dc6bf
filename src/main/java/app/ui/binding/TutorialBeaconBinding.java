/*
 * Binds the tutorial_beacon layout, a RelativeLayout holding nextBtn and tutorialLabel. inflate
 * creates the tree using layout params from an optional parent. bind requires both children and
 * throws with the missing view's resource name when either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ru.datapax.izhevsk.R;
import androidx.viewbinding.ViewBindings;

public final class TutorialBeaconBinding {
  private final RelativeLayout rootView;

  public final Button nextBtn;

  public final TextView tutorialLabel;

  private TutorialBeaconBinding(RelativeLayout rootView, Button nextBtn, TextView tutorialLabel) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.tutorialLabel = tutorialLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static TutorialBeaconBinding bind(View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // nextBtn is resolved before tutorialLabel, so when both are absent the error names nextBtn.
      id = R.id.nextBtn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.tutorialLabel;
      TextView tutorialLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialLabel == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new TutorialBeaconBinding((RelativeLayout) rootView, nextBtn, tutorialLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TutorialBeaconBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_beacon, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
