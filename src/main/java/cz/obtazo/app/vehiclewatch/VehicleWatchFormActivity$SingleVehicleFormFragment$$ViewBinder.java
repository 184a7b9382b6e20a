/*
 * Connects the single-line form fragment to its line field and submit button. bind finds each
 * required view by id, casts it and assigns it; unbind clears both fields when the fragment's view
 * is destroyed.
 */
package cz.obtazo.app.vehiclewatch;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cz.obtazo.app.R;

public class VehicleWatchFormActivity$SingleVehicleFormFragment$$ViewBinder<T extends VehicleWatchFormActivity.SingleVehicleFormFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.single_line_edit, "field 'mVehicleField'");
    target.mVehicleField = finder.castView(view, R.id.single_line_edit, "field 'mVehicleField'");
    view = finder.findRequiredView(source, R.id.submit_single_vehicle, "field 'mSubmitButton'");
    target.mSubmitButton = finder.castView(view, R.id.submit_single_vehicle, "field 'mSubmitButton'");
  }

  @Override public void unbind(T target) {
    target.mVehicleField = null;
    target.mSubmitButton = null;
  }
}
