/*
 * Binds ActivityListVideo's title, list and back button to views found under a root view, and
 * releases them in unbind.
 */
package valbevio.com.myapplication.Activity.VideoStatusmod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import valbevio.com.myapplication.R;

public class ActivityListVideo_ViewBinding implements Unbinder {
  private ActivityListVideo target;

  private View viewBack;

  @UiThread
  public ActivityListVideo_ViewBinding(ActivityListVideo target) {
    // The window's decor view is used as the root so that any view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListVideo_ViewBinding(final ActivityListVideo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // field name appears in the message.
    target.TvTitle = Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
    target.rv_cat_list = Utils.findRequiredViewAsType(source, R.id.rv_cat_list, "field 'rv_cat_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
    viewBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so callonback runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callonback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListVideo target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvTitle = null;
    target.rv_cat_list = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
