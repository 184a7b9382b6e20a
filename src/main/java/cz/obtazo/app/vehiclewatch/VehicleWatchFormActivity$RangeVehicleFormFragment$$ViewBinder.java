/*
 * Connects the range form fragment to its label, its two number fields and its submit button. bind
 * finds each required view by id in the source, casts it to the field's type and assigns it,
 * naming the field for error messages. unbind sets all four fields to null, so the retained
 * fragment stops referencing views from a destroyed layout.
 */
package cz.obtazo.app.vehiclewatch;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cz.obtazo.app.R;

public class VehicleWatchFormActivity$RangeVehicleFormFragment$$ViewBinder<T extends VehicleWatchFormActivity.RangeVehicleFormFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.range_description, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.range_description, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.range_first, "field 'mFirstField'");
    target.mFirstField = finder.castView(view, R.id.range_first, "field 'mFirstField'");
    view = finder.findRequiredView(source, R.id.range_second, "field 'mSecondField'");
    target.mSecondField = finder.castView(view, R.id.range_second, "field 'mSecondField'");
    view = finder.findRequiredView(source, R.id.range_submit_vehicle_form, "field 'mSubmitButton'");
    target.mSubmitButton = finder.castView(view, R.id.range_submit_vehicle_form, "field 'mSubmitButton'");
  }

  @Override public void unbind(T target) {
    target.mLabel = null;
    target.mFirstField = null;
    target.mSecondField = null;
    target.mSubmitButton = null;
  }
}
