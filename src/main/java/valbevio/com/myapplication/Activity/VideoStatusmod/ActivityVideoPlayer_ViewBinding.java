/*
 * Connects the ActivityVideoPlayer's view fields to the views in its layout and routes taps on
 * five ShadowLayout buttons and a back image to the activity's callwhtup, callfb, callinsta,
 * callshare, calldownload and callonback methods. Construction looks up every view and attaches
 * its listener. unbind reverses this by nulling the activity's fields and detaching each listener.
 * A missing id makes construction fail at once instead of leaving a null field.
 */
package valbevio.com.myapplication.Activity.VideoStatusmod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.halilibo.bettervideoplayer.BetterVideoPlayer;

import valbevio.com.myapplication.R;

public class ActivityVideoPlayer_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private ActivityVideoPlayer target;

  /**
   * Each clickable view is kept here so unbind can remove its listener even though Imgback has no
   * matching field on the activity.
   */
  private View viewWhtsup;
  private View viewFb;
  private View viewInsta;
  private View viewShare;
  private View viewDownload;
  private View viewBack;

  @UiThread
  public ActivityVideoPlayer_ViewBinding(ActivityVideoPlayer target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVideoPlayer_ViewBinding(final ActivityVideoPlayer target, View source) {
    this.target = target;

    View view;
    target.TvTitle = Utils.findRequiredViewAsType(source, R.id.TvTitle, "field 'TvTitle'", TextView.class);
    target.bvp = Utils.findRequiredViewAsType(source, R.id.bvp, "field 'bvp'", BetterVideoPlayer.class);
    target.tv_currentplay = Utils.findRequiredViewAsType(source, R.id.tv_currentplay, "field 'tv_currentplay'", TextView.class);
    target.sharingpopup = Utils.findRequiredViewAsType(source, R.id.sharingpopup, "field 'sharingpopup'", RelativeLayout.class);
    target.arc_progress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'arc_progress'", ArcProgress.class);
    // The description string names both the field and the click method, so a missing view reports
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id.Slwhtsup, "field 'Slwhtsup' and method 'callwhtup'");
    target.Slwhtsup = Utils.castView(view, R.id.Slwhtsup, "field 'Slwhtsup'", ShadowLayout.class);
    viewWhtsup = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one's reset is
    // posted, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callwhtup();
      }
    });
    view = Utils.findRequiredView(source, R.id.Slfb, "field 'Slfb' and method 'callfb'");
    target.Slfb = Utils.castView(view, R.id.Slfb, "field 'Slfb'", ShadowLayout.class);
    viewFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callfb();
      }
    });
    view = Utils.findRequiredView(source, R.id.Slinsta, "field 'Slinsta' and method 'callinsta'");
    target.Slinsta = Utils.castView(view, R.id.Slinsta, "field 'Slinsta'", ShadowLayout.class);
    viewInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callinsta();
      }
    });
    view = Utils.findRequiredView(source, R.id.Slshare, "field 'Slshare' and method 'callshare'");
    target.Slshare = Utils.castView(view, R.id.Slshare, "field 'Slshare'", ShadowLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callshare();
      }
    });
    view = Utils.findRequiredView(source, R.id.Sldownload, "field 'Sldownload' and method 'calldownload'");
    target.Sldownload = Utils.castView(view, R.id.Sldownload, "field 'Sldownload'", ShadowLayout.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calldownload();
      }
    });
    target.LlBanner = Utils.findRequiredViewAsType(source, R.id.LlBanner, "field 'LlBanner'", LinearLayout.class);
    // Imgback is bound only for its click method and has no activity field, so unbind only needs
    // to clear its listener.
    view = Utils.findRequiredView(source, R.id.Imgback, "method 'callonback'");
    viewBack = view;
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
    ActivityVideoPlayer target = this.target;
    // A second call to unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    target.TvTitle = null;
    target.bvp = null;
    target.tv_currentplay = null;
    target.sharingpopup = null;
    target.arc_progress = null;
    target.Slwhtsup = null;
    target.Slfb = null;
    target.Slinsta = null;
    target.Slshare = null;
    target.Sldownload = null;
    target.LlBanner = null;

    // The anonymous listeners capture the activity, so removing them lets the views stop
    // referencing it after unbinding.
    viewWhtsup.setOnClickListener(null);
    viewWhtsup = null;
    viewFb.setOnClickListener(null);
    viewFb = null;
    viewInsta.setOnClickListener(null);
    viewInsta = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
