/*
 * Binds a row holder's three views by id. bind finds each required view in the source, casts it to
 * the field's type and stores it, passing the field name for error messages. unbind clears the
 * fields again so the holder drops its view references.
 */
package cz.obtazo.app.vehiclewatch;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cz.obtazo.app.R;

public class VehicleWatchAdapter$ViewHolder$$ViewBinder<T extends VehicleWatchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line_ico_1, "field 'vehicleIco1'");
    target.vehicleIco1 = finder.castView(view, R.id.line_ico_1, "field 'vehicleIco1'");
    view = finder.findRequiredView(source, R.id.rule_line, "field 'type'");
    target.type = finder.castView(view, R.id.rule_line, "field 'type'");
    view = finder.findRequiredView(source, R.id.line_or_range, "field 'value'");
    target.value = finder.castView(view, R.id.line_or_range, "field 'value'");
  }

  @Override public void unbind(T target) {
    target.vehicleIco1 = null;
    target.type = null;
    target.value = null;
  }
}
